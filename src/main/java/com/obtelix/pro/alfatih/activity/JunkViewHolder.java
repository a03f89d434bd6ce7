package com.obtelix.pro.alfatih.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's three views so findViewById runs once per inflated row.
 */
final class JunkViewHolder
{
	final JunkListAdapter2 adapter;
	public ImageView icon;
	public TextView labelText;
	public TextView sizeText;

	JunkViewHolder(JunkListAdapter2 junklistadapter2)
	{
		adapter = junklistadapter2;
	}
}
