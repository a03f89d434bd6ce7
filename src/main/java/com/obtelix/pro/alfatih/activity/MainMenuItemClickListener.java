/*
 * Maps drawer menu positions to screens: positions 1 to 5 start an activity and 6 calls
 * AppUtils.openAppPage. The drawer closes afterwards in every case.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obtelix.pro.alfatih.AppUtils;

final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainMenuItemClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long n) {
        // Position 0 and any position above 6 match no branch, so a tap there only closes the
        // drawer.
        if (position == 1) {
            this.activity.startActivity(new Intent(this.activity, BoostActivity.class));
        } else if (position == 2) {
            this.activity.startActivity(new Intent(this.activity, CleanScanActivity.class));
        } else if (position == 3) {
            this.activity.startActivity(new Intent(this.activity, DeepCleanActivity.class));
        } else if (position == 4) {
            this.activity.startActivity(new Intent(this.activity, SetsActivity.class));
        } else if (position == 5) {
            this.activity.startActivity(new Intent(this.activity, AboutActivity.class));
        } else if (position == 6) {
            // Position 6 is the only one that goes through AppUtils instead of an explicit Intent
            // built here.
            AppUtils.openAppPage(this.activity);
        }
        // Closes the drawer for every position, including ones that opened nothing.
        this.activity.drawerLayout.closeDrawer(this.activity.drawerList);
    }
}
