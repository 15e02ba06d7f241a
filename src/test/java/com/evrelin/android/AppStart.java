/*
 * Launches the app through AppDriver, lays the window's decor view out at a fixed pixel size,
 * prints the class of the activity reached and every visible non-empty text found by a depth-first
 * walk of the view tree, then draws that laid-out tree into a bitmap and writes it as a PNG.
 * Native graphics mode lets text be measured and drawn into real pixels.
 */
package com.evrelin.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): starts the app in Robolectric as a phone does, prints the
 * activity reached and its visible texts, and saves a picture of the screen to
 * target/app-start.png. Not part of the normal test run (run by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void start() throws Exception {
        // launch follows every activity the start screen opens, so this is the last activity
        // reached, not necessarily the launcher one.
        Activity shown = AppDriver.launch();
        View root = shown.getWindow().getDecorView();
        // The xhdpi qualifier makes one dp two pixels, so the configured 360dp by 640dp screen is
        // exactly 720 by 1280 pixels; measure must come before layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("Activity reached: " + shown.getClass().getName());
        printTexts(root);
        // Same size as the layout above, so the drawing fills the bitmap with nothing cut off.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative path, resolved against the working directory; FileOutputStream throws if the
        // target directory does not exist.
        File out = new File("target/app-start.png");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen saved to " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE prunes its whole subtree, so its children's texts are
        // not printed even when they are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
