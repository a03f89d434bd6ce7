/*
 * Finishes DeepCleanActivity when the attached view is clicked, returning to whatever screen is
 * below it on the back stack.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final DeepCleanActivity activity;

    CloseClickListener(final DeepCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.finish();
    }
}
