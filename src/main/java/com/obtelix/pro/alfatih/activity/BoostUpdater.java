/*
 * Refreshes the memory meter: shows available memory in MB and the percentage in use, then reposts
 * host.refreshRunnable after REFRESH_INTERVAL.
 */
package com.obtelix.pro.alfatih.activity;

final class BoostUpdater implements Runnable
{
	final BoostActivity host;

	BoostUpdater(BoostActivity boostactivity)
	{
		host = boostactivity;
	}

	public final void run()
	{
		// While boosting or paused nothing is reposted, so the cycle stops until
		// host.refreshRunnable is posted again.
		if (!host.isBoosting && !host.isPaused)
		{
			// Percentage of memory in use
			long usedPercent = ((host.totalMemory - host.getAvailableMemory()) * 100L) / host.totalMemory;
			host.availableText.setText(String.format("Available:  %dM",
			    host.getAvailableMemory() / 1024L / 1024L));
			host.memoryMeter.setValues((int) usedPercent);
			host.memoryMeter.invalidate();
			host.handler.postDelayed(host.refreshRunnable, BoostActivity.REFRESH_INTERVAL);
		}
	}
}
