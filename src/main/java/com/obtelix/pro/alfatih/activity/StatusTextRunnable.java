/*
 * Sets DeepCleanActivity's countText to a captured string when run; as a Runnable it can be posted
 * to the UI thread from other threads.
 */
package com.obtelix.pro.alfatih.activity;

final class StatusTextRunnable implements Runnable {
    final DeepCleanActivity activity;
    final String text;

    StatusTextRunnable(final DeepCleanActivity activity, final String text) {
        super();
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.countText.setText(text);
    }
}
