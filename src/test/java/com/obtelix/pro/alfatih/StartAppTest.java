/*
 * Finds the launcher activity through the package manager, starts it and gathers visible texts
 * from its window and any dialog on top. The texts go to standard output, and the assertion
 * expects the storage-access prompt. Whatever is on screen is then drawn into a bitmap and written
 * as PNG. Native graphics mode makes the drawing produce real pixels.
 */
package com.obtelix.pro.alfatih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: starts the app through the manifest's launcher intent, prints what
 * the screen shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsStartScreen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one launcher entry is expected. Its class name is loaded and started with the
        // same intent.
        assertEquals(1, found.size());
        Class<? extends Activity> launched = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launched, launcher).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is its own window over the activity, so it is what gets drawn;
        // otherwise the activity window is.
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // The activity's texts are always collected. The dialog's are added only when it is the
        // screen, so nothing is read twice.
        if (screen != activity.getWindow().getDecorView()) {
            collectTexts(screen, texts);
        }
        System.out.println("Screen of " + launched.getSimpleName() + ":" + texts);
        assertTrue(texts.toString().contains("Storage access is needed"));

        // createBitmap rejects zero sizes, so each side is at least 1 pixel even for a view that
        // was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // INVISIBLE and GONE views both return here, which skips their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
