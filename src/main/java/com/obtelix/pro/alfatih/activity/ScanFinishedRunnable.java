/*
 * Ends the deep-clean scan on the UI side: it shows the finished text and reveals the Clean
 * button, or opens CleanResultActivity when nothing was found.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.view.View;

import com.obtelix.pro.alfatih.AppConstants;

final class ScanFinishedRunnable implements Runnable {
    final DeepCleanActivity activity;

    ScanFinishedRunnable(final DeepCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With zero bytes found, the result screen opens with zero freed and result type 1; the
        // lines after this block still run on the finishing activity.
        if (activity.scannedSize.get() == 0L) {
            final Intent intent = new Intent(activity, CleanResultActivity.class);
            intent.putExtra("INTENT_STORAGE_FREED", 0);
            intent.putExtra(AppConstants.INTENT_RESULT_TYPE, 1);
            activity.startActivity(intent);
            activity.finish();
        }
        activity.progressText.setText("Scan Finished");
        activity.cleanButton.setText("Clean");
        activity.cleanButton.setVisibility(View.VISIBLE);
    }
}
