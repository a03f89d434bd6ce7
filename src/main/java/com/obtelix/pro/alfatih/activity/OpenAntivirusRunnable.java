/*
 * Starts the activity described by AppConstants.INTENT_ANTIVIRUS from AboutActivity; any
 * exception, such as no matching activity, is logged under the antivirus tag and not rethrown.
 */
package com.obtelix.pro.alfatih.activity;

import com.obtelix.pro.alfatih.AppConstants;
import com.obtelix.pro.alfatih.AppLog;

final class OpenAntivirusRunnable implements Runnable {
    final AboutActivity activity;

    OpenAntivirusRunnable(final AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.startActivity(AppConstants.INTENT_ANTIVIRUS);
        } catch (Exception ex) {
            AppLog.log("antivirus", "", ex);
        }
    }
}
