package com.obtelix.pro.alfatih.activity;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * One package's cache in the junk clean list.
 */
final class JunkEntry {
    final String packageName;
    /** 快取目錄 Android/data/<package>/cache */
    final File cacheDir;
    volatile long size;
    Drawable icon;
    String label;

    JunkEntry(final String packageName, final File cacheDir) {
        this.packageName = packageName;
        this.cacheDir = cacheDir;
    }
}
