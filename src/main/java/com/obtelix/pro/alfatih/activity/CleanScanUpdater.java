package com.obtelix.pro.alfatih.activity;

final class CleanScanUpdater implements Runnable
{
	final CleanScanActivity host;

	CleanScanUpdater(CleanScanActivity cleanscanactivity)
	{
		host = cleanscanactivity;
	}

	/**
	 * Polls every 30 ms, refreshing the list and totals until scanFinished, then calls access$5000
	 * and stops rescheduling.
	 */
	public final void run()
	{
		host.adapter.notifyDataSetChanged();
		host.totalSizeText.setText(CleanScanActivity.access$2300(host.totalSize.get()));
		host.scanningText.setText((new StringBuilder("Scanning: ")).append(host.currentFileName)
		    .toString());
		if (host.scanFinished)
		{
			CleanScanActivity.access$5000(host);
		}
		else
		{
			host.handler.postDelayed(this, 30L);
		}
	}
}
