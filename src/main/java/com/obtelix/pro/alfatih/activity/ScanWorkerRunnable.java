package com.obtelix.pro.alfatih.activity;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.obtelix.pro.alfatih.AppLog;
import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.IgnoreItem;
import com.obtelix.pro.alfatih.IgnoreManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the scan: apps first, then the Android/data size. It sleeps between phases, so it must not
 * run on the UI thread.
 */
final class ScanWorkerRunnable implements Runnable {
    final ScanActivity activity;

    ScanWorkerRunnable(final ScanActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Recursive total of file and directory lengths. It returns 0 once the scan is marked
     * finished, and an unreadable directory counts only its own length.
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
        final List<IgnoreItem> list = new LinkedList<IgnoreItem>();
        final long currentTimeMillis = System.currentTimeMillis();
        final List<ApplicationInfo> list2 = new LinkedList<ApplicationInfo>();
        long n = 0L;
        // Leaving this block skips the remaining app scan steps once the scan is cancelled.
        scan:
        {
            final Iterator iterator = this.activity.installedApps.iterator();
            while (iterator.hasNext()) {
                final ApplicationInfo applicationInfo = (ApplicationInfo) iterator.next();
                if (this.activity.scanFinished) {
                    break scan;
                }
                // Only apps that are not ignored and are not system apps are collected. Both
                // lists keep the same order.
                if (!IgnoreManager.getInstance().isIgnored(applicationInfo.packageName) && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    ++n;
                    final IgnoreItem item = new IgnoreItem();
                    item.packageName = applicationInfo.packageName;
                    item.path = applicationInfo.sourceDir;
                    item.label = this.activity.packageManager.getApplicationLabel(applicationInfo).toString();
                    item.icon = this.activity.packageManager.getApplicationIcon(applicationInfo);
                    list.add(item);
                    list2.add(applicationInfo);
                }
            }
            this.activity.appCount = list.size();
            // The average is a float division by n, so zero collected apps logs NaN or Infinity
            // rather than throwing.
            AppLog.log("ScanTime", String.format("get cert(%d):%d , average:%f", n, System.currentTimeMillis() - currentTimeMillis, (float) (System.currentTimeMillis() - currentTimeMillis) / n));
            final long currentTimeMillis2 = System.currentTimeMillis();
            this.activity.scanEngine.scan(list);
            AppLog.log("ScanTime", String.format("get scan:%d", System.currentTimeMillis() - currentTimeMillis2));
            final long currentTimeMillis3 = System.currentTimeMillis();
            long n3 = 0L;
            final IgnoreManager instance = IgnoreManager.getInstance();
            int n2 = 0;
            // Apps in the black category are counted for the UI. Each item gets a risk score and
            // is then updated or added in the manager.
            for (final IgnoreItem ignoreItem : list) {
                if (this.activity.scanFinished) {
                    break scan;
                }
                if (ignoreItem.category.equals("black")) {
                    ++n2;
                }
                ++n3;
                ignoreItem.risk = AppUtils.iconRisk(ignoreItem.icon);
                if (instance.contains(ignoreItem.packageName)) {
                    instance.update(ignoreItem);
                } else {
                    instance.add(ignoreItem);
                }
            }
            this.activity.virusCount = n2;
            AppLog.log("ScanTime", String.format("insert result(%d):%d , average:%f", n3, System.currentTimeMillis() - currentTimeMillis3, (float) (System.currentTimeMillis() - currentTimeMillis3) / n3));
        }
        // Reached both on normal completion and on cancellation; the later phases still run.
        this.activity.handler.post(new ScanStartUiRunnable(this));
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        this.activity.handler.post(new JunkScanUpdater(this));
        final AtomicLong sizeCounter = this.activity.sizeCounter;
        final File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File dataDir;
        long dataSize;
        if (externalStorageDirectory != null
                && (dataDir = new File(externalStorageDirectory.getPath() + "/Android/data/")).exists()) {
            // The directory's own length is subtracted because calculateSize counts it too.
            // Example: an empty directory gives 4096 minus 4096, so 0.
            dataSize = calculateSize(dataDir) - dataDir.length();
        } else {
            dataSize = 0L;
        }
        sizeCounter.set(dataSize);
        if (this.activity.progressCounter.get() != 99) {
            // Spreads the remaining percent over about two seconds. Example: a counter of 60 gives
            // 2000 / 40 = 50 ms per tick.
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
