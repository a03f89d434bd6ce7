/*
 * Robolectric tests of BoostActivity. They fake the ActivityManager memory info and point
 * MyApplication.binaryPath at a shell script that logs its first argument. They check the meter
 * and available text, the freed amount shown after boosting, the argument the helper got, the
 * stored boost count, and that the freed text never goes negative.
 */
package com.obtelix.pro.alfatih;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.obtelix.pro.alfatih.activity.BoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    /**
     * 1 << 20 = 1,048,576 bytes.
     */
    static final long MB = 1 << 20;
    File log = new File("target/boost-arg");

    static void memory(long avail, long total) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // For example, memory(100, 400) reports 104,857,600 bytes available out of 419,430,400.
        info.availMem = avail * MB;
        info.totalMem = total * MB;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** Points the helper at a script that records its argument, then runs the given command. */
    void helper(String then) throws Exception {
        File f = new File("target/boost-wrap");
        // The script appends its first argument to the log and then runs the given command.
        Files.writeString(f.toPath(), "#!/bin/sh\necho $1 >> " + log.getAbsolutePath() + "\n" + then + "\n");
        f.setExecutable(true);
        // Deleted so each test reads only its own helper calls.
        log.delete();
        MyApplication.binaryPath = f.getAbsolutePath();
    }

    /** Clicks boost (twice), frees memory while the helper runs, returns "Free" text. */
    static String boost(Activity a, long availAfter, long total) throws Exception {
        a.findViewById(R.id.button_boost).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        a.findViewById(R.id.button_boost).performClick();
        Thread.sleep(500);
        memory(availAfter, total);
        TextView freed = a.findViewById(R.id.text_freed);
        // Waits until text_freed is non-empty, so the returned text is the first value written
        // there.
        TestSupport.idleUntil(() -> freed.getText().length() > 0);
        return freed.getText().toString();
    }

    @Test
    public void boostFreesMemoryAndCounts() throws Exception {
        // The argument is built before helper() replaces binaryPath, so the script execs the
        // previous binary with the same argument.
        helper("exec " + MyApplication.binaryPath + " \"$1\"");
        memory(100, 400);
        Activity a = Robolectric.buildActivity(BoostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 75 is the share not available: (400 − 100) / 400 = 75%.
        assertEquals(75, ((MemoryMeter) a.findViewById(R.id.memory_meter)).getValue());
        assertEquals("Available:  100M", ((TextView) a.findViewById(R.id.text_available)).getText().toString());

        // 150 MB available after minus 100 MB before gives 50 MB.
        assertEquals("Free:  50 MB", boost(a, 150, 400));
        // One log line means the helper ran once across both clicks.
        assertEquals("80\n", Files.readString(log.toPath()));
        assertEquals(1, AppUtils.getInt(a, AppConstants.BOOST_COUNT_KEY));
        // After 2.1 s of looper time, the available text shows the new 150M reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("Available:  150M", ((TextView) a.findViewById(R.id.text_available)).getText().toString());

        a.findViewById(R.id.button_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void capsHelperAndShowsNoNegativeGain() throws Exception {
        // The helper here only sleeps, so memory changes come from the test alone.
        helper("sleep 1");
        memory(2000, 4000);
        Activity a = Robolectric.buildActivity(BoostActivity.class).setup().get();
        // 1900 MB after against 2000 MB before would be a loss; it shows as 0 B.
        assertEquals("Free:  0 B", boost(a, 1900, 4000));
        assertEquals("900\n", Files.readString(log.toPath()));
    }
}
