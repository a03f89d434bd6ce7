/*
 * Sends debug messages, and error messages with their throwable, to the Android log under the
 * caller's tag.
 */
package com.obtelix.pro.alfatih;

import android.util.Log;

/**
 * Log helper.
 */
public final class AppLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    private AppLog() {
    }
}
