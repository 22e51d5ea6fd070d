/*
 * Robolectric test that walks the app's start-up path without asserting anything. It resolves the
 * launcher intent and builds each activity through open. For every screen, show lays out the
 * window at 480 by 800, writes a numbered PNG and prints the visible texts. Between screens the
 * test advances the main looper's clock so delayed posts run, then opens the activity that the
 * previous screen started.
 */
package com.lornetro.qurantajweed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the app from its launcher entry as a device would,
 * waits out the splash, taps through the intro slides and prints what each screen shows, saving a
 * screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppStart {
    /**
     * Running count of screenshots, used as a file-name prefix so the files sort in visit order,
     * e.g. 01-, 02-.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(launch);
        show(activity);
        // Advances the paused main looper by five seconds, so work the first screen posted with a
        // delay of up to that long runs; getNextStartedActivity then returns the intent it fired.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        activity = open(shadowOf(activity).getNextStartedActivity());
        // the intro: Next through the slides, then Done
        for (int slide = 0; slide < 5; slide++) {
            show(activity);
            // Four Next taps, then Done on the fifth slide; find returns null if no shown view has
            // that text, and the click then throws a NullPointerException that fails the test.
            View next = find(activity.getWindow().getDecorView(), slide < 4 ? "Next" : "Done");
            next.performClick();
            // Lets the work posted by the click, such as a page change, run before the next
            // screenshot.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        activity = open(shadowOf(activity).getNextStartedActivity());
        show(activity);
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // Robolectric does not launch activities from intents on its own, so the class named in
        // the component is built and driven to resumed by setup().
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Matches the w480dp-h800dp mdpi qualifier, where one dp is one pixel, so the exact specs
        // fill the configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // after drawing, which also finishes a pager's scroll
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        System.out.println("   screenshot: " + file);
    }

    private static void printTexts(View view) {
        // Skips hidden views and views with no on-screen area, such as off-screen pager pages,
        // together with their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters whatever CharSequence type getText returns.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Depth-first in child order, so the first shown match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
