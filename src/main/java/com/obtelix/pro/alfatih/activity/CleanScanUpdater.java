package com.obtelix.pro.alfatih.activity;

final class CleanScanUpdater implements Runnable
{
	final CleanScanActivity host;

	CleanScanUpdater(CleanScanActivity cleanscanactivity)
	{
		host = cleanscanactivity;
	}

	/**
	 * Polls every 30 ms, refreshing the list and totals until scanFinished, then calls showScanResult
	 * and stops rescheduling.
	 */
	public final void run()
	{
		host.adapter.notifyDataSetChanged();
		host.totalSizeText.setText(CleanScanActivity.getSizeText(host.totalSize.get()));
		host.scanningText.setText("Scanning: " + host.currentFileName);
		if (host.scanFinished)
		{
			CleanScanActivity.showScanResult(host);
		}
		else
		{
			host.handler.postDelayed(this, 30L);
		}
	}
}
