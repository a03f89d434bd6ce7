/*
 * Finishes SafeActivity when the attached view is clicked, returning to the screen below it on the
 * back stack.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class SafeCloseClickListener implements View.OnClickListener {
    final SafeActivity activity;

    SafeCloseClickListener(final SafeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
