/*
 * Opens a DetailDialog with the long-pressed item's name, absolute path, formatted size,
 * last-modified time and icon.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obtelix.pro.alfatih.DetailDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CleanItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DeepCleanActivity activity;

    CleanItemLongClickListener(final DeepCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final CleanItem cleanItem = (CleanItem) adapterView.getItemAtPosition(n);
        // Returning false leaves the long press unconsumed for items without a File, so no dialog
        // opens.
        if (cleanItem.file == null) {
            return false;
        }
        String path = cleanItem.file.getAbsolutePath();
        if (path == null) {
            path = "/";
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // lastModified is milliseconds since the epoch and is 0 when the file no longer exists,
        // which formats as the epoch date in the device's time zone.
        String dateTime = simpleDateFormat.format(cleanItem.file.lastModified());
        if (dateTime == null) {
            dateTime = simpleDateFormat.format(new Date());
        }
        final DetailDialog detailDialog = new DetailDialog(this.activity);
        detailDialog.setTitle(cleanItem.fileName);
        detailDialog.setPath("Path:  " + path);
        detailDialog.setSize("Size:  " + DeepCleanActivity.getFormattedSize(cleanItem.size));
        detailDialog.setTime("Time:  " + dateTime);
        detailDialog.addButtons();
        detailDialog.setIcon(DeepCleanActivity.getJunkIcon(this.activity, cleanItem.file, cleanItem.path));
        detailDialog.show();
        // Returning true consumes the long press, so no regular item click fires for it.
        return true;
    }
}
