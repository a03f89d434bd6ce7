/*
 * Finishes IgnorelistActivity when the attached view is clicked, returning to the screen below it
 * on the back stack.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

final class IgnoreCloseClickListener implements View.OnClickListener {
    final IgnorelistActivity activity;

    IgnoreCloseClickListener(final IgnorelistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
