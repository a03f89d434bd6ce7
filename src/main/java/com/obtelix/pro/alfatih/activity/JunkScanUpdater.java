package com.obtelix.pro.alfatih.activity;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.PrivacyScanner;
import com.obtelix.pro.alfatih.SuspiciousRecord;

/**
 * Runnable that replaces the activity's suspicious records with a fresh scan and shows how many
 * were found.
 */
final class JunkScanUpdater implements Runnable
{
	final ScanWorkerRunnable host;

	JunkScanUpdater(ScanWorkerRunnable runnable)
	{
		host = runnable;
	}

	public final void run()
	{
		host.activity.suspiciousList = (new PrivacyScanner())
		    .findSuspiciousRecords(host.activity);
		int privacyCount = 0;
		// Sums each record's amount, casting the running total to int at every step.
		for (SuspiciousRecord record : host.activity.suspiciousList)
			privacyCount = (int) (privacyCount + record.amount);

		host.activity.scanContentText.setText("Scan for Junk Files");
		host.activity.privacyCountText.setVisibility(View.VISIBLE);
		host.activity.privacyCountText.setText(String.valueOf(privacyCount));
		host.activity.privacyImage.clearAnimation();
		host.activity.privacyImage.setVisibility(View.GONE);
		host.activity.junkImage.startAnimation(host.activity.blinkAnimation);
		// The warning fade runs only when virusCount is zero and something was found; stateColor
		// is stored so the next fade starts from it.
		if (host.activity.virusCount == 0 && privacyCount > 0)
		{
			TransitionDrawable transitiondrawable = ScanActivity.createTransition(
					host.activity.stateColor, AppConstants.WARNING_COLOR);
			host.activity.containerLayout.setBackground(transitiondrawable);
			transitiondrawable.startTransition(1000);
			host.activity.stateColor = AppConstants.WARNING_COLOR;
		}
	}
}
