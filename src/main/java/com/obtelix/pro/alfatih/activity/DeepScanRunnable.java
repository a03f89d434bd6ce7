package com.obtelix.pro.alfatih.activity;

/**
 * Runs the deep clean scanner; its callbacks come back on this thread.
 */
final class DeepScanRunnable implements Runnable {
    final DeepCleanActivity activity;

    DeepScanRunnable(final DeepCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.scanner.scan();
    }
}
