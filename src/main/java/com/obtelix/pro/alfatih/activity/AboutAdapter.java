/*
 * Feeds AboutActivity's items array into a list, one row per item. Items whose flags include
 * GROUP_FLAG get the group header layout and all others the plain layout, and each row shows only
 * the item's title.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelix.pro.alfatih.R;

final class AboutAdapter extends BaseAdapter
{
	final AboutActivity activity;

	AboutAdapter(AboutActivity aboutactivity)
	{
		activity = aboutactivity;
	}

	public final int getCount()
	{
		return activity.items.length;
	}

	public final Object getItem(int i)
	{
		return activity.items[i];
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public final long getItemId(int i)
	{
		return 0L;
	}

	/**
	 * A new view is inflated on every call and the passed-in view is ignored, so a recycled header
	 * view never ends up showing a plain item, or the other way round.
	 */
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		// Group headers and plain entries use different layouts
		if ((AboutActivity.GROUP_FLAG & activity.items[i].flags) != 0)
		{
			view = activity.inflater.inflate(R.layout.setting_group_item_layout, null);
			((TextView) view.findViewById(R.id.setting_group_item_text))
			    .setText(activity.items[i].title);
		}
		else
		{
			view = activity.inflater.inflate(R.layout.setting_item_layout, null);
			((TextView) view.findViewById(R.id.setting_item_text))
			    .setText(activity.items[i].title);
		}
		return view;
	}
}
