/*
 * Starts a junk scan on tap. It reads a baseline, resets the scan state, scrolls to the top and
 * hides the scan button. It then creates the entries and launches the cache walk on a new thread.
 */
package com.obtelix.pro.alfatih.activity;

import android.os.Build;
import android.view.View;

import com.obtelix.pro.alfatih.AppUtils;

final class CleanScanStartListener implements View.OnClickListener
{
	final CleanScanActivity activity;

	CleanScanStartListener(CleanScanActivity cleanscanactivity)
	{
		activity = cleanscanactivity;
	}

	public final void onClick(View view)
	{
		activity.baseline = AppUtils.readBaseline();
		CleanScanActivity.resetScan(activity);
		activity.scrollView.fullScroll(View.FOCUS_UP);
		// The scroll view is made unclickable and the scan button is hidden, so this screen offers
		// no way to start the scan again.
		activity.scrollView.setClickable(false);
		activity.scanButton.setVisibility(View.GONE);
		CleanScanActivity.createEntries(activity);
		// Below API 23 requestPackageSizes also runs; from 23 on, CacheScanTask matches cache directories
		// during its walk.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			CleanScanActivity.requestPackageSizes(activity);
		(new Thread(activity.cacheScanTask)).start();
	}
}
