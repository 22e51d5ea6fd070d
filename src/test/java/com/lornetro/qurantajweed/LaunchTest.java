/*
 * Checks the splash screen's timed hand-off under Robolectric by advancing the main looper clock
 * in steps and reading the next started activity. The first splash in a test opens IntroActivity
 * and a later one opens MainActivity, so the splash keeps state between launches. Pausing the
 * splash cancels the pending hand-off, and resuming restarts a full five-second wait.
 */
package com.lornetro.qurantajweed;

import android.content.Intent;

import com.lornetro.qurantajweed.Activities.IntroActivity;
import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.Activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Advances the main looper by `millis` and returns the class name of any activity started
     * since the last check, or null if none was started.
     */
    private static String startedAfter(SplashScreenActivity splash, long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheIntroAfterFiveSecondsAndLaterRunsTheMainScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The hand-off must not happen at 4900 ms; the next 100 ms reach exactly 5000 ms, when the
        // intro starts and the splash finishes.
        assertNull(startedAfter(splash, 4900));
        assertEquals(IntroActivity.class.getName(), startedAfter(splash, 100));
        assertTrue(splash.isFinishing());

        // A second splash built in the same test goes to MainActivity, so the first run's outcome
        // persists between launches.
        SplashScreenActivity later = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedAfter(later, 5000));
    }

    @Test
    public void leavingTheSplashAndComingBackOpensTheNextScreenOnceFiveSecondsAfterTheReturn() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        assertNull(startedAfter(splash, 3000));
        // After 3000 ms the splash is paused; a further 1000 ms while paused starts nothing.
        controller.pause();
        assertNull(startedAfter(splash, 1000));
        controller.resume();
        // Counting from the resume, 4900 ms is still too early and 5000 ms opens the intro.
        // Another 10000 ms starts nothing more, so the hand-off fires only once.
        assertNull(startedAfter(splash, 4900));
        assertEquals(IntroActivity.class.getName(), startedAfter(splash, 100));
        assertNull(startedAfter(splash, 10000));
    }
}
