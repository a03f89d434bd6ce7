package com.obtelix.pro.alfatih.activity;

import android.view.View;
import android.widget.Toast;

final class DeepCleanStartListener implements View.OnClickListener {
    final DeepCleanActivity activity;

    DeepCleanStartListener(final DeepCleanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (activity.selectedCount > 0) {
            DeepCleanActivity.showCleanResult(activity);
            // Cleaning runs on its own thread so the click handler returns at once. showCleanResult
            // runs first, on the UI thread.
            new Thread(activity.cleanTask).start();
        } else {
            Toast.makeText(activity, "No Files Selected", Toast.LENGTH_LONG).show();
        }
    }
}
