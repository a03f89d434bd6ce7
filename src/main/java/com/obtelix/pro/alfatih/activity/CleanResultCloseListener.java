/*
 * Closes the clean result screen when its close view is clicked, with no other action.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class CleanResultCloseListener implements View.OnClickListener
{
	final CleanResultActivity host;

	CleanResultCloseListener(CleanResultActivity cleanresultactivity)
	{
		host = cleanresultactivity;
	}

	public final void onClick(View view)
	{
		host.finish();
	}
}
