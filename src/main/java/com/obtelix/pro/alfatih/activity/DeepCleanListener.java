/*
 * Opens DeepCleanActivity from the clean result screen and finishes the result screen, so Back
 * from deep clean does not return to it.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.view.View;

final class DeepCleanListener implements View.OnClickListener
{
	final CleanResultActivity host;

	DeepCleanListener(CleanResultActivity cleanresultactivity)
	{
		host = cleanresultactivity;
	}

	public final void onClick(View view)
	{
		host.startActivity(new Intent(host, DeepCleanActivity.class));
		host.finish();
	}
}
