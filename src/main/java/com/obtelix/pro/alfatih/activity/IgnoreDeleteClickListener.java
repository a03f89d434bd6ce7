/*
 * Removes the IgnoreItem stored in the clicked delete button's tag from the on-screen list and
 * from IgnoreManager, then refreshes the list.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

import com.obtelix.pro.alfatih.IgnoreItem;
import com.obtelix.pro.alfatih.IgnoreManager;

import java.io.File;

final class IgnoreDeleteClickListener implements View.OnClickListener {
    final IgnoreListAdapter adapter;

    IgnoreDeleteClickListener(final IgnoreListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        final IgnoreItem tag = (IgnoreItem) view.getTag();
        if (tag != null) {
            this.adapter.activity.ignoreList.remove(tag);
            IgnoreManager.getInstance().remove(tag.packageName);
            // If the item's path still exists on disk and no entry remains, the record is added
            // back to IgnoreManager, yet it stays off the displayed list.
            if (new File(tag.path).exists() && !IgnoreManager.getInstance().contains(tag.packageName)) {
                IgnoreManager.getInstance().add(tag);
            }
            this.adapter.activity.ignoreAdapter.notifyDataSetChanged();
        }
    }
}
