/*
 * Finishes the junk step of the scan screen. It shows the total junk size from sizeCounter and
 * stops and hides the junk animation. When junk was found, it records a "Junk Files" entry and may
 * fade the background to the warning color.
 */
package com.obtelix.pro.alfatih.activity;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.SuspiciousRecord;

final class JunkSizeUpdater implements Runnable
{
	final ScanWorkerRunnable host;

	JunkSizeUpdater(ScanWorkerRunnable runnable)
	{
		host = runnable;
	}

	public final void run()
	{
		host.activity.junkSizeText.setVisibility(View.VISIBLE);
		host.activity.junkSizeText.setText(DeepCleanActivity.getFormattedSize(host.activity.sizeCounter
		    .get()));
		host.activity.junkImage.clearAnimation();
		host.activity.junkImage.setVisibility(View.GONE);
		if (host.activity.sizeCounter.get() > 0L)
		{
			// Appends to the list JunkScanUpdater assigns to suspiciousList, so that list must
			// exist before this runs.
			host.activity.suspiciousList.add(
			    new SuspiciousRecord("Junk Files", host.activity.sizeCounter
			        .get()));
			// The fade runs only when virusCount is 0, going from stateColor to WARNING_COLOR over
			// 1000 ms; recording WARNING_COLOR afterwards keeps later fades continuous.
			if (host.activity.virusCount == 0)
			{
				TransitionDrawable transitiondrawable = ScanActivity
				    .createTransition(host.activity.stateColor, AppConstants.WARNING_COLOR);
				host.activity.containerLayout.setBackground(transitiondrawable);
				transitiondrawable.startTransition(1000);
				host.activity.stateColor = AppConstants.WARNING_COLOR;
			}
		}
	}
}
