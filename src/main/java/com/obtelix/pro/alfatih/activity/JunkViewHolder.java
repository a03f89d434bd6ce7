/*
 * Holds one junk row's icon, label and size views, so JunkEntryAdapter can rebind recycled rows
 * without searching the layout again.
 */
package com.obtelix.pro.alfatih.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class JunkViewHolder
{
	final JunkEntryAdapter adapter;
	public ImageView icon;
	public TextView labelText;
	public TextView sizeText;

	JunkViewHolder(JunkEntryAdapter junkentryadapter)
	{
		adapter = junkentryadapter;
	}
}
