/*
 * Robolectric tests of the junk clean flow on shadowed external storage. The helpers create sparse
 * files of chosen sizes, read a list row's label and size, and sum the lengths of a tree
 * recursively. The first test covers which caches are listed, their order and labels, the shown
 * total, what a clean deletes and keeps, and the freed-space extra. The second covers the end of a
 * scan that lists nothing.
 */
package com.obtelix.pro.alfatih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.activity.CleanResultActivity;
import com.obtelix.pro.alfatih.activity.CleanScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class CleanScanTest {

    /** Makes dir/f0, dir/f1... of the given sizes (sparse). */
    static File files(String dir, long... sizes) throws Exception {
        // Built under the same external storage root that createEntries uses for Android/data.
        File d = new File(Environment.getExternalStorageDirectory(), dir);
        d.mkdirs();
        for (int i = 0; i < sizes.length; i++) {
            try (RandomAccessFile f = new RandomAccessFile(new File(d, "f" + i), "rw")) {
                // setLength gives the file exactly that length without writing its bytes.
                f.setLength(sizes[i]);
            }
        }
        return d;
    }

    /** Label and size shown by a row. */
    static String row(ListView list, int i) {
        View v = list.getChildAt(i);
        return ((TextView) v.findViewById(R.id.text_label)).getText() + " " + ((TextView) v.findViewById(R.id.text_junk_size)).getText();
    }

    /**
     * Counts a directory's own length plus every descendant's, so the caller subtracts the root's
     * own length when needed.
     */
    static long du(File f) {
        long s = f.length();
        File[] l = f.listFiles();
        for (int i = 0; l != null && i < l.length; i++) s += du(l[i]);
        return s;
    }

    @Test
    public void scanListsCachesBySizeThenCleanDeletesThemAndReportsFreedSpace() throws Exception {
        // Three packages are installed; com.x below has a cache folder but is not installed.
        for (String p : new String[] {"com.a", "com.b", "com.c"}) TestSupport.installApp(p, 0);
        // With this label set, prepareEntry shows com.b as Bee, while com.a has none and falls
        // back to its package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.b").applicationInfo.nonLocalizedLabel = "Bee";
        File a = files("Android/data/com.a/cache", 1000);
        // 2000 + 1072 = 3072 bytes = 3 KB, larger than com.a's 1000 B, so Bee is row 0.
        File b = files("Android/data/com.b/cache", 2000, 1072);
        // No sizes are passed, so this cache folder is empty.
        File c = files("Android/data/com.c/cache");
        // A sibling of com.a's cache, so it must survive the clean.
        File kept = files("Android/data/com.a/files", 9000);
        File other = files("Android/data/com.x/cache", 5000);
        // Two levels up from com.a/cache is the Android/data folder.
        File data = a.getParentFile().getParentFile();
        String partition = Environment.getDataDirectory().getPath();
        // Arguments are path, block count, free blocks and available blocks; with the shadow's
        // 4096-byte blocks, 100 available blocks is the baseline.
        ShadowStatFs.registerStats(partition, 1000, 100, 100);

        CleanScanActivity activity = Robolectric.buildActivity(CleanScanActivity.class).setup().get();
        Button button = activity.findViewById(R.id.button_scan);
        button.performClick();
        TestSupport.idleUntil(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("Clean", button.getText().toString());
        ListView list = activity.findViewById(R.id.listview_junk);
        // Two rows, because com.c's cache is empty and com.x is not installed.
        assertEquals(2, list.getCount());
        assertEquals("Bee 3 KB", row(list, 0));
        assertEquals("com.a 1000 B", row(list, 1));
        // The total is the whole walked tree under Android/data, including com.a/files and com.x,
        // not only the listed caches.
        assertEquals(AppUtils.formatSize(du(data) - data.length()).first + " KB",
                ((TextView) activity.findViewById(R.id.text_total_size)).getText().toString());

        // Three more available blocks than before the scan.
        ShadowStatFs.registerStats(partition, 1000, 103, 103);
        button.performClick();
        assertFalse(a.exists() || b.exists());
        // The empty cache, the files folder and the uninstalled package's cache all stay.
        assertTrue(c.exists() && kept.exists() && other.exists());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // 103 − 100 = 3 blocks × 4096 = 12,288 bytes.
        assertEquals(3 * 4096L, result.getLongExtra("INTENT_STORAGE_FREED", -1));
        assertEquals(0, result.getIntExtra(AppConstants.INTENT_RESULT_TYPE, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanEndShowsFullTotalWhenNothingIsListed() throws Exception {
        TestSupport.installApp("com.mine.notes", 0);
        // The only installed app has a files folder and no cache.
        File data = files("Android/data/com.mine.notes/files", 80000).getParentFile().getParentFile();
        // A cache for a package that is not installed is walked but never listed.
        files("Android/data/com.not.installed/cache", 3576);
        files("Android/data/com.empty.one");
        CleanScanActivity activity = Robolectric.buildActivity(CleanScanActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.text_total_size);
        // the first poll's total is set, then the walk ends before that poll reads scanFinished
        total.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) {
                try { Thread.sleep(300); } catch (InterruptedException e) { throw new RuntimeException(e); }
                total.removeTextChangedListener(this);
            }
        });
        Button button = activity.findViewById(R.id.button_scan);
        button.performClick();
        // Runs the updater already posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.idleUntil(() -> button.getVisibility() == View.VISIBLE);
        // No entry qualified, so the count is 0.
        assertEquals("Found 0", ((TextView) activity.findViewById(R.id.text_scanning)).getText().toString());
        // Even with nothing listed, the total still covers every walked file under Android/data.
        assertEquals(AppUtils.formatSize(du(data) - data.length()).first + " KB", total.getText().toString());
    }
}
