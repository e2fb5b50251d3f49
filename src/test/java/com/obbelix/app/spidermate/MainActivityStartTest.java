/*
 * Launches MainActivity on a fixed 411 by 891 dp screen with native graphics and lets the main
 * looper settle. It then checks that the realm is open and the Play button is enabled. Finally it
 * walks the decor view to print every visible text and labelled button, and draws the same view
 * into a PNG. The walk and the bitmap both depend on the layout done by setup, so they only make
 * sense after setup and idle.
 */
package com.obbelix.app.spidermate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MainActivity launches, opens its realm and shows the main screen. Also the README's
 * start command: it prints what the first screen shows and draws it into target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityStartTest {

    @Test
    public void startsWithPlayEnabledOnceTheRealmIsOpen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.realm != null);
        Button play = activity.findViewById(R.id.btnPlay);
        assertTrue(play.isEnabled());
        assertFalse("the playing-now list got its first results",
                activity.findViewById(R.id.pbPlayingNow).getVisibility() == View.VISIBLE);

        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        describe(root, screen);
        System.out.println("First screen:\n" + screen);
        // The decor view has a real width and height only because setup ran a layout at the
        // configured size; a zero size would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the test run's working directory, and
        // FileOutputStream fails if the target directory does not exist there.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    // Lists the texts and buttons that are shown
    private static void describe(View view, StringBuilder out) {
        // A hidden or gone view prunes its whole subtree, since none of its children can be on
        // screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so text buttons are tagged here; image-only controls fall
        // through to the next branch and count as buttons only when clickable with a content
        // description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view instanceof Button ? "  [button] " : "  ").append(((TextView) view).getText()).append('\n');
        } else if (view.isClickable() && view.getContentDescription() != null) {
            out.append("  [button] ").append(view.getContentDescription()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
