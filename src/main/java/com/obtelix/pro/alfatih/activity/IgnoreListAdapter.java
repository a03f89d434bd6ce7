/*
 * Backs the ignore-list ListView with IgnorelistActivity's ignoreList and reads that list on every
 * call, so changes show after notifyDataSetChanged. Rows use the view-holder pattern, and each
 * delete button carries its row's IgnoreItem as a tag for IgnoreDeleteClickListener.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.IgnoreItem;
import com.obtelix.pro.alfatih.R;

final class IgnoreListAdapter extends BaseAdapter {
    final IgnorelistActivity activity;

    IgnoreListAdapter(final IgnorelistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.ignoreList.size();
    }

    @Override
    public final Object getItem(final int i) {
        return this.activity.ignoreList.get(i);
    }

    @Override
    public final long getItemId(final int n) {
        // Every row reports id 0, so nothing may rely on distinct item ids.
        return 0L;
    }

    @Override
    public final View getView(final int n, View convertView, final ViewGroup viewGroup) {
        // A new row is inflated, and its holder and delete listener created, only when no recycled
        // view is passed in; recycled rows reuse both.
        if (convertView == null) {
            convertView = this.activity.layoutInflater.inflate(R.layout.item_ignore, null);
            final IgnoreViewHolder tag = new IgnoreViewHolder(this);
            tag.iconView = (ImageView) convertView.findViewById(R.id.image_icon);
            tag.labelView = (TextView) convertView.findViewById(R.id.text_label);
            (tag.deleteButton = (ImageView) convertView.findViewById(R.id.image_delete)).setOnClickListener(new IgnoreDeleteClickListener(this));
            convertView.setTag(tag);
        }
        final IgnoreItem ignoreItem = this.activity.ignoreList.get(n);
        if (ignoreItem != null) {
            final IgnoreViewHolder ignoreViewHolder = (IgnoreViewHolder) convertView.getTag();
            // The tag is reset on every bind so a recycled button deletes the item it now shows.
            ignoreViewHolder.deleteButton.setTag(ignoreItem);
            ignoreViewHolder.iconView.setBackground(ignoreItem.icon);
            ignoreViewHolder.labelView.setText(ignoreItem.label);
        }
        return convertView;
    }
}
