/*
 * Walks the Android/data directory on shared storage in the background, adding each file and
 * directory length to the host's scannedSize and totalSize. From API 23, a package's cache
 * directory whose package name is a key in host.packageEntries gets its content size and is queued
 * through CacheInsertTask, with pendingCount tracking queued inserts. After the walk it marks the
 * file scan done and finishes the scan if nothing is pending.
 */
package com.obtelix.pro.alfatih.activity;

import android.os.Build;
import android.os.Environment;

import java.io.File;

final class CacheScanTask implements Runnable
{
	final CleanScanActivity host;
	/**
	 * The prefix ending in "/Android/data/", set by run before the walk and empty until then.
	 */
	private String cachePath;

	CacheScanTask(CleanScanActivity cleanscanactivity)
	{
		host = cleanscanactivity;
		cachePath = "";
	}

	private long measureSize(File file)
	{
		// After cancellation the descent stops, and subtrees not yet visited count as 0.
		if (host.cancelled)
			return 0L;
		host.scannedSize.addAndGet(file.length());
		host.totalSize.addAndGet(file.length());
		long contentSize = 0L;
		if (!file.isDirectory())
		{
			host.currentFileName = file.getName();
		} else
		{
			File[] children = file.listFiles();
			if (children != null)
			{
				for (File child : children)
				{
					contentSize += measureSize(child);
				}
			}
		}
		// Match "<Android/data>/<package>/cache" directories to known packages
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			String path = file.getPath();
			if (path.startsWith(cachePath)
			    && path.endsWith("cache")
			    && path.length() - "/cache".length() >= cachePath.length())
			{
				// Example: cachePath "/sdcard/Android/data/" and path
				// "/sdcard/Android/data/com.example/cache" give the key "com.example".
				JunkEntry entry = host.packageEntries
				    .get(path.substring(cachePath.length(),
				        (path.length() - "/cache".length())));
				if (entry != null)
				{
					if (contentSize != 0L)
					{
						entry.size = contentSize;
						// pendingCount rises before the post, so finishScan cannot run while this
						// insert is still queued.
						host.pendingCount.incrementAndGet();
						host.handler.post(new CacheInsertTask(this, entry));
					}
				}
			}
		}
		// The return value is the content size plus the file's own length, while the cache entry
		// above records only the content size.
		return contentSize + file.length();
	}

	public final void run()
	{
		File file = Environment.getExternalStorageDirectory();
		if (file != null)
		{
			cachePath = file.getPath() + "/Android/data/";
			file = new File(cachePath);
			if (file.exists() && file.isDirectory()
			    && file.listFiles() != null)
			{
				for (File packageDir : file.listFiles())
				{
					measureSize(packageDir);
				}
			}
		}

		CleanScanActivity.markFileScanDone(host);
		if (host.pendingCount.get() == 0)
			CleanScanActivity.finishScan(host);
	}
}
