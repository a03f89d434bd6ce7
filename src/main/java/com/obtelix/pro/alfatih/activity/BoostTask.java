/*
 * Runs a boost in the background. It starts the binary at MyApplication.binaryPath with a megabyte
 * count and logs its output. It then measures how much available memory grew and hands the
 * formatted amount to BoostActivity.showBoostResult.
 */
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

	public final void run()
	{
		// Request 80% of the available memory, capped at 900 MB, in megabytes
		long requested = (long) (host.getAvailableMemory() * 0.8D);
		// Example: 2048 MB available gives about 1638 MB requested, which is capped to 900; 500 MB
		// available gives 400.
		if (requested > 900L * 1024 * 1024)
			requested = 900L * 1024 * 1024;
		long megabytes = requested / (1024 * 1024);
		AppLog.log("devuser", "availMem:" + megabytes);
		long availableBefore = host.getAvailableMemory();
		try
		{
			Process process = Runtime.getRuntime().exec(MyApplication.binaryPath + " " + megabytes);
			BufferedReader reader = new BufferedReader(new InputStreamReader(process
			    .getInputStream()));
			StringBuilder output = new StringBuilder();
			// The output is read to its end before waitFor, so the process cannot stall on a full
			// output pipe.
			for (String line; (line = reader.readLine()) != null; output.append(line).append("\n"));
			AppLog.log("antivirus", output.toString());
			reader.close();
			process.waitFor();
		}
		catch (Exception exception)
		{
			// A failure to launch or read the process is only logged; the result steps below still
			// run.
			AppLog.log("antivirus", "boost", exception);
		}
		AppLog.log("devuser", "Boost finished");
		// isBoosting is cleared before refreshRunnable is posted, because the periodic meter
		// refresh skips its work while a boost is running.
		host.isBoosting = false;
		host.handler.post(host.refreshRunnable);
		long freed = host.getAvailableMemory() - availableBefore;
		// If available memory dropped during the boost, the amount is reported as 0 instead of a
		// negative number.
		if (freed < 0L)
			freed = 0L;
		host.freedSize = DeepCleanActivity.getFormattedSize(freed);
		BoostActivity.showBoostResult(host);
	}
}
