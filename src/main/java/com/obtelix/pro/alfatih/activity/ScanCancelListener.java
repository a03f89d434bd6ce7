/*
 * Cancel button: calls stopScan on ScanActivity, then finishes it.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class ScanCancelListener implements View.OnClickListener
{
	final ScanActivity activity;

	ScanCancelListener(ScanActivity scanactivity)
	{
		activity = scanactivity;
	}

	public final void onClick(View view)
	{
		activity.stopScan();
		activity.finish();
	}
}
