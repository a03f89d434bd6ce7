/*
 * Starts CleanScanActivity from MainActivity on click; MainActivity is left running underneath
 * because nothing here finishes it.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.view.View;

final class MainCleanClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainCleanClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity, CleanScanActivity.class));
    }
}
