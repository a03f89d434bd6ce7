/*
 * Starts BoostActivity from MainActivity on click; MainActivity stays on the back stack because
 * nothing here finishes it.
 */
package com.obtelix.pro.alfatih.activity;

import android.content.Intent;
import android.view.View;

final class MainBoostClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainBoostClickListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity, BoostActivity.class));
    }
}
