/*
 * Opens the system share chooser with a plain-text subject and message about the app, started from
 * AboutActivity.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;

import com.obtelix.pro.alfatih.AppLog;

final class ShareRunnable implements Runnable
{
	final AboutActivity activity;

	ShareRunnable(AboutActivity aboutactivity)
	{
		activity = aboutactivity;
	}

	public final void run()
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT,
			    "Share SafeNest Security");
			intent.putExtra(
			    Intent.EXTRA_TEXT,
			    "Keep your mobile safe and clean "
			        + "https://play.google.com/store/apps/details?id=com.obtelix.pro.alfatih");
			// createChooser makes the user pick an app each time; any failure, such as no app
			// handling ACTION_SEND, is only logged and nothing is shared.
			activity.startActivity(Intent.createChooser(intent,
			    "Share SafeNest Security!"));
		}
		catch (Exception exception)
		{
			AppLog.log("antivirus", "", exception);
		}
	}
}
