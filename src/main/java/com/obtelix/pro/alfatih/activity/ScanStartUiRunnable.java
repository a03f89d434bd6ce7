/*
 * Switches the scan screen from the virus phase to the privacy phase: a new heading, a visible
 * virus count, the virus icon hidden and the privacy icon blinking. ScanWorkerRunnable posts it to
 * the UI handler after the app scan.
 */
package com.obtelix.pro.alfatih.activity;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.obtelix.pro.alfatih.AppConstants;

final class ScanStartUiRunnable implements Runnable {
    final ScanWorkerRunnable worker;

    ScanStartUiRunnable(final ScanWorkerRunnable worker) {
        super();
        this.worker = worker;
    }

    @Override
    public final void run() {
        this.worker.activity.scanContentText.setText("Scan for privacy");
        this.worker.activity.virusCountText.setVisibility(View.VISIBLE);
        this.worker.activity.virusCountText.setText(String.valueOf(this.worker.activity.virusCount));
        this.worker.activity.virusImage.clearAnimation();
        this.worker.activity.virusImage.setVisibility(View.GONE);
        this.worker.activity.privacyImage.startAnimation(this.worker.activity.blinkAnimation);
        // Only when viruses were found does the background fade over 1000 ms from the current
        // stateColor to STATE_COLOR; stateColor is then updated so a later transition starts from
        // the new colour.
        if (this.worker.activity.virusCount > 0) {
            final TransitionDrawable makeTransition = ScanActivity.createTransition(this.worker.activity.stateColor, AppConstants.STATE_COLOR);
            this.worker.activity.containerLayout.setBackground(makeTransition);
            makeTransition.startTransition(1000);
            this.worker.activity.stateColor = AppConstants.STATE_COLOR;
        }
    }
}
