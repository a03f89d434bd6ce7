/*
 * Checks MainActivity's status panel and its navigation. The panel's texts and colour follow
 * preferences and IgnoreManager, which the first test changes step by step. assertState cycles
 * pause and resume so the activity reads them again. The second test clicks each shortcut and each
 * drawer row and reads the intent that was started.
 */
package com.obtelix.pro.alfatih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test method, so every test gets its own set-up
     * activity.
     */
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity a = c.get();

    /**
     * Pausing then resuming makes the activity refresh the panel from current state before title,
     * description and background colour are read.
     */
    void assertState(String title, String text, int color) {
        c.pause().resume();
        assertEquals(title, ((TextView) a.findViewById(R.id.text_state)).getText().toString());
        assertEquals(text, ((TextView) a.findViewById(R.id.text_state_description)).getText().toString());
        assertEquals(color, ((ColorDrawable) a.findViewById(R.id.layout_container).getBackground()).getColor());
    }

    void add(String pkg, String category) {
        IgnoreItem item = new IgnoreItem();
        item.packageName = pkg;
        item.category = category;
        IgnoreManager.getInstance().add(item);
    }

    @Test
    public void statusFollowsScanResults() {
        assertState("Suspicious", "Never Scanned", AppConstants.COLOR_SUSPICIOUS);
        // With a scan on record and no problems the panel turns safe; adding a white app changes
        // no count.
        AppUtils.putBoolean(app, "SETTING_IS_FIRST_SCAN", false);
        add("w.app", "white");
        assertState("Safe", "In Protection", AppConstants.COLOR_SAFE);
        AppUtils.setInt(app, "SUSPICIOUS_COUT", 1);
        assertState("Suspicious", "1 problem found", AppConstants.COLOR_SUSPICIOUS);
        // One stored suspicious count plus one black app gives "2 problems found" and the danger
        // colour. Ignoring the app drops it back to 1.
        add("b.app", "black");
        assertState("In Danger", "2 problems found", AppConstants.COLOR_DANGER);
        IgnoreManager.getInstance().ignore("b.app");
        assertState("Suspicious", "1 problem found", AppConstants.COLOR_SUSPICIOUS);
    }

    String next() {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the drawer's slide (frames call computeScroll) until it is open or closed. */
    static void slide(DrawerLayout drawer, ListView list, boolean open) throws Exception {
        TestSupport.idleUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(list) == open;
        });
    }

    @Test
    public void buttonsAndDrawerOpenScreens() throws Exception {
        a.findViewById(R.id.image_scan).performClick();
        assertEquals(ScanActivity.class.getName(), next());
        a.findViewById(R.id.layout_boost).performClick();
        assertEquals(BoostActivity.class.getName(), next());
        a.findViewById(R.id.layout_clean).performClick();
        assertEquals(CleanScanActivity.class.getName(), next());

        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        ListView list = a.findViewById(R.id.left_drawer);
        Class<?>[] screens = {BoostActivity.class, CleanScanActivity.class, DeepCleanActivity.class,
                SetsActivity.class, AboutActivity.class};
        // Rows 1 to 5 map to screens[row - 1]. Row 6 opens the store page by ACTION_VIEW instead
        // of an activity.
        for (int row = 1; row <= 6; row++) {
            // The menu button opens the drawer, and slide waits out the animation so the row click
            // lands on an open drawer.
            a.findViewById(R.id.layout_menu).performClick();
            slide(drawer, list, true);
            list.performItemClick(null, row, row);
            Intent started = shadowOf(a).getNextStartedActivity();
            if (row < 6) {
                assertEquals(screens[row - 1].getName(), started.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(AppConstants.INTENT_ANTIVIRUS.getData(), started.getData());
            }
            // Waits for the drawer to close, so each pass starts from the same state.
            slide(drawer, list, false);
        }
    }
}
