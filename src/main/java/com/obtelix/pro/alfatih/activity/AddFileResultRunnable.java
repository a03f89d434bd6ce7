/*
 * Builds one CleanItem for a scan hit and appends it to DeepCleanActivity's junk list, then adds
 * its size to the running total and refreshes the size text, progress text and list adapter. A
 * null file takes a separate branch that uses the given name as the label. Otherwise the label
 * comes from the file's suffix category. It changes views, so it is meant to run on the UI thread,
 * one instance per found entry.
 */
package com.obtelix.pro.alfatih.activity;

import java.io.File;

final class AddFileResultRunnable implements Runnable {
    final DeepCleanActivity activity;
    final File           file;
    final String         name;
    final long           size;

    AddFileResultRunnable(final DeepCleanActivity activity, final File file, final String name, final long size) {
        super();
        this.activity = activity;
        this.file = file;
        this.name = name;
        this.size = size;
    }

    @Override
    public final void run() {
        // Entries without a File keep the given name as both fileName and label; the long-press
        // details listener returns false for such items because their file is null.
        if (this.file == null) {
            final CleanItem cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
            cleanItem.fileName = this.name;
            cleanItem.label = this.name;
            this.activity.junkItems.add(cleanItem);
            this.activity.scannedSize.addAndGet(this.size);
            this.activity.sizeText.setText(DeepCleanActivity.getFormattedSize(this.activity.scannedSize.get()));
            this.activity.progressText.setText("Scanning: " + this.activity.scanType);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            try {
                CleanItem cleanItem;
                // getCanonicalPath can throw IOException; the catch then logs it and skips the
                // item, so neither the list nor scannedSize changes for that file. Each category
                // picks a fixed label, and FILE_SUFFIX_OTHER, having no case, takes the default
                // label.
                switch (DeepCleanActivity.getFileSuffix(this.file.getCanonicalPath())) {
                    default:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        cleanItem.fileName = this.name;
                        cleanItem.label = "Unknow";
                        break;
                    case FILE_SUFFIX_ZIP:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        cleanItem.fileName = this.name;
                        cleanItem.label = "Zip File";
                        break;
                    case FILE_SUFFIX_PPT:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        cleanItem.fileName = this.name;
                        cleanItem.label = "PPT File";
                        break;
                    case FILE_SUFFIX_PDF:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        cleanItem.fileName = this.name;
                        cleanItem.label = "PDF File";
                        break;
                    case FILE_SUFFIX_DOC:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        cleanItem.fileName = this.name;
                        cleanItem.label = "Word File";
                        break;
                    case FILE_SUFFIX_MP4:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        cleanItem.fileName = this.name;
                        cleanItem.label = "Video File";
                        break;
                    case FILE_SUFFIX_MP3:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        cleanItem.fileName = this.name;
                        cleanItem.label = "Audio File";
                        break;
                    case FILE_SUFFIX_LOG:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        cleanItem.fileName = this.name;
                        cleanItem.label = "Text File";
                        break;
                    case FILE_SUFFIX_PIC:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        cleanItem.fileName = this.name;
                        cleanItem.label = "Image File";
                        break;
                    // APK entries get no fileName or label here, so both keep their initial null
                    // values.
                    case FILE_SUFFIX_APK:
                        cleanItem = new CleanItem(this.activity, this.file, this.name, this.size);
                        break;
                }
                this.activity.junkItems.add(cleanItem);
                // scannedSize is accumulated with addAndGet and the shown total is read back after
                // the add, so a prior 1000 plus a 500-byte entry displays the formatted 1500.
                this.activity.scannedSize.addAndGet(this.size);
                this.activity.sizeText.setText(DeepCleanActivity.getFormattedSize(this.activity.scannedSize.get()));
                this.activity.progressText.setText("Scanning: " + this.activity.scanType);
                this.activity.adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
