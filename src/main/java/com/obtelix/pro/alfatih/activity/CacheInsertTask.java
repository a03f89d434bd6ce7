/*
 * Runs on the handler's thread and adds a cache entry found by CacheScanTask to host.junkEntries,
 * keeping sizes in descending order. It refreshes the list and totals, and ends the scan once no
 * inserts are pending and the file walk is done.
 */
package com.obtelix.pro.alfatih.activity;

final class CacheInsertTask implements Runnable
{
	final CacheScanTask scanner;
	final JunkEntry entry;
	
    CacheInsertTask(CacheScanTask scantask, JunkEntry junkentry)
	{
		scanner = scantask;
		entry = junkentry;
	}

	public final void run()
	{
		int i;
		// Stops at the first entry that is strictly smaller, so ties land after equal entries:
		// sizes [500, 300, 300] plus 300 give index 3, and plus 400 give index 1.
		for (i = 0; i < scanner.host.junkEntries.size() && entry.size <= scanner.host.junkEntries.get(i).size; i++)
		{
		}
		CleanScanActivity.prepareEntry(scanner.host, entry);
		scanner.host.junkEntries.add(i, entry);
		scanner.host.adapter.notifyDataSetChanged();
		// totalSize already holds these bytes from the walk, so here it is only displayed.
		scanner.host.totalSizeText.setText(CleanScanActivity.getSizeText(scanner.host.totalSize
		    .get()));
		scanner.host.scanningText.setText("Scanning: " + entry.packageName);
		if (scanner.host.pendingCount.decrementAndGet() == 0 && scanner.host.fileScanDone)
			CleanScanActivity.finishScan(scanner.host);
	}
}
