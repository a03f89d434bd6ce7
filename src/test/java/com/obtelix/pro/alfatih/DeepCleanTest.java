/*
 * Drives the deep-clean screen against files laid out on emulated storage by CleanScanTest.files.
 * Each test builds the activity, waits for its scan and ends in result(). The first test walks
 * selection, toasts, the detail dialog and the clean itself. The second checks that an empty scan
 * goes straight to the result.
 */
package com.obtelix.pro.alfatih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.obtelix.pro.alfatih.activity.CleanResultActivity;
import com.obtelix.pro.alfatih.activity.DeepCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DeepCleanTest {

    /**
     * Ten mebibytes: 10 << 20 = 10,485,760 bytes.
     */
    static final long MB10 = 10L << 20;

    /**
     * Polls until the activity finishes, since scan and clean complete asynchronously. It then
     * expects CleanResultActivity with result type 1 and returns that intent for further checks.
     */
    static Intent result(DeepCleanActivity activity) throws Exception {
        TestSupport.idleUntil(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra(AppConstants.INTENT_RESULT_TYPE, -1));
        return result;
    }

    @Test
    public void scanListsThumbnailsAndLargeFilesThenCleansTheSelected() throws Exception {
        File pics = CleanScanTest.files("DCIM/.thumbnails", 1000, 536);
        File movies = CleanScanTest.files("Movies", MB10);
        File big = new File(movies, "big.mp4");
        new File(movies, "f0").renameTo(big);
        // The 5000-byte file next to big.mp4 is expected not to be listed, which leaves two rows.
        CleanScanTest.files("Movies", 5000);

        DeepCleanActivity activity = Robolectric.buildActivity(DeepCleanActivity.class).setup().get();
        Button clean = activity.findViewById(R.id.button_dclean);
        TestSupport.idleUntil(() -> clean.getVisibility() == View.VISIBLE);
        ListView list = activity.findViewById(R.id.listview_dclean_junk);
        assertEquals(2, list.getCount());
        assertEquals("Thumbnail 1.5 KB", CleanScanTest.row(list, 0));
        assertEquals("Video File 10 MB", CleanScanTest.row(list, 1));

        clean.performClick();
        // Cleaning with nothing selected only shows a toast and stays on the screen.
        assertEquals("No Files Selected", ShadowToast.getTextOfLatestToast());
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("Clean 10 MB", clean.getText().toString());
        assertEquals("Long press show details", ShadowToast.getTextOfLatestToast());
        // A second click on row 1 deselects it, so the total becomes the thumbnails alone. The
        // toast count of 2 shows the long-press hint appeared only once.
        list.performItemClick(list.getChildAt(1), 1, 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("Clean 1.5 KB", clean.getText().toString());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(list.getChildAt(1).performLongClick());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DetailDialog);

        clean.performClick();
        // 1536 is 1000 + 536, the two thumbnail sizes. big.mp4 survives because it was deselected.
        assertEquals(1536L, result(activity).getLongExtra("INTENT_STORAGE_FREED", -1));
        assertEquals(0, pics.list().length);
        assertTrue(big.exists());
    }

    @Test
    public void nothingFoundGoesStraightToResult() throws Exception {
        // This file is one byte under MB10, and the test expects nothing listed and a direct jump
        // to the result.
        CleanScanTest.files("Download", MB10 - 1);
        DeepCleanActivity activity = Robolectric.buildActivity(DeepCleanActivity.class).setup().get();
        result(activity);
    }
}
