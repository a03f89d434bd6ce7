package com.obtelix.pro.alfatih.activity;

import android.view.View;

/**
 * The menu button: a tap opens the drawer; no new screen opens.
 */
final class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainMenuClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.drawerLayout.openDrawer(this.activity.drawerList);
    }
}
