/*
 * Exercises MainActivity's main screen under Robolectric: the Basic and Advanced tabs and lists,
 * the drawer rows, the exit dialog and the About screens. It also covers the time-string parser
 * `convertToMillisMinutes`. `main()` lays out a very tall window so every list row is bound. `tap`
 * spaces clicks a second apart and drains the looper, so started intents and dialogs can be read
 * right after. Each test then reads the next started intent or the latest dialog or toast to check
 * what a tap did.
 */
package com.lornetro.qurantajweed;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.material.tabs.TabLayout;
import com.lornetro.ads.InterstitialAdsSingleton;
import com.lornetro.payments.ExtensionKt;
import com.lornetro.qurantajweed.Activities.BasicPagerActivity;
import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.Fragments.AboutUsActivity;
import com.lornetro.qurantajweed.Fragments.AboutUsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetClickClock() {
        // Zeroes the static click time before each test so no value from an earlier test carries
        // in.
        MainActivity.hLastClickTime = 0;
    }

    private static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View root = a.getWindow().getDecorView();
        // The window is 8000 px tall so that all 19 rows of each list are laid out and
        // `findViewHolderForAdapterPosition` finds every one.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        return a;
    }

    private static void tap(View v) {
        // A one-second idle before the click keeps it from landing too close to an earlier one.
        // Idling after lets posted work such as dialogs and intents complete.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(MainActivity a, int list, int pos) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Collects the text of each row in adapter order. Every row must be laid out, or the holder
     * lookup returns null.
     */
    private static List<String> texts(MainActivity a, int list, int text) {
        RecyclerView rv = a.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(text)).getText().toString());
        return out;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenListsBothTabsAndOpensBasicLessonWithInterstitialEverySecondTime() {
        MainActivity a = main();
        assertEquals(app.getString(R.string.toolbar_title), ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.main_activity_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Basic", tabs.getTabAt(0).getText().toString());
        assertEquals("Advanced", tabs.getTabAt(1).getText().toString());
        String[] basic = app.getResources().getStringArray(R.array.basic_tajweed_array);
        // The Basic list must hold all 19 lesson titles, and both lists must match their string
        // arrays in order.
        assertEquals(19, basic.length);
        assertEquals(Arrays.asList(basic), texts(a, R.id.basic_recycler, R.id.basic_item_recycler_text));
        assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.advance_tajweed_array)),
                texts(a, R.id.advance_recycler, R.id.advance_item_recycler_text));

        // The listener counts each time the shared interstitial opens; a one-element array lets
        // the anonymous class change it.
        int[] shown = {0};
        InterstitialAdsSingleton.getInstance().getAd().setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                shown[0]++;
            }
        });
        tap(row(a, R.id.basic_recycler, 2).findViewById(R.id.basic_item_recycler_card));
        Intent lesson = shadowOf(a).getNextStartedActivity();
        assertEquals(BasicPagerActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(2, lesson.getIntExtra("page_identity", -1));
        assertEquals("Basic Lessons", lesson.getStringExtra("toolbar_title"));
        // The first lesson tap starts `BasicPagerActivity` at page 2 with no interstitial. The
        // second tap starts page 0 and opens the interstitial once, so it shows on every second
        // lesson opened.
        assertEquals(0, shown[0]);
        tap(row(a, R.id.basic_recycler, 0).findViewById(R.id.basic_item_recycler_card));
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("page_identity", -1));
        assertEquals(1, shown[0]);
    }

    @Test
    public void drawerRowsGoHomeBuyRateShareAndShowDisclaimer() {
        MainActivity a = main();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        View list = a.findViewById(R.id.left_drawer);
        // Opening the drawer without animation makes it count as open at once.
        drawer.openDrawer(list, false);
        assertTrue(drawer.isDrawerOpen(list));
        tap(row(a, R.id.left_drawer, 1).findViewById(R.id.drawer_row));
        // Drawer row 1 closes the drawer. The idle and `computeScroll` let its closing settle,
        // after which the tab pager and tab bar must be visible.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(list));
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_activity_viewpager).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_activity_tab_layout).getVisibility());

        tap(row(a, R.id.left_drawer, 3).findViewById(R.id.drawer_row));
        // Drawer row 3 must show no toast and leave the app not purchased.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ExtensionKt.isAlreadyPurchased());

        tap(row(a, R.id.left_drawer, 4).findViewById(R.id.drawer_row));
        // Drawer row 4 sends an ACTION_VIEW intent to the store listing; row 5 wraps a text share
        // in a chooser.
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.lornetro.tajweed_quran"), rate.getData());

        tap(row(a, R.id.left_drawer, 5).findViewById(R.id.drawer_row));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the share message and the link, separated by a newline.
        assertEquals(app.getString(R.string.share_app) + "\n" + app.getString(R.string.share_app_link), share.getStringExtra(Intent.EXTRA_TEXT));

        // Drawer row 6 shows the disclaimer in an AlertDialog, read from its title and message
        // views.
        tap(row(a, R.id.left_drawer, 6).findViewById(R.id.drawer_row));
        assertEquals(app.getString(R.string.disclaimer_title), text(dialog(), androidx.appcompat.R.id.alertTitle));
        assertEquals(app.getString(R.string.disclaimer_message), text(dialog(), android.R.id.message));
    }

    @Test
    public void backAtRootAsksToExitAndExitFinishes() {
        MainActivity a = main();
        // Back on the main screen does not finish the activity at once; it opens an "Exit App"
        // dialog, and only its positive button finishes it.
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        AlertDialog d = dialog();
        assertEquals("Exit App", text(d, androidx.appcompat.R.id.alertTitle));
        assertEquals(app.getString(R.string.exit_alert_message), text(d, android.R.id.message));
        assertFalse(a.isFinishing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutActivityAndFragmentShowTheAboutTexts() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(app.getString(R.string.about_text_two), ((TextView) about.findViewById(R.id.txt_about_two)).getText().toString());
        assertEquals(app.getString(R.string.about_text_three), ((TextView) about.findViewById(R.id.txtAboutThree)).getText().toString());

        // The fragment is hosted in a bare FragmentActivity and committed with `commitNow`, so its
        // view exists as soon as the call returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutUsFragment fragment = new AboutUsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(app.getString(R.string.about_text_two), ((TextView) fragment.getView().findViewById(R.id.txt_about_two)).getText().toString());
        assertEquals(app.getString(R.string.about_text_three), ((TextView) fragment.getView().findViewById(R.id.txtAboutThree)).getText().toString());
    }

    @Test
    public void convertToMillisMinutesConvertsAndStopsAtAMalformedEntry() {
        // Built but not set up, because `convertToMillisMinutes` needs no layout or lifecycle.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).get();
        // "01:02.500" gives 1×60000 + 2×1000 + 500 = 62500. " 0:05.7 " is trimmed and gives 5000 +
        // 7 = 5007, because the part after the dot is added as plain milliseconds, not as tenths.
        assertArrayEquals(new int[]{62500, 5007}, a.convertToMillisMinutes(new String[]{"01:02.500", " 0:05.7 "}));
        // "15" has no colon or dot. The result keeps 1250 for the first entry and leaves 0 for
        // "15" and for every entry after it, since parsing stops there.
        assertArrayEquals(new int[]{1250, 0, 0}, a.convertToMillisMinutes(new String[]{"00:01.250", "15", "00:02.000"}));
    }
}
