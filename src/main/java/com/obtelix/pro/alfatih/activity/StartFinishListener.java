/*
 * Completes the first start: stores SETTING_IS_FIRST as false, runs StartActivity.firstRunSetup,
 * opens MainActivity and finishes StartActivity, so Back does not return to it.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.view.View;

import com.obtelix.pro.alfatih.AppUtils;

final class StartFinishListener implements View.OnClickListener
{
	final StartActivity host;

	StartFinishListener(StartActivity startactivity)
	{
		host = startactivity;
	}

	public final void onClick(View view)
	{
		AppUtils.putBoolean(host, "SETTING_IS_FIRST", false);
		StartActivity.firstRunSetup(host);
		host.startActivity(new Intent(host, MainActivity.class));
		host.finish();
	}
}
