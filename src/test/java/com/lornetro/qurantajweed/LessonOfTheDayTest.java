/*
 * Tests the daily lesson-of-the-day notification end to end under Robolectric. Starting
 * MainActivity schedules a repeating alarm whose broadcast intent `alarmIntent` recovers.
 * `receive` hands that intent straight to `LessonOfTheDayReciever` and reads the single posted
 * notification, whose content intent opens a lesson pager. The drawer's notification dialog turns
 * the alarm on or off and stores the choice in preferences, and a recorded perfect quiz widens
 * which advanced lessons the receiver may pick.
 */
package com.lornetro.qurantajweed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Activities.AdvancePagerActivity;
import com.lornetro.qurantajweed.Activities.BasicPagerActivity;
import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.Activities.QuizResultActivity;
import com.lornetro.qurantajweed.Notification.LessonOfTheDayReciever;
import com.lornetro.qurantajweed.Prefrences.NotificationPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LessonOfTheDayTest {

    @Before
    public void resetTapClock() {
        // Zeroes the static click time before each test so no value from an earlier test carries
        // in.
        MainActivity.hLastClickTime = 0;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Lays out MainActivity's window so the drawer list binds its rows, then taps drawer row 2 to
     * open the notification dialog. Option 0 must read "turn on" and option 1 "turn off"; the
     * chosen item is selected and confirmed with the positive button. The one-second idle first
     * keeps the tap from landing too close to an earlier click.
     */
    private static void setNotifications(MainActivity main, int option) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        RecyclerView drawer = main.findViewById(R.id.left_drawer);
        // The drawer is never opened here; `performClick` fires the row's listener whether or not
        // the drawer is visible.
        drawer.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.drawer_row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(app().getString(option == 0 ? R.string.notification_trun_on : R.string.notification_turn_off),
                list.getAdapter().getItem(option).toString());
        list.performItemClick(list.getAdapter().getView(option, null, list), option, option);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent alarmIntent() {
        startMain();
        // Starting MainActivity schedules the alarm on a fresh run. The alarm's PendingIntent
        // gives back the broadcast intent that the receiver would get.
        return shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent();
    }

    private static Notification receive(Intent alarm) {
        // The receiver is called directly with the alarm intent, without a real broadcast.
        new LessonOfTheDayReciever().onReceive(app(), alarm);
        List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is listed even after many calls, so every call replaces the
        // same notification rather than adding another.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static Intent lesson(Intent alarm, Class<?> kind) {
        // Posts notifications until one opens the wanted pager class, since the receiver picks
        // basic or advanced at random.
        while (true) {
            Intent open = shadowOf(receive(alarm).contentIntent).getSavedIntent();
            if (open.getComponent().getClassName().equals(kind.getName())) return open;
        }
    }

    private static void assertBackToMain(Activity lesson, int lessonId) {
        Intent next = shadowOf(lesson).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A missing `Lesson_id` reads as 0, which is what plain back-navigation is expected to
        // send.
        assertEquals(lessonId, next.getIntExtra("Lesson_id", 0));
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void firstStartSchedulesTheDailyEightOClockBroadcastOnceAndLaterStartsDoNot() {
        startMain();
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        // The alarm is an RTC wakeup alarm that repeats every day, and its first trigger falls at
        // 8:00:00 local time.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals("8:0:0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
        ShadowPendingIntent pending = shadowOf(alarm.operation);
        assertTrue(pending.isBroadcast());
        Intent sent = pending.getSavedIntent();
        assertEquals(LessonOfTheDayReciever.class.getName(), sent.getComponent().getClassName());
        assertEquals(app().getString(R.string.lesson_of_the_day_noti_message), sent.getStringExtra("message"));
        assertEquals(app().getString(R.string.lesson_of_the_day_noti_title), sent.getStringExtra("title"));

        ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        startMain();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void drawerNotificationOffCancelsTheAlarmAndOnSchedulesItAgainWithTheStateReadBackFromDisk() {
        MainActivity main = startMain();
        setNotifications(main, 1);
        // Choosing "off" stores state 1 and cancels the alarm, and a fresh MainActivity then
        // schedules nothing.
        assertEquals(1, new NotificationPrefs(app()).hGetNotificationState());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        startMain();
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // Clears the alarm preferences and marks the alarm as not running, so turning it back on
        // goes down the path that schedules a new alarm.
        app().getSharedPreferences("ALARM_MANAGER", Context.MODE_PRIVATE).edit().clear()
                .putString("ALARM_STATE", new String("not_running")).commit();
        setNotifications(main, 0);
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void receiverPostsOneNotificationOpeningARandomBasicOrUnlockedAdvancedLessonOfTheDay() {
        // The manifest registers exactly one receiver for `LessonOfTheDayReciever`.
        assertEquals(1, app().getPackageManager().queryBroadcastReceivers(new Intent(app(), LessonOfTheDayReciever.class), 0).size());
        Intent alarm = alarmIntent();
        // Advanced pages expected to stay locked while no quiz is recorded.
        List<Integer> locked = Arrays.asList(1, 2, 4, 5, 7, 8, 9, 10, 11, 12, 13);
        Set<Boolean> kinds = new HashSet<>();
        // Runs at least 40 times and keeps going, up to 300, until both basic and advanced lessons
        // have been seen.
        for (int i = 0; i < 300 && (i < 40 || kinds.size() < 2); i++) {
            Notification shown = receive(alarm);
            Intent open = shadowOf(shown.contentIntent).getSavedIntent();
            boolean basic = open.getComponent().getClassName().equals(BasicPagerActivity.class.getName());
            if (!basic) assertEquals(AdvancePagerActivity.class.getName(), open.getComponent().getClassName());
            kinds.add(basic);
            int page = open.getIntExtra("page_identity", -1);
            assertTrue(page >= 0 && page <= 18);
            // Every lesson opened from the notification carries `Lesson_id` 1989, unlike the 0
            // sent by a plain back press.
            assertEquals(1989, open.getIntExtra("Lesson_id", 0));
            if (!basic) assertFalse(locked.contains(page));
            String[] titles = app().getResources().getStringArray(basic ? R.array.basic_tajweed_array : R.array.advance_tajweed_array);
            // The notification text is the alarm's message followed by the chosen lesson's title
            // from the basic or advanced array; for example, page 2 of the basic array appends
            // that lesson's title.
            assertEquals(alarm.getStringExtra("message") + titles[page], shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(alarm.getStringExtra("title"), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
        assertEquals(2, kinds.size());
    }

    @Test
    public void withAQuizPassedTheAdvancedLessonOfTheDayIsOneThatIsOpen() {
        // A perfect score of 5 on quiz 2 is recorded through QuizResultActivity, which should
        // unlock advanced page 1.
        Robolectric.buildActivity(QuizResultActivity.class, new Intent(app(), QuizResultActivity.class)
                .putExtra("Quiz_Result", 5).putExtra("QuizIdentity", 2)).setup();
        Intent alarm = alarmIntent();
        // The same locked set as before, but without page 1.
        List<Integer> locked = Arrays.asList(2, 4, 5, 7, 8, 9, 10, 11, 12, 13);
        Set<Integer> pages = new HashSet<>();
        // Stops as soon as page 1 has been drawn, with a cap of 300 draws; every page drawn must
        // be one that is open.
        for (int i = 0; i < 300 && !pages.contains(1); i++) {
            int page = lesson(alarm, AdvancePagerActivity.class).getIntExtra("page_identity", -1);
            assertFalse("locked lesson " + page, locked.contains(page));
            pages.add(page);
        }
        assertTrue(pages.contains(1));
    }

    @Test
    public void backAndUpFromALessonOpenedByTheNotificationReturnToMainActivity() {
        Intent alarm = alarmIntent();
        Intent basic = lesson(alarm, BasicPagerActivity.class);
        BasicPagerActivity back = Robolectric.buildActivity(BasicPagerActivity.class, basic).setup().get();
        // The back press returns to MainActivity with no lesson id, while the toolbar's home item
        // passes 1989 back. Both paths finish the lesson screen.
        back.onBackPressed();
        assertBackToMain(back, 0);

        BasicPagerActivity up = Robolectric.buildActivity(BasicPagerActivity.class, basic).setup().get();
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertBackToMain(up, 1989);

        AdvancePagerActivity advanced = Robolectric.buildActivity(AdvancePagerActivity.class, lesson(alarm, AdvancePagerActivity.class)).setup().get();
        advanced.onBackPressed();
        assertBackToMain(advanced, 0);
    }
}
