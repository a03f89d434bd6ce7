/*
 * Done button on the clean result screen: it only finishes the activity, the same as closing.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class CleanResultDoneListener implements View.OnClickListener
{
	final CleanResultActivity host;

	CleanResultDoneListener(CleanResultActivity cleanresultactivity)
	{
		host = cleanresultactivity;
	}

	public final void onClick(View view)
	{
		host.finish();
	}
}
