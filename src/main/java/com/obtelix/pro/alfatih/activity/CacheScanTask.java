package com.obtelix.pro.alfatih.activity;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Walks external Android/data, growing the size totals and posting cache directories of known
 * packages.
 */
final class CacheScanTask implements Runnable
{
	final CleanScanActivity host;
	private String cachePath;

	CacheScanTask(CleanScanActivity cleanscanactivity)
	{
		host = cleanscanactivity;
		cachePath = "";
	}

	/**
	 * Returns the total size including each directory's own length; returns 0 once cancelled.
	 */
	private long measureSize(File file)
	{
		long l = 0L;
		if (host.cancelled)
			return l;
		// Totals grow as each file is visited so the polling UI shows progress.
		host.scannedSize.addAndGet(file.length());
		host.totalSize.addAndGet(file.length());
		l = 0L;
		if (!file.isDirectory())
		{
			host.currentFileName = file.getName();
		} else
		{
			File afile[] = file.listFiles();
			if (afile != null)
			{
				long l1 = 0L;
				int j = afile.length;
				for (int i = 0; i < j; i++)
				{
					l1 += measureSize(afile[i]);
				}
				
				l = l1;
			}
		}
		// Match "<Android/data>/<package>/cache" directories to known packages
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			String s = file.getPath();
			// The key is the path between cachePath and "/cache"; for example,
			// ".../Android/data/com.x/cache" gives "com.x".
			if (s.startsWith(cachePath)
			    && s.endsWith("cache")
			    && s.length() - "/cache".length() >= cachePath.length())
			{
				JunkEntry entry = (JunkEntry) host.packageEntries
				    .get(s.substring(cachePath.length(),
				        (s.length() - "/cache".length())));
				if (entry != null)
				{
					if (l != 0L)
					{
						entry.size = l;
						// The count rises before the post, so it cannot reach zero before this
						// insert runs.
						host.pendingCount.incrementAndGet();
						host.handler.post(new CacheInsertTask(this, entry));
					}
				}
			}
		}
		return l + file.length();
	}

	public final void run()
	{
		File file = Environment.getExternalStorageDirectory();
		if (file != null)
		{
			cachePath = (new StringBuilder()).append(file.getPath())
			    .append("/Android/data/").toString();
			file = new File(cachePath);
			if (file.exists() && file.isDirectory()
			    && file.listFiles() != null)
			{
				File afile[] = file.listFiles();
				int i = afile.length;
				for (int j = 0; j < i; j++)
				{
					measureSize(afile[j]);
				}
			}
		}

		CleanScanActivity.markFileScanDone(host);
		// With nothing pending the scan finishes here; otherwise the last insert task finishes it.
		if (host.pendingCount.get() == 0)
			CleanScanActivity.finishScan(host);
	}
}
