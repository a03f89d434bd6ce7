/*
 * Clean button on the result screen: runs AppUtils.handleResultAction for this activity, then
 * closes it.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

import com.obtelix.pro.alfatih.AppUtils;

final class CleanResultCleanListener implements View.OnClickListener
{
	final CleanResultActivity host;

	CleanResultCleanListener(CleanResultActivity cleanresultactivity)
	{
		host = cleanresultactivity;
	}

	public final void onClick(View view)
	{
		AppUtils.handleResultAction(host);
		host.finish();
	}
}
