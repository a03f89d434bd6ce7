/*
 * Finishes SetsActivity when its close view is clicked.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class SetsCloseListener implements View.OnClickListener
{
	final SetsActivity activity;

	SetsCloseListener(SetsActivity setsactivity)
	{
		activity = setsactivity;
	}

	public final void onClick(View view)
	{
		activity.finish();
	}
}
