/*
 * Starts ScanActivity with FLAG_ACTIVITY_NO_ANIMATION so the system transition animation is
 * skipped.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.view.View;

final class MainScanClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainScanClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(this.activity, ScanActivity.class);
        // setFlags replaces any flags already on the Intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.activity.startActivity(intent);
    }
}
