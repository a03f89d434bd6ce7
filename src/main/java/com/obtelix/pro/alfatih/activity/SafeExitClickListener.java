/*
 * Calls AppUtils.openAppPage and then finishes SafeActivity, so SafeActivity is gone from the back
 * stack once the page opens.
 */
package com.obtelix.pro.alfatih.activity;

import android.view.View;

import com.obtelix.pro.alfatih.AppUtils;

final class SafeExitClickListener implements View.OnClickListener {
    final SafeActivity activity;

    SafeExitClickListener(final SafeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        AppUtils.openAppPage(this.activity);
        this.activity.finish();
    }
}
