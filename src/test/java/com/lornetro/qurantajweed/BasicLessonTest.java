/*
 * Drives the basic-lesson pager through MainActivity's Basic list under Robolectric, opening it
 * the way a user would. `openFromMain` taps a list row, catches the started intent and builds
 * `BasicPagerActivity` from it, keeping the controller in `opened`. `show` then turns pages and
 * returns the fragment view, and the tests read the toolbar, the quiz icon, the sounds played and
 * the call-state listeners. `@Before` has to reset the click clock and hook media-player creation
 * before any activity is built, because `players` only fills with players created after the hook
 * is in place.
 */
package com.lornetro.qurantajweed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornetro.qurantajweed.Activities.BasicPagerActivity;
import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.Activities.QuizPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasicLessonTest {

    /**
     * Shadows of every MediaPlayer created during the test, in creation order, so the test can
     * read which sound resources were loaded.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Static so helpers can keep the controller of the last opened lesson screen; the last test
     * needs it to drive pause, stop and destroy.
     */
    private static ActivityController<BasicPagerActivity> opened;
    /**
     * Lesson titles in list order; the pager index maps straight onto this array, so page 17's
     * title is `lessons[17]`.
     */
    private final String[] lessons = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.basic_tajweed_array);

    @Before
    public void recordSounds() {
        // Zeroes the static click time before each test so no value left by an earlier test
        // carries into this one.
        MainActivity.hLastClickTime = 0;
        // Every media source reports a 200 ms duration and no preparation delay, so players can be
        // created and started without real audio files.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The listener receives each new player's shadow, which is what `players` collects.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
    }

    /**
     * Idles queued work, then measures and lays out the window at 480x800 so RecyclerViews and the
     * pager bind their rows and pages, then idles again for work posted during layout.
     */
    private static void settle(Activity a) {
        ShadowLooper.idleMainLooper();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View v) {
        // Advances the looper clock one second before clicking, so clicks spaced that far apart
        // are never swallowed as too close together. `performClick` returns true only when a click
        // listener ran.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(v.performClick());
    }

    /**
     * Depth-first search for the first view that has a click listener, starting at the row itself.
     * It returns null when nothing in the subtree is clickable.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    private static void tapRow(View root, int listId, int row) {
        // `findViewHolderForAdapterPosition` returns a holder only for rows that are laid out, so
        // `settle` must run before this.
        tap(clickable(((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(row).itemView));
    }

    /**
     * Builds MainActivity, taps the given row of the Basic list and checks that the next started
     * intent targets `BasicPagerActivity`. It then builds that activity from the same intent, so
     * the extras the row put in reach the pager.
     */
    private static BasicPagerActivity openFromMain(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(main);
        tapRow(main.getWindow().getDecorView(), R.id.basic_recycler, row);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BasicPagerActivity.class.getName(), started.getComponent().getClassName());
        opened = Robolectric.buildActivity(BasicPagerActivity.class, started).setup();
        BasicPagerActivity a = opened.get();
        settle(a);
        return a;
    }

    private static View show(BasicPagerActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.basic_pager_activity_viewpager);
        // The page is set only when it differs, so showing the current page does not trigger a
        // needless page change.
        if (pager.getCurrentItem() != page) pager.setCurrentItem(page);
        settle(a);
        assertEquals(page, pager.getCurrentItem());
        // Finds the page fragment through the tag "android:switcher:<pagerId>:<position>", the tag
        // the support FragmentPagerAdapter gives each page it adds.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        assertNotNull("page " + page, f);
        assertNotNull("view of page " + page, f.getView());
        return f.getView();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static boolean iconShown(Activity a) {
        return a.findViewById(R.id.toolbar_image_view).getVisibility() == View.VISIBLE;
    }

    /**
     * Taps the toolbar icon and returns the `QuizIdentity` extra of the quiz it starts, or -1 when
     * the intent lacks it.
     */
    private static int quizOpenedByIcon(Activity a) {
        tap(a.findViewById(R.id.toolbar_image_view));
        Intent quiz = shadowOf(a).getNextStartedActivity();
        assertEquals(QuizPagerActivity.class.getName(), quiz.getComponent().getClassName());
        return quiz.getIntExtra("QuizIdentity", -1);
    }

    /** The call-state listeners that the pages have registered with the screen's telephony service. */
    static Map<?, ?> callListeners(Activity a) throws Exception {
        // Reads the shadow telephony manager's `phoneStateRegistrations` map by reflection. The
        // map is non-empty while any page still has a call-state listener registered.
        java.lang.reflect.Field registrations = ShadowTelephonyManager.class.getDeclaredField("phoneStateRegistrations");
        registrations.setAccessible(true);
        return (Map<?, ?>) registrations.get(shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)));
    }

    /**
     * Returns true when a shown TextView somewhere in the tree has text. On the way it fails the
     * test if any shown RecyclerView has no adapter or an empty one.
     */
    private static boolean showsContent(View v) {
        if (!v.isShown()) return false;
        RecyclerView.Adapter<?> grid = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() : null;
        assertTrue("empty grid", !(v instanceof RecyclerView) || grid != null && grid.getItemCount() > 0);
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            text |= showsContent(((ViewGroup) v).getChildAt(i));
        return text;
    }

    @Test
    public void tappingABasicRowOpensThatLessonWithItsTitlePageAndQuiz() {
        // Row 2 of the Basic list opens "Arabic Alphabets", shows page 2 with its text, and has a
        // quiz icon that opens quiz 2.
        BasicPagerActivity a = openFromMain(2);
        assertEquals("Arabic Alphabets", title(a));
        View page = show(a, 2);
        assertEquals(a.getString(R.string.arabic_alphabets_text), ((TextView) page.findViewById(R.id.fbd2_textview)).getText().toString());
        assertTrue(iconShown(a));
        assertEquals(2, quizOpenedByIcon(a));
    }

    @Test
    public void swipingUpdatesTitleAndQuizIconAndTheIconOpensTheShownPagesQuiz() {
        BasicPagerActivity a = openFromMain(2);
        // Page 3 has no quiz, so the icon is hidden; page 17 has one, and the icon follows the
        // page now shown rather than the page first opened.
        show(a, 3);
        assertEquals(lessons[3], title(a));
        assertFalse(iconShown(a));
        show(a, 17);
        assertEquals(lessons[17], title(a));
        assertTrue(iconShown(a));
        assertEquals(17, quizOpenedByIcon(a));
    }

    @Test
    public void tappingACardPlaysItsSoundOnEachGridFragmentAndListenerType() {
        BasicPagerActivity a = openFromMain(2);
        // The expected sound names follow page+1 and card+1: page 2 card 1 gives chapter3_2, page
        // 4 card 0 gives chapter5_1, page 17 card 2 gives chapter18_3, and page 11's second card
        // gives chapter12_2.
        tapRow(show(a, 2), R.id.fbd2_recyclerview, 1);
        tapRow(show(a, 4), R.id.fbd3_recyclerview, 0);
        tapRow(show(a, 17), R.id.fbd4_recyclerview, 2);
        tap(show(a, 11).findViewById(R.id.fbd7_cardview2));
        List<String> played = new ArrayList<>();
        for (ShadowMediaPlayer p : players) played.add(a.getResources().getResourceEntryName(p.getSourceResId()));
        assertEquals(Arrays.asList("chapter3_2", "chapter5_1", "chapter18_3", "chapter12_2"), played);
    }

    @Test
    public void everyBasicPageShowsItsTitleAndContentAndLeavesNoCallListenerWhenClosed() throws Exception {
        BasicPagerActivity a = openFromMain(0);
        // All 19 pages are visited from one opened activity. The title must follow each page, and
        // each page must show text.
        for (int i = 0; i < 19; i++) {
            View page = show(a, i);
            assertEquals(lessons[i], title(a));
            assertTrue("page " + i + " shows nothing", showsContent(page));
        }
        // Pages register a call-state listener while open; destroying the activity must unregister
        // every one of them.
        assertFalse(callListeners(a).isEmpty());
        opened.pause().stop().destroy();
        assertTrue(callListeners(a).isEmpty());
    }
}
