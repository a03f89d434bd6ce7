/*
 * Runs the tapped About item's action, if it has one.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;
import android.widget.AdapterView;

final class AboutItemClickListener implements AdapterView.OnItemClickListener
{
	final AboutActivity activity;

	AboutItemClickListener(AboutActivity aboutactivity)
	{
		activity = aboutactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
	    long l)
	{
		// The position indexes activity.items directly, which matches AboutAdapter rows because
		// the adapter reads the same array; items with a null action ignore taps.
		if (activity.items[i].action != null)
			activity.items[i].action.run();
	}
}
