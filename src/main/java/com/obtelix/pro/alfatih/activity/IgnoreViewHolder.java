/*
 * Caches a row's icon, label and delete-button views so IgnoreListAdapter.getView binds recycled
 * rows without repeating findViewById lookups.
 */
package com.obtelix.pro.alfatih.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class IgnoreViewHolder {
    final IgnoreListAdapter adapter;
    public ImageView                        deleteButton;
    public ImageView                        iconView;
    public TextView                         labelView;

    IgnoreViewHolder(final IgnoreListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
