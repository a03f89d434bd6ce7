package com.obtelix.pro.alfatih.activity;

import com.obtelix.pro.alfatih.AppLog;
import com.obtelix.pro.alfatih.MyApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;

final class BoostTask implements Runnable
{
	final BoostActivity host;

	BoostTask(BoostActivity boostactivity)
	{
		host = boostactivity;
	}

	/**
	 * Runs on its own thread: executes the binary with a megabyte count, then reports how much
	 * memory was freed.
	 */
	public final void run()
	{
		Process process = null;
		StringBuilder stringbuilder;
		String s;
		BufferedReader bufferedreader;
		String s1;
		// Request 80% of the available memory, capped at 900 MB, in megabytes
		long l = (long) ((double) host.getAvailableMemory() * 0.80000000000000004D);
		long l1 = l;
		if (l > 0x38400000L)
			l1 = 0x38400000L;
		// For example, 2000 MB available gives 1600 MB; 1200 MB gives 960 MB, which is capped at
		// 900.
		l = l1 / 0x100000L;
		AppLog.log("devuser", (new StringBuilder("availMem:")).append(l)
		    .toString());
		// Snapshot taken before the run, used later to compute freed memory.
		l1 = host.getAvailableMemory();
		try
		{
			process = Runtime.getRuntime().exec(
			    (new StringBuilder()).append(MyApplication.binaryPath).append(" ")
			        .append(l).toString());
			bufferedreader = new BufferedReader(new InputStreamReader(process
			    .getInputStream()));
			for (stringbuilder = new StringBuilder(""); (s1 = bufferedreader
			    .readLine()) != null; stringbuilder.append(s1).append("\n"));
			s = stringbuilder.toString();
			AppLog.log("antivirus", s);
			bufferedreader.close();
			// Waits for exit only after all output is read, so the process cannot block on a full
			// output pipe.
			process.waitFor();
		}
		catch (Exception exception)
		{
			AppLog.log("antivirus", "boost", exception);
		}
		AppLog.log("devuser", "Boost finished");
		// isBoosting is cleared even when exec fails, so the refresh loop restarts.
		host.isBoosting = false;
		host.handler.post(host.refreshRunnable);
		l = host.getAvailableMemory() - l1;
		l1 = l;
		// Available memory can drop during the boost; a negative difference is shown as zero.
		if (l < 0L)
			l1 = 0L;
		host.freedSize = DeepCleanActivity.getFormattedSize(l1);
		BoostActivity.showBoostResult(host);
	}
}
