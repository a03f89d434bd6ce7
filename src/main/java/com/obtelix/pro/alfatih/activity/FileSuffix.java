/*
 * Suffix categories that AddFileResultRunnable maps to row labels; FILE_SUFFIX_OTHER has no case
 * there and takes the default label.
 */
package com.obtelix.pro.alfatih.activity;

public enum FileSuffix {
    FILE_SUFFIX_OTHER,
    FILE_SUFFIX_APK,
    FILE_SUFFIX_PIC,
    FILE_SUFFIX_LOG,
    FILE_SUFFIX_MP3,
    FILE_SUFFIX_MP4,
    FILE_SUFFIX_DOC,
    FILE_SUFFIX_PPT,
    FILE_SUFFIX_PDF,
    FILE_SUFFIX_ZIP
}
