/*
 * Runs full scans of ScanActivity over installed packages, files on emulated storage and the
 * clipboard. It then checks the counts shown, stored preferences, IgnoreManager entries and the
 * screen started next. scan() is the shared wait for the scan's asynchronous phases. Smaller tests
 * cover the back button, IgnoreManager updates, stopping ScanEngine and AppUtils.iconRisk.
 */
package com.obtelix.pro.alfatih;

import static com.obtelix.pro.alfatih.TestSupport.idleUntil;
import static com.obtelix.pro.alfatih.TestSupport.installApp;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obtelix.pro.alfatih.activity.DangerActivity;
import com.obtelix.pro.alfatih.activity.SafeActivity;
import com.obtelix.pro.alfatih.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    static final String BLACK = "com.example.test.signature";
    Context app = RuntimeEnvironment.getApplication();
    IgnoreManager im = IgnoreManager.getInstance();

    /**
     * setLength gives the file its exact size without writing data. Missing parent directories are
     * created first.
     */
    static void file(String path, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the scan's last phase is shown, then lets the progress run out. */
    static Intent scan(Activity a) throws Exception {
        // First waits for the junk size to show, then for progress "100" or a finished activity.
        // The 3-second idle covers any delay before the next screen starts. Returns null when
        // nothing was started.
        idleUntil(() -> a.findViewById(R.id.text_junk_size).getVisibility() == View.VISIBLE);
        idleUntil(() -> a.isFinishing() || text(a, R.id.text_progress).equals("100"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(a).getNextStartedActivity();
    }

    static IgnoreItem item(String pkg, String category) {
        IgnoreItem item = new IgnoreItem();
        item.packageName = pkg;
        item.category = category;
        return item;
    }

    @Test
    public void scanFindsAppsPrivacyAndJunkThenShowsDanger() throws Exception {
        installApp(BLACK, 0);
        installApp("com.sys", ApplicationInfo.FLAG_SYSTEM);
        installApp("com.plain", 0);
        installApp("com.ignored", 0);
        // com.ignored is known and ignored, so it must not be counted even though it is installed.
        im.add(item("com.ignored", "white"));
        im.ignore("com.ignored");
        file("Android/data/junk.bin", 1234567);
        file("DCIM/.thumbnails/a.jpg", 10);
        file("DCIM/.thumbnails/b.jpg", 10);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "secret"));

        Activity a = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Intent next = scan(a);

        assertEquals("1", text(a, R.id.text_virus_count));
        assertEquals("3", text(a, R.id.text_privacy_count));
        // The junk is 1,234,567 + 10 + 10 = 1,234,587 bytes. Divided by 1,048,576 that is about
        // 1.177, shown as "1.18 MB".
        assertEquals("1.18 MB", text(a, R.id.text_junk_size));
        assertEquals("100", text(a, R.id.text_progress));
        assertFalse(AppUtils.getBoolean(app, "SETTING_IS_FIRST_SCAN", true));
        assertEquals(3, AppUtils.getInt(app, "SUSPICIOUS_COUT"));
        // With problems found, the scan hands over to DangerActivity along with the suspicious
        // list and the count.
        assertEquals(DangerActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<SuspiciousRecord> list = next.getParcelableArrayListExtra(ScanActivity.EXTRA_SUSPICIOUS_LIST);
        assertEquals(3, list.size());
        assertEquals(3, next.getIntExtra(ScanActivity.EXTRA_MEMORY_SCAN_COUNT, 0));
        IgnoreItem black = im.getItemsByType("black").get(0);
        assertEquals(BLACK, black.packageName);
        assertEquals(1, black.risk);
        // The system app is never added to IgnoreManager.
        assertFalse(im.contains("com.sys"));
        assertEquals(2, im.countOf("white"));
    }

    @Test
    public void nothingFoundWithProtectionShowsSafe() throws Exception {
        installApp(BLACK, 0);
        im.add(item(BLACK, "black"));
        // The only black app is ignored and protection is on, so the test expects no virus and the
        // safe screen.
        im.ignore(BLACK);
        AppUtils.putBoolean(app, "SETTING_REAL_TIME_PROTECTION", true);
        Activity a = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Intent next = scan(a);
        assertEquals("0", text(a, R.id.text_virus_count));
        assertEquals(SafeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void closeStopsScan() throws Exception {
        Activity a = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Back finishes the activity. scan() still waits, and the null result shows no follow-up
        // screen was started.
        a.findViewById(R.id.button_back).performClick();
        assertTrue(a.isFinishing());
        assertNull(scan(a));
    }

    @Test
    public void ignoreManagerKeepsFlagAndRemoves() {
        IgnoreItem item = item("p", "white");
        im.add(item);
        im.ignore("p");
        // Updating an ignored item's category is expected to keep its ignored flag.
        item.category = "black";
        im.update(item);
        assertTrue(im.isIgnored("p"));
        assertEquals("black", im.getAllItems().get(0).category);
        im.remove("p");
        assertFalse(im.contains("p"));
    }

    @Test
    public void engineStopEndsScan() {
        ScanEngine engine = new ScanEngine(app);
        IgnoreItem item = item(BLACK, null);
        // Stopping before scan makes scan return without giving the item a category.
        engine.stop();
        engine.scan(Collections.singletonList(item));
        assertNull(item.category);
    }

    @Test
    public void iconRiskNoneOrDefaultVsOwn() {
        // A missing icon counts as risk 1, while the app's own safe icon counts as 0.
        assertEquals(1, AppUtils.iconRisk(null));
        assertEquals(0, AppUtils.iconRisk(app.getDrawable(R.drawable.icon_safe)));
    }
}
