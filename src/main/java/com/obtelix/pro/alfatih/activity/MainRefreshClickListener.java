package com.obtelix.pro.alfatih.activity;

import android.view.View;

/**
 * A tap refreshes the drawer layout in place; no new screen opens.
 */
final class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.drawerLayout.refresh();
    }
}
