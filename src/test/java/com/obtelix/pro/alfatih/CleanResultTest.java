/*
 * Robolectric tests of CleanResultActivity for both result types. start() launches it with 1536
 * freed bytes and a type, checks the freed text and which follow-up button is visible, clicks the
 * given button and asserts the activity finishes. next() names the activity that click started.
 */
package com.obtelix.pro.alfatih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obtelix.pro.alfatih.activity.CleanResultActivity;
import com.obtelix.pro.alfatih.activity.CleanScanActivity;
import com.obtelix.pro.alfatih.activity.DeepCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanResultTest {

    static Activity start(int type, int click) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanResultActivity.class)
                .putExtra("INTENT_STORAGE_FREED", 1536L).putExtra(AppConstants.INTENT_RESULT_TYPE, type);
        Activity activity = Robolectric.buildActivity(CleanResultActivity.class, intent).setup().get();
        // 1536 = 1.5 × 1024, shown as 1.5 KB.
        assertEquals("1.5 KB", ((TextView) activity.findViewById(R.id.text_freed)).getText().toString());
        // Type 0 shows only the deep clean button, and type 1 only the clean button.
        assertEquals(type == 0, activity.findViewById(R.id.button_deep_clean).getVisibility() == View.VISIBLE);
        assertEquals(type == 1, activity.findViewById(R.id.button_clean).getVisibility() == View.VISIBLE);
        activity.findViewById(click).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void afterJunkCleanOffersDeepClean() {
        // Type 0 is the type CleanScanActivity sends after a junk clean.
        assertEquals(DeepCleanActivity.class.getName(), next(start(0, R.id.button_deep_clean)));
    }

    @Test
    public void afterDeepCleanOffersClean() {
        assertEquals(CleanScanActivity.class.getName(), next(start(1, R.id.button_clean)));
    }

    @Test
    public void closeAndDoneFinish() {
        // Back and done finish without starting another screen.
        assertNull(shadowOf(start(0, R.id.button_back)).getNextStartedActivity());
        assertNull(shadowOf(start(1, R.id.button_done)).getNextStartedActivity());
    }
}
