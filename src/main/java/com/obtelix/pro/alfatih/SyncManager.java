/*
 * If the device is online, reads LAST_SCAN_TIME from the shared preference file and posts it to
 * the server's "sync" path on a background task. When offline, nothing is sent or queued.
 */
package com.obtelix.pro.alfatih;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Reports the last scan time to the statistics server.
 */
public final class SyncManager {

    public static void sync(Context context) {
        if (AppUtils.isNetworkAvailable(context)) {
            // A time never saved is sent as "0".
            long lastScanTime = context.getSharedPreferences(AppUtils.PREFERENCE_NAME, Context.MODE_MULTI_PROCESS)
                    .getLong("LAST_SCAN_TIME", 0L);
            ServerRequest request = new ServerRequest("sync");
            request.params.put("LAST_SCAN_TIME", String.valueOf(lastScanTime));
            // The thread pool executor lets this post run alongside other AsyncTasks instead of
            // waiting in the serial queue.
            new ServerRequestTask(context)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ServerRequest[]{request});
        }
    }

    private SyncManager() {
    }
}
