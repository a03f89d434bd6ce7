/*
 * Binds each CleanItem in DeepCleanActivity.junkItems to an item_junk row. The list is read live
 * on every call, so counts and rows follow whatever the activity currently holds.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.R;

/**
 * Adapter over the deep clean junkItems; a selected row is shown activated.
 */
final class JunkListAdapter extends BaseAdapter {
    final DeepCleanActivity activity;

    JunkListAdapter(final DeepCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.junkItems.size();
    }

    @Override
    public final Object getItem(final int i) {
        return this.activity.junkItems.get(i);
    }

    @Override
    public final long getItemId(final int i) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final View getView(final int i, View view, final ViewGroup viewGroup) {
        // Only a null view is inflated. Recycled views are reused, but their child views are
        // looked up again on each bind.
        if (view == null) {
            view = this.activity.layoutInflater.inflate(R.layout.item_junk, null);
        }
        final CleanItem cleanItem = this.activity.junkItems.get(i);
        ((ImageView) view.findViewById(R.id.image_icon)).setImageDrawable(DeepCleanActivity.getJunkIcon(this.activity, cleanItem.file, cleanItem.path));
        ((TextView) view.findViewById(R.id.text_label)).setText(cleanItem.label != null ? cleanItem.label : cleanItem.path);
        ((TextView) view.findViewById(R.id.text_junk_size)).setText(DeepCleanActivity.getFormattedSize(cleanItem.size));
        // Set on every bind, so a recycled row never keeps the previous item's selected state.
        view.setActivated(cleanItem.selected);
        return view;
    }
}
