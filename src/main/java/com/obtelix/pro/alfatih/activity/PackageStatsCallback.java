/*
 * Receives per-package results of Android's package size query and copies the cache size into the
 * matching JunkEntry. It then posts a SizeInsertTask to the host's handler, so the list changes
 * happen on that handler's thread.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

final class PackageStatsCallback extends IPackageStatsObserver.Stub
{
	final CleanScanActivity host;

	PackageStatsCallback(CleanScanActivity cleanscanactivity)
	{
		host = cleanscanactivity;
	}

	public final void onGetStatsCompleted(PackageStats packagestats, boolean flag)
	{
		// After cancellation, results are dropped and nothing is posted; the success flag is not
		// read.
		if (!host.cancelled)
		{
			JunkEntry entry = host.packageEntries.get(packagestats.packageName);
			entry.size = packagestats.cacheSize;
			host.handler.post(new SizeInsertTask(this, entry));
		}
	}
}
