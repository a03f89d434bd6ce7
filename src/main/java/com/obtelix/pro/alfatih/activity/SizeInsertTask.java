/*
 * Runs on the handler's thread and lists a package cache reported through PackageStatsCallback. It
 * adds the size to totalSize, inserts the entry in descending size order and refreshes the list
 * and totals, then counts down pendingCount.
 */
package com.obtelix.pro.alfatih.activity;

final class SizeInsertTask implements Runnable
{
	final PackageStatsCallback observer;
	final JunkEntry entry;

	SizeInsertTask(PackageStatsCallback callback, JunkEntry junkentry)
	{
		observer = callback;
		entry = junkentry;
	}

	public final void run()
	{
		// Only caches larger than 12 KB are listed, sorted by size descending
		if (entry.size > 12288L)
		{
			int i;
			// Inserts before the first strictly smaller entry, so ties go after equal entries.
			for (i = 0; i < observer.host.junkEntries.size()
			    && entry.size <= observer.host.junkEntries.get(i).size; i++)
			{
			}
			// Unlike the cache walk, these sizes have not been counted yet, so totalSize grows
			// here.
			observer.host.totalSize.addAndGet(entry.size);
			CleanScanActivity.prepareEntry(observer.host, entry);
			observer.host.junkEntries.add(i, entry);
			observer.host.adapter.notifyDataSetChanged();
			observer.host.totalSizeText.setText(CleanScanActivity.getSizeText(observer.host.totalSize
			    .get()));
			observer.host.scanningText.setText("Scanning: " + entry.packageName);
		}
		// The countdown runs even for skipped caches, such as one of 8000 bytes, so they still let
		// the scan finish.
		if (observer.host.pendingCount.decrementAndGet() == 0 && observer.host.fileScanDone)
			CleanScanActivity.finishScan(observer.host);
	}
}
