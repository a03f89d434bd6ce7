/*
 * Toggles the tapped CleanItem's selection, redraws the list and then has DeepCleanActivity
 * recompute the selected totals.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.AppUtils;

final class CleanItemClickListener implements AdapterView.OnItemClickListener {
    final DeepCleanActivity activity;

    CleanItemClickListener(final DeepCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final CleanItem cleanItem = (CleanItem) adapterView.getItemAtPosition(n);
        // The flag is flipped in place; notifyDataSetChanged must follow so the row redraws with
        // its new state.
        cleanItem.selected = !cleanItem.selected;
        this.activity.adapter.notifyDataSetChanged();
        // The tip preference defaults to true and is stored as false right after the toast, so the
        // hint shows only on the first tap.
        if (AppUtils.getBoolean(this.activity, AppConstants.KEY_LONG_PRESS_TIP, true)) {
            Toast.makeText(this.activity, "Long press show details", Toast.LENGTH_LONG).show();
            AppUtils.putBoolean(this.activity, AppConstants.KEY_LONG_PRESS_TIP, false);
        }
        DeepCleanActivity.updateSelectedInfo(this.activity);
    }
}
