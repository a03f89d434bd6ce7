/*
 * Holds one deep-clean list row: its File (may be null), display fileName and label, a path set
 * from the name argument, size in bytes, and a selection flag that starts false and toggles on
 * tap.
 */
package com.obtelix.pro.alfatih.activity;

import java.io.File;

final class CleanItem {
    final DeepCleanActivity activity;
    String                                 fileName;
    String                                 label;
    String                                 path;
    boolean                                selected;
    volatile long                          size;
    File                                   file;

    CleanItem(final DeepCleanActivity activity, final File itemFile, final String itemPath, final long itemSize) {
        super();
        this.activity = activity;
        this.file = itemFile;
        this.path = itemPath;
        this.size = itemSize;
        this.selected = false;
    }
}
