/*
 * Builds a list of private-data records. It adds one for text on the clipboard and one holding the
 * number of files in the picture thumbnail cache. Each record is added only when something was
 * found, so the list may be empty.
 */
package com.obtelix.pro.alfatih;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds private data left behind: text on the clipboard and the picture thumbnail cache.
 */
public class PrivacyScanner {

    public ArrayList<SuspiciousRecord> findSuspiciousRecords(Context context) {
        ArrayList<SuspiciousRecord> records = new ArrayList<SuspiciousRecord>();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // hasPrimaryClip is checked first, because the clip can be absent.
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            // Only the first clip item is checked, and only for non-empty text. A clip of a URI or
            // an intent alone is not counted.
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null
                    && clip.getItemAt(0).getText().length() > 0) {
                records.add(new SuspiciousRecord("Clipboard", 1));
            }
        }
        // This is the same folder JunkScanner treats as pictures. A missing or unreadable folder
        // yields null and a count of 0.
        File[] thumbnails = new File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails").listFiles();
        int count = 0;
        if (thumbnails != null) {
            for (File file : thumbnails) {
                if (file.isFile()) {
                    count++;
                }
            }
        }
        // An empty cache adds no record, rather than a record with an amount of 0.
        if (count > 0) {
            records.add(new SuspiciousRecord("Thumbnails", count));
        }
        return records;
    }
}
