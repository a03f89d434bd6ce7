/*
 * A Robolectric test of the about list. It checks the header and first item text, that clicking
 * the header starts nothing, and that the share row starts a chooser wrapping a plain-text SEND
 * intent. It also checks that the third row starts the AppConstants.INTENT_ANTIVIRUS object itself
 * and that back finishes the activity.
 */
package com.obtelix.pro.alfatih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelix.pro.alfatih.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void rowsShareRateAndClose() {
        Activity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview_about);
        assertEquals("Support us", ((TextView) list.getChildAt(0).findViewById(R.id.setting_group_item_text)).getText().toString());
        assertEquals("Share with friends", ((TextView) list.getChildAt(1).findViewById(R.id.setting_item_text)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // The header row starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        list.performItemClick(list.getChildAt(2), 2, 0);
        // assertSame checks identity, so the activity must start that very Intent object rather
        // than an equal copy.
        assertSame(AppConstants.INTENT_ANTIVIRUS, shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.button_back).performClick();
        assertTrue(a.isFinishing());
    }
}
