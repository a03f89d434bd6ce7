package com.obtelix.pro.alfatih;

import java.io.File;

/**
 * What JunkScanner reports while it walks external storage.
 */
public interface FileScanListener {
    void onPictureFound(File file);

    void onThumbnailDone();

    void onLargeFileFound(File file);

    void onScanFinished();
}
