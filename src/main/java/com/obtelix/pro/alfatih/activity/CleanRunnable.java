package com.obtelix.pro.alfatih.activity;

import java.io.File;

/**
 * Deletes the selected files, the Thumbnail row standing for every picture found, then counts the
 * size down and opens the result. Runs off the UI thread.
 */
final class CleanRunnable implements Runnable {
    final DeepCleanActivity activity;

    CleanRunnable(final DeepCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (final CleanItem cleanItem : this.activity.junkItems) {
            if (!cleanItem.selected) {
                continue;
            }
            if (cleanItem.file == null) {
                for (final File picture : this.activity.picFiles) {
                    picture.delete();
                }
            } else {
                cleanItem.file.delete();
            }
        }
        DeepCleanActivity.animateCleanAndFinish(this.activity);
    }
}
