/*
 * Walks external storage in two phases for the deep clean. First it reports each file directly in
 * DCIM/.thumbnails as a picture, then signals that phase done. Next it reports every file of 10 MB
 * or more in the rest of the tree and signals the end. All callbacks run on the thread that calls
 * scan, in that order.
 */
package com.obtelix.pro.alfatih;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Deep clean scanner: the picture thumbnail cache first, then files of 10 MB or more elsewhere on
 * external storage.
 */
public class JunkScanner {

    /**
     * 10 MiB is 10485760 bytes. A file of exactly this size counts as large.
     */
    static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;

    private final FileScanListener listener;

    public JunkScanner(Context context, FileScanListener listener) {
        this.listener = listener;
    }

    public void scan() {
        File root = Environment.getExternalStorageDirectory();
        File thumbnails = new File(root, "DCIM/.thumbnails");
        // listFiles returns null when the folder is missing or cannot be read. The picture phase
        // then reports nothing, but it still signals that it is done.
        File[] pictures = thumbnails.listFiles();
        if (pictures != null) {
            for (File file : pictures) {
                if (file.isFile()) {
                    listener.onPictureFound(file);
                }
            }
        }
        listener.onThumbnailDone();
        // The thumbnail folder is skipped here, so its files are never reported twice.
        findLargeFiles(root, thumbnails);
        listener.onScanFinished();
    }

    private void findLargeFiles(File dir, File skipped) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // File.equals compares paths, so the skip works because both Files are built from
                // the same root.
                if (!file.equals(skipped)) {
                    findLargeFiles(file, skipped);
                }
            } else if (file.length() >= LARGE_FILE_SIZE) {
                listener.onLargeFileFound(file);
            }
        }
    }
}
