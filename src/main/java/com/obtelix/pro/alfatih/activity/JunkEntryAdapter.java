/*
 * Binds host.junkEntries to the junk list, with each row showing an entry's icon, label and size.
 * Rows are recycled through a JunkViewHolder stored as the view's tag.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.R;

final class JunkEntryAdapter extends BaseAdapter
{
	final CleanScanActivity host;

	JunkEntryAdapter(CleanScanActivity cleanscanactivity)
	{
		host = cleanscanactivity;
	}

	public final int getCount()
	{
		return host.junkEntries.size();
	}

	public final Object getItem(int i)
	{
		return host.junkEntries.get(i);
	}

	/**
	 * Every row reports id 0.
	 */
	public final long getItemId(int i)
	{
		return 0L;
	}

	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		JunkViewHolder viewholder;
		// Only a newly inflated view gets a holder; a recycled view already carries one in its
		// tag, which the lookup below reads.
		if (view == null)
		{
			view = host.inflater.inflate(R.layout.item_junk, null);
			viewholder = new JunkViewHolder(this);
			viewholder.icon = (ImageView) view.findViewById(R.id.image_icon);
			viewholder.labelText = (TextView) view
			    .findViewById(R.id.text_label);
			viewholder.sizeText = (TextView) view
			    .findViewById(R.id.text_junk_size);
			view.setTag(viewholder);
		}
		JunkEntry entry = host.junkEntries.get(i);
		// A null entry leaves the view exactly as it was, whether new or recycled.
		if (entry != null)
		{
			viewholder = (JunkViewHolder) view.getTag();
			viewholder.icon.setBackground(entry.icon);
			viewholder.labelText.setText(entry.label);
			// The size goes through CleanScanActivity.getSizeText, the same formatter used for the
			// running total.
			viewholder.sizeText.setText(CleanScanActivity.getSizeText(entry.size));
		}
		return view;
	}
}
