/*
 * Does the scan's long-running work and is meant for a background thread, since it sleeps and
 * posts every view change to the activity's handler. It collects non-system apps that are not
 * ignored and passes them to scanEngine. It then stores or updates each result in IgnoreManager
 * and counts "black" ones as viruses. Next it posts the privacy phase, waits, posts the junk
 * phase, measures Android/data, sets refreshTime for the remaining ticks and posts the size
 * update. A set scanFinished flag cuts the app stages short and makes calculateSize return 0, but
 * the later stages still run.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.obtelix.pro.alfatih.AppLog;
import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.IgnoreItem;
import com.obtelix.pro.alfatih.IgnoreManager;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

final class ScanWorkerRunnable implements Runnable {
    final ScanActivity activity;

    ScanWorkerRunnable(final ScanActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Recursively sums file.length() of an entry and everything under it, including each
     * directory's own length; a directory whose listFiles is null adds only its own length.
     * Example: a 4096-byte directory holding files of 100 and 200 bytes gives 4396.
     */
    private long calculateSize(final File file) {
        long n = 0L;
        if (this.activity.scanFinished) {
            return 0L;
        }
        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            if (listFiles != null) {
                final int length = listFiles.length;
                int i = 0;
                while (i < length) {
                    n += this.calculateSize(listFiles[i]);
                    ++i;
                }
            }
        }
        return n + file.length();
    }

    @Override
    public final void run() {
        final List<IgnoreItem> items = new LinkedList<IgnoreItem>();
        final long collectStart = System.currentTimeMillis();
        long collectedCount = 0L;
        // Leaving this block skips the remaining app scan steps once the scan is cancelled.
        scan:
        {
            for (final ApplicationInfo applicationInfo : this.activity.installedApps) {
                if (this.activity.scanFinished) {
                    break scan;
                }
                // Only apps that are not ignored and are not system apps are collected.
                if (!IgnoreManager.getInstance().isIgnored(applicationInfo.packageName) && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    ++collectedCount;
                    final IgnoreItem item = new IgnoreItem();
                    item.packageName = applicationInfo.packageName;
                    item.path = applicationInfo.sourceDir;
                    item.label = this.activity.packageManager.getApplicationLabel(applicationInfo).toString();
                    item.icon = this.activity.packageManager.getApplicationIcon(applicationInfo);
                    items.add(item);
                }
            }
            // appCount is the number of collected apps, the same figure as collectedCount.
            this.activity.appCount = items.size();
            // The average is a float division by collectedCount, so zero collected apps logs NaN or
            // Infinity rather than throwing.
            AppLog.log("ScanTime", String.format("get cert(%d):%d , average:%f", collectedCount, System.currentTimeMillis() - collectStart, (float) (System.currentTimeMillis() - collectStart) / collectedCount));
            final long scanStart = System.currentTimeMillis();
            this.activity.scanEngine.scan(items);
            AppLog.log("ScanTime", String.format("get scan:%d", System.currentTimeMillis() - scanStart));
            final long insertStart = System.currentTimeMillis();
            long insertedCount = 0L;
            final IgnoreManager manager = IgnoreManager.getInstance();
            int virusCount = 0;
            for (final IgnoreItem ignoreItem : items) {
                if (this.activity.scanFinished) {
                    break scan;
                }
                // equals is called on category directly, so every item needs a non-null category
                // after scanEngine.scan.
                if (ignoreItem.category.equals("black")) {
                    ++virusCount;
                }
                ++insertedCount;
                // Each item's risk comes from its icon and is set before the item is stored:
                // updated if IgnoreManager already has the package, otherwise added.
                ignoreItem.risk = AppUtils.iconRisk(ignoreItem.icon);
                if (manager.contains(ignoreItem.packageName)) {
                    manager.update(ignoreItem);
                } else {
                    manager.add(ignoreItem);
                }
            }
            this.activity.virusCount = virusCount;
            AppLog.log("ScanTime", String.format("insert result(%d):%d , average:%f", insertedCount, System.currentTimeMillis() - insertStart, (float) (System.currentTimeMillis() - insertStart) / insertedCount));
        }
        // These posts and sleeps run even after a cancel, because leaving the block above only
        // skips the app steps.
        this.activity.handler.post(new ScanStartUiRunnable(this));
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        this.activity.handler.post(new JunkScanUpdater(this));
        final File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File dataDir;
        long dataSize;
        if (externalStorageDirectory != null
                && (dataDir = new File(externalStorageDirectory.getPath() + "/Android/data/")).exists()) {
            // The root directory's own length is subtracted, so with the example above the data
            // size would be 300.
            dataSize = calculateSize(dataDir) - dataDir.length();
        } else {
            dataSize = 0L;
        }
        this.activity.sizeCounter.set(dataSize);
        if (this.activity.progressCounter.get() != 99) {
            // refreshTime spreads the remaining ticks over about two seconds: at 60, 2000 / 40
            // gives 50 ms per tick. At 99 the previous value is kept.
            this.activity.refreshTime = 2000 / (100 - this.activity.progressCounter.get());
        }
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e3) {
            e3.printStackTrace();
        }
        this.activity.handler.post(new JunkSizeUpdater(this));
        ScanActivity.markRefreshDone(this.activity);
    }
}
