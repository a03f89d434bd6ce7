/*
 * Gates the app on storage permission. onCreate hides the start button, then checkPermissions
 * either finds both permissions granted and calls continueStart, or sends the system request and
 * shows a dialog. That dialog's buttons go to StartPermissionListener and StartExitListener.
 * continueStart shows the start button while SETTING_IS_FIRST is absent or true, and otherwise
 * moves straight to MainActivity.
 */
package com.obtelix.pro.alfatih.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obtelix.pro.alfatih.AppUtils;
import com.obtelix.pro.alfatih.R;

/**
 * 啟動頁: checks the storage permissions, then shows the start button on the first start or goes
 * straight to MainActivity.
 */
public class StartActivity extends Activity {

    /**
     * Both permissions are always requested together.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 開始按鈕 */
    Button startButton = null;

    /** 權限是否已授予, 否則請求權限 */
    static boolean checkPermissions(StartActivity activity) {
        // Stops at the first missing permission and requests the whole array with request code 1;
        // read granted but write denied still asks for both.
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(PERMISSIONS, 1);
                return false;
            }
        }
        return true;
    }

    /** 首次啟動的設定: 開啟即時保護 */
    static void firstRunSetup(StartActivity activity) {
        AppUtils.putBoolean(activity, "SETTING_REAL_TIME_PROTECTION", true);
    }

    /** 權限通過後繼續 */
    final void continueStart() {
        // Default true, so a missing key counts as a first start.
        if (AppUtils.getBoolean(this, "SETTING_IS_FIRST", true)) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // Finished so the back key does not return to this screen.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        startButton = (Button) findViewById(R.id.button_start);
        startButton.setOnClickListener(new StartFinishListener(this));
        // Hidden until continueStart decides this is a first start.
        startButton.setVisibility(View.GONE);

        if (checkPermissions(this)) {
            continueStart();
        } else {
            // Not cancelable, so the user must choose OK or Exit.
            new AlertDialog.Builder(this)
                    .setMessage("Storage access is needed to scan and clean files.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new StartPermissionListener(this))
                    .setNegativeButton("Exit", new StartExitListener(this))
                    .show();
        }
    }
}
