/*
 * Checks the screens shown after a scan, plus the settings and ignore-list screens. Helpers
 * register IgnoreManager items by package, category and path. Others start an activity with an
 * intent, read a text view and take the next started intent. Each test seeds apps, items or
 * preferences, starts a screen, then asserts its rows, counts and the activities its clicks start.
 */
package com.obtelix.pro.alfatih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    static IgnoreManager im() {
        return IgnoreManager.getInstance();
    }

    /**
     * The label is set to the package name, so rows can be matched by package text.
     */
    static void add(String pkg, String category, String path) {
        IgnoreItem item = new IgnoreItem();
        item.packageName = pkg;
        item.label = pkg;
        item.category = category;
        item.path = path;
        im().add(item);
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void safeCountsAppsAndRatePanel() {
        TestSupport.installApp("user.one", 0);
        TestSupport.installApp("user.two", 0);
        TestSupport.installApp("sys.one", ApplicationInfo.FLAG_SYSTEM);
        // The expected total is read from the package manager, so it covers every package present,
        // not only the three installed here. Only sys.one carries FLAG_SYSTEM, hence "1".
        int all = RuntimeEnvironment.getApplication().getPackageManager().getInstalledApplications(0).size();
        SafeActivity safe = start(SafeActivity.class, null);
        assertEquals(String.valueOf(all), text(safe.getWindow().getDecorView(), R.id.installed_app_count));
        assertEquals("1", text(safe.getWindow().getDecorView(), R.id.system_app_count));
        assertEquals(View.VISIBLE, safe.findViewById(R.id.rate_scan_result).getVisibility());
        // Yes opens the store page and closes the screen.
        safe.findViewById(R.id.text_yes).performClick();
        Intent store = next(safe);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConstants.INTENT_ANTIVIRUS.getData(), store.getData());
        assertTrue(safe.isFinishing());

        // On the second start the rate panel stays hidden, so its state persists between starts.
        // No then finishes without starting anything.
        safe = start(SafeActivity.class, null);
        assertEquals(View.GONE, safe.findViewById(R.id.rate_scan_result).getVisibility());
        safe.findViewById(R.id.text_no).performClick();
        assertTrue(safe.isFinishing());
        assertNull(next(safe));
    }

    @Test
    public void dangerListsProblemsAndIgnores() {
        add("bad.app", "black", null);
        add("old.app", "black", null);
        add("good.app", "white", null);
        // old.app is ignored and good.app is white, so bad.app is the only virus row.
        im().ignore("old.app");
        ArrayList<SuspiciousRecord> records = new ArrayList<>();
        records.add(new SuspiciousRecord("Clipboard", 1));
        Intent intent = new Intent().putParcelableArrayListExtra(ScanActivity.EXTRA_SUSPICIOUS_LIST, records);
        DangerActivity danger = start(DangerActivity.class, intent);
        ViewGroup list = danger.findViewById(R.id.layout_problems);
        // The three rows are the virus, the clipboard record passed in the intent, and a real-time
        // protection row, since protection is off.
        assertEquals(3, list.getChildCount());
        assertEquals("Virus: bad.app", text(list.getChildAt(0), R.id.text_description));
        assertEquals("Clipboard", text(list.getChildAt(1), R.id.text_label));
        assertEquals("Real-time protection", text(list.getChildAt(2), R.id.text_label));

        list.getChildAt(0).performClick();
        Intent dialog = next(danger);
        assertEquals(VirusDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("bad.app", dialog.getStringExtra(VirusDialogActivity.EXTRA_PACKAGE_NAME));
        list.getChildAt(2).performClick();
        assertEquals(SetsActivity.class.getName(), next(danger).getComponent().getClassName());

        // Protection is turned on before the ignore, so the rebuilt list drops both the virus row
        // and the protection row. Only the clipboard row is left.
        AppUtils.putBoolean(danger, "SETTING_REAL_TIME_PROTECTION", true);
        list.getChildAt(0).findViewById(R.id.button_ignore).performClick();
        assertTrue(im().isIgnored("bad.app"));
        assertEquals(1, list.getChildCount());
        assertEquals("Clipboard", text(list.getChildAt(0), R.id.text_label));
    }

    @Test
    public void virusDialogActions() {
        Intent intent = new Intent().putExtra(VirusDialogActivity.EXTRA_PACKAGE_NAME, "bad.app");
        VirusDialogActivity dialog = start(VirusDialogActivity.class, intent);
        assertEquals("bad.app", text(dialog.getWindow().getDecorView(), R.id.text_package));
        // Finishing only marks the activity under Robolectric and its views stay clickable, so one
        // instance exercises all three buttons.
        dialog.findViewById(R.id.button_close).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(next(dialog));
        dialog.findViewById(R.id.button_detail).performClick();
        assertEquals(DangerActivity.class.getName(), next(dialog).getComponent().getClassName());
        dialog.findViewById(R.id.button_uninstall).performClick();
        Intent delete = next(dialog);
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // Uninstall asks the system to remove the package through a package: URI.
        assertEquals("package:bad.app", delete.getDataString());
    }

    @Test
    public void ignoreListDeleteCountsAppAgain() throws Exception {
        // Each item's path points at a real temporary file, which is deleted when the JVM exits.
        File apk = File.createTempFile("app", ".apk");
        apk.deleteOnExit();
        add("bad.app", "black", apk.getPath());
        add("old.app", "black", apk.getPath());
        im().ignore("bad.app");
        im().ignore("old.app");
        SetsActivity sets = start(SetsActivity.class, null);
        sets.findViewById(R.id.layout_ignorelist).performClick();
        Intent intent = next(sets);
        assertEquals(IgnorelistActivity.class.getName(), intent.getComponent().getClassName());
        IgnorelistActivity ignores = start(IgnorelistActivity.class, intent);
        ListView list = ignores.findViewById(R.id.listview_ignore);
        assertEquals(2, list.getChildCount());
        assertEquals("old.app", text(list.getChildAt(1), R.id.text_label));
        // Both black apps are ignored, so neither one counts.
        assertEquals(0, im().countOf("black"));

        // Deleting row 1 un-ignores old.app only. It counts as black again and the adapter shrinks
        // to one entry.
        list.getChildAt(1).findViewById(R.id.image_delete).performClick();
        assertFalse(im().isIgnored("old.app"));
        assertTrue(im().isIgnored("bad.app"));
        assertEquals(1, im().countOf("black"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void settingsSwitchStoresProtection() {
        AppUtils.putBoolean(RuntimeEnvironment.getApplication(), "SETTING_REAL_TIME_PROTECTION", true);
        SetsActivity sets = start(SetsActivity.class, null);
        View protection = sets.findViewById(R.id.switch_protection);
        // Each click flips the switch and stores the setting straight away.
        protection.performClick();
        assertFalse(AppUtils.getBoolean(sets, "SETTING_REAL_TIME_PROTECTION", true));
        protection.performClick();
        assertTrue(AppUtils.getBoolean(sets, "SETTING_REAL_TIME_PROTECTION", false));
        sets.findViewById(R.id.button_back).performClick();
        assertTrue(sets.isFinishing());
    }
}
