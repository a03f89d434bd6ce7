/*
 * Drives the scan screen's progress ticker. Each run either advances the counter and reposts
 * timeoutTask after refreshTime milliseconds, or, once the counter is 100, records the results in
 * preferences and moves on. The counter holds at 99 until refreshDone is true. The next screen is
 * SafeActivity or DangerActivity, with an interstitial ad shown if one is loaded, and ScanActivity
 * then finishes.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.obtelix.pro.alfatih.AppLog;
import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.IgnoreManager;

final class ScanProgressRunnable implements Runnable {
    final ScanActivity activity;

    ScanProgressRunnable(final ScanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.progressCounter.get() == 100 && !activity.scanFinished) {
            AppLog.log("jsmith", "mSuspiciousList:" + activity.suspiciousList.size());
            AppUtils.putBoolean(activity, "SETTING_IS_FIRST_SCAN", false);
            AppUtils.setInt(activity, "SUSPICIOUS_COUT", activity.suspiciousList.size());
            // SafeActivity is chosen only when IgnoreManager holds no "black" entries, no
            // suspicious apps were found and real-time protection is on (default false); any other
            // combination goes to DangerActivity with the suspicious list.
            if (IgnoreManager.getInstance().countOf("black") == 0 && activity.suspiciousList.size() == 0 && AppUtils.getBoolean(activity, "SETTING_REAL_TIME_PROTECTION", false)) {
                final Intent safeIntent = new Intent(activity, SafeActivity.class);
                safeIntent.putExtra(ScanActivity.EXTRA_MEMORY_SCAN_COUNT, activity.appCount);
                activity.startActivity(safeIntent);
                if (activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                }
            } else {
                final Intent dangerIntent = new Intent(activity, DangerActivity.class);
                dangerIntent.putParcelableArrayListExtra(ScanActivity.EXTRA_SUSPICIOUS_LIST, activity.suspiciousList);
                dangerIntent.putExtra(ScanActivity.EXTRA_MEMORY_SCAN_COUNT, activity.appCount);
                activity.startActivity(dangerIntent);
                if (activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                }
            }
            activity.finish();
        } else {
            // The counter is capped at 99: for example 98 becomes 99, and 99 becomes 100 and is
            // then set back to 99.
            activity.progressCounter.set(Math.min(activity.progressCounter.addAndGet(1), 99));
            if (activity.progressCounter.get() == 99 && activity.refreshDone) {
                // Reaching 100 here means the next tick, 1000 ms later, takes the branch that
                // leaves the screen.
                activity.progressCounter.set(100);
                activity.refreshTime = 1000;
            }
            activity.scanningText.setText("");
            // During the virus phase each tick shows the next installed package name, using
            // appIndex as the index.
            if (activity.scanContentText.getText().equals("Scan for virus") && activity.appIndex < activity.installedApps.size()) {
                final ApplicationInfo applicationInfo = activity.installedApps.get(activity.appIndex);
                if (applicationInfo != null && applicationInfo.packageName != null) {
                    activity.scanningText.setText(applicationInfo.packageName);
                }
                ++activity.appIndex;
            }
            activity.progressText.setText(String.valueOf(activity.progressCounter));
            activity.handler.postDelayed(activity.timeoutTask, activity.refreshTime);
        }
    }
}
