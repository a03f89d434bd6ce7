/*
 * Checks the first-run start screen: its storage dialog, the hidden start button and the redirect
 * on later launches. Each start() builds a fresh StartActivity. Preferences persist within a test,
 * so a second launch sees what the first one stored.
 */
package com.obtelix.pro.alfatih;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.obtelix.pro.alfatih.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    Context app = RuntimeEnvironment.getApplication();

    StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Clicks a button of the latest dialog, then idles the main looper so work posted by the click
     * has run before the asserts.
     */
    void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantOkStartThenLaterStartGoesToMain() {
        StartActivity a = start();
        View button = a.findViewById(R.id.button_start);
        assertEquals(View.GONE, button.getVisibility());
        // Permissions are granted before OK, so the OK path finds them and reveals the start
        // button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        click(BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertFalse(AppUtils.getBoolean(app, "SETTING_IS_FIRST", true));
        assertTrue(AppUtils.getBoolean(app, "SETTING_REAL_TIME_PROTECTION", false));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // SETTING_IS_FIRST is now false, so this launch skips the dialog and goes straight to
        // MainActivity.
        a = start();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deniedOkWaitsAndExitFinishes() {
        StartActivity a = start();
        click(BUTTON_POSITIVE);
        assertEquals(View.GONE, a.findViewById(R.id.button_start).getVisibility());
        // Without grants, OK requests the permissions and the activity keeps waiting instead of
        // finishing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(a.isFinishing());
        a = start();
        click(BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }
}
