/*
 * Hosts the app's home screen: a toolbar, a tab strip over a view pager of lesson lists, a side
 * drawer of actions, and a banner ad with a remove-ads button. Drawer taps arrive through onClick
 * and are routed by position in selectDrawerItem, and lesson picks arrive through
 * onFragmentInteraction and open a pager activity. A daily lesson reminder is driven by two stored
 * flags: the notification choice (0 on, 1 off) and the alarm state ("running" or "not_running").
 * These flags decide whether onCreate and the notification dialog schedule or cancel the repeating
 * broadcast. onCreate must set up the toolbar before the drawer, because the drawer code uses the
 * support action bar.
 */
package com.lornetro.qurantajweed.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.ads.ShowBanners;
import com.lornetro.payments.ExtensionKt;
import com.lornetro.payments.PaymentSingleton;
import com.lornetro.qurantajweed.Adapters.DrawerRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.FragmentPagerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.Notification.LessonOfTheDayReciever;
import com.lornetro.qurantajweed.Prefrences.AlarmManagerPrefs;
import com.lornetro.qurantajweed.Prefrences.NotificationPrefs;
import com.lornetro.qurantajweed.R;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements OnItemClickListener, OnFragmentInteractionListener {

    private DrawerLayout drawerLayout;
    private RecyclerView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Both titles are set to the activity title in onCreate, so opening and closing the drawer
     * currently swap between equal values.
     */
    private CharSequence mainTitle;
    private CharSequence drawerTitle;
    private String[] drawerTitles;
    private DrawerRecyclerAdapter drawerAdapter;
    /**
     * Counts lesson openings since the last interstitial, cycling 0 to 1 and back to 0 when an ad
     * is shown.
     */
    private int adCounter = 0;
    public static long hLastClickTime = 0;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FrameLayout adViewLayout, adContainer;
    private ImageView removeAdButton;
    /**
     * Public static row marker that the Home drawer action resets to 1 before asking the drawer
     * adapter to redraw.
     */
    public static int hDrawerRow = 1;

    private Typeface loadTypeface(String title) {
        return Typeface.createFromAsset(getAssets(), title);
    }

    /**
     * The one-element array is a mutable holder that the anonymous listeners can write to, because
     * captured locals must be effectively final. It starts at the stored notification state, so
     * the radio list opens with the current choice checked. Only the OK button acts on the
     * selection, and Cancel leaves both preferences untouched.
     */
    private void showChoiceDialog(final CharSequence[] options, String title) {
        final int state[] = {0};
        final NotificationPrefs notificationPrefs = new NotificationPrefs(MainActivity.this);
        state[0] = notificationPrefs.hGetNotificationState();
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.Dialog);
        CharSequence titleText = Html.fromHtml("<b>" + title + "</b>");
        builder.setTitle(titleText);
        builder.setSingleChoiceItems(options, state[0], new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                // Only indices 0 and 1 are recorded, so any other index leaves the previous
                // selection in place.
                switch (i) {

                    case 0: {
                        state[0] = 0;
                        break;
                    }
                    case 1: {
                        state[0] = 1;
                        break;
                    }
                }

            }
        });
        builder.setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Index 1 (turn off): store the off state, mark the alarm not running, and cancel
                // the daily broadcast. Cancellation matches the pending intent by component and
                // request code 0, which is the same pair scheduleLessonAlarm uses; intent extras
                // play no part in the match.
                if (state[0] == 1) {
                    notificationPrefs.hSetNotificationState(1);
                    AlarmManagerPrefs alarmManagerPrefs = new AlarmManagerPrefs(MainActivity.this);
                    alarmManagerPrefs.hSetStateNotRunning();
                    Intent alarmIntent = new Intent(MainActivity.this, LessonOfTheDayReciever.class);
                    PendingIntent pendingintent = PendingIntent.getBroadcast(MainActivity.this, 0, alarmIntent, 0);
                    AlarmManager alarmManager = (AlarmManager) MainActivity.this.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingintent);
                    AnalyticSingaltonClass.getInstance(MainActivity.this.getApplicationContext()).sendEventAnalytics("notification","notification_off");
                } else {
                    // Index 0 (turn on): the alarm is scheduled only when the stored state says it
                    // is not running. This avoids registering it a second time when the user
                    // confirms "on" while it is already active.
                    AlarmManagerPrefs alarmManagerPrefs = new AlarmManagerPrefs(MainActivity.this);
                    if(alarmManagerPrefs.hGetAlarmState().equals("not_running"))
                        scheduleLessonAlarm();
                    alarmManagerPrefs.hSetStateRunning();
                    notificationPrefs.hSetNotificationState(0);
                    AnalyticSingaltonClass.getInstance(MainActivity.this.getApplicationContext()).sendEventAnalytics("notification","notification_on");
                }
            }
        }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Shows a plain message with one or two buttons labelled from options. options must hold at
     * least one label, and only the first two are used. Both buttons just close the dialog. For
     * example, showDisclaimer passes a single "OK", which takes the one-button branch.
     */
    private void showMessageDialog(CharSequence[] options, String title, String message) {

        int len = options.length;
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.Dialog);
        CharSequence titleText = Html.fromHtml("<b>" + title + "</b>");
        builder.setTitle(titleText);
        builder.setMessage(message);

        if (len == 1) {
            builder.setCancelable(true).setPositiveButton(options[0], new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            builder.setCancelable(true).setPositiveButton(options[0], new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                }
            }).setNegativeButton(options[1], new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alert1 = builder.create();
            alert1.show();
        }
    }


    /**
     * The order of the labels matters: index 0 is "turn on" and index 1 is "turn off", matching
     * the stored states 0 and 1 that showChoiceDialog reads and writes.
     */
    private void showNotificationOptions() {
        CharSequence[] options = new CharSequence[]{getString(R.string.notification_trun_on), getString(R.string.notification_turn_off)};
        showChoiceDialog(options, this.getResources().getString(R.string.notification));
    }

    private void showDisclaimer() {
        CharSequence[] options = new CharSequence[]{"OK"};
        showMessageDialog(options, this.getResources().getString(R.string.disclaimer_title), this.getResources().getString(R.string.disclaimer_message));
    }

    /**
     * Must run after setupToolbar, since getSupportActionBar is only non-null once
     * setSupportActionBar has been called. The adapter gets this activity as its click listener,
     * so drawer taps come back through onClick.
     */
    private void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (RecyclerView) findViewById(R.id.left_drawer);
        drawerTitles = getResources().getStringArray(R.array.drawer_titles);
        drawerAdapter = new DrawerRecyclerAdapter(this, drawerTitles, this);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        drawerList.setLayoutManager(llm);
        drawerList.setItemAnimator(new DefaultItemAnimator());
        drawerList.setAdapter(drawerAdapter);
        drawerList.setHasFixedSize(true);


        // On each open or close the toggle sets the action bar title and invalidates the options
        // menu, so onCreateOptionsMenu runs again.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(mainTitle);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle(drawerTitle);
                invalidateOptionsMenu();
            }
        };


        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }


    /**
     * With an empty back stack only the drawer is closed. Otherwise one fragment is popped and the
     * pager, tabs and default title are restored, because those views are hidden while a fragment
     * is shown.
     */
    private void handleBackNavigation() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            drawerLayout.closeDrawer(drawerList);

        } else {
            getSupportFragmentManager().popBackStack();
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setText(this.getResources().getString(R.string.toolbar_title));

        }
    }

    private void openPlayStore() {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lornetro.tajweed_quran"));
        startActivity(store);
    }

    /**
     * Starts the purchase flow only when no purchase is recorded; otherwise it only shows a toast.
     * The remove-ads button in onCreate uses the same check.
     */
    private void openSubscription() {

        if(!ExtensionKt.isAlreadyPurchased() ) {
            ExtensionKt.subscription(this);
        }else {
            Toast.makeText(this, "Already purchased", Toast.LENGTH_SHORT).show();
        }

    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_activity_toolbar_layout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(loadTypeface("Roboto_Bold.ttf"));
    }

    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tajweed Quran");
        shareIntent.putExtra(
                android.content.Intent.EXTRA_TEXT, getString(R.string.share_app) + "\n" + getString(R.string.share_app_link));
        startActivity(Intent.createChooser(shareIntent, "Share App!"));
    }

    /**
     * Registers a broadcast to LessonOfTheDayReciever that repeats every day from 08:00:00 local
     * time on the current date. If 08:00 has already passed today, the first trigger time lies in
     * the past. FLAG_UPDATE_CURRENT lets a later call replace the title and message extras on the
     * existing pending intent. The alarm is then marked running so onCreate and the dialog do not
     * schedule it again.
     */
    private void scheduleLessonAlarm() {
        final Intent alarmIntent = new Intent(this, LessonOfTheDayReciever.class);
        alarmIntent.putExtra("message", getString(R.string.lesson_of_the_day_noti_message));
        alarmIntent.putExtra("title", getString(R.string.lesson_of_the_day_noti_title));
        final PendingIntent pendingintent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) MainActivity.this.getSystemService(Context.ALARM_SERVICE);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 8);
        time.set(Calendar.MINUTE, 00);
        time.set(Calendar.SECOND, 00);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingintent);
        AlarmManagerPrefs alarmManagerPrefs = new AlarmManagerPrefs(this);
        alarmManagerPrefs.hSetStateRunning();
    }

    /**
     * Position indexes follow the drawer_titles array: 0 Home, 1 notifications, 2 subscription, 3
     * store page, 4 share, 5 disclaimer; any other value only closes the drawer. The drawer is
     * closed after every choice.
     */
    private void selectDrawerItem(int position) {
        switch (position) {
            case 0:
                // Home clears the whole fragment back stack. popBackStack is asynchronous, so the
                // count that handleBackNavigation checks right after may still include those
                // entries. In that case its else branch restores the pager, tabs and title.
                hDrawerRow = 1;
                drawerAdapter.notifyDataSetChanged();
                if (getSupportFragmentManager().getBackStackEntryCount() > 0)
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                handleBackNavigation();
                break;
            case 1:
                showNotificationOptions();
                break;
            case 2:
                openSubscription();
                break;
            case 3:
                openPlayStore();
                break;
            case 4:
                shareApp();
                break;
            case 5:
                showDisclaimer();
                break;
            default:
                break;
        }
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Parses each "m:ss.mmm" string into total milliseconds. For example, "1:05.250" gives 1*60000
     * + 5*1000 + 250 = 65250. The part after the dot is read as a plain integer, so "1:05.5" gives
     * 65005. Surrounding whitespace is trimmed first.
     */
    public int[] convertToMillisMinutes(String arg[]) {
        int position = 0;
        int timeInMillisMinutes[] = new int[arg.length];
        // The try wraps the whole loop, so the first malformed entry stops parsing. That entry and
        // all later slots stay 0, and the partly filled array is still returned. For example, a
        // missing colon or dot makes the index access throw.
        try {
            for (String time : arg) {
                time = time.trim();
                String minSecMill[] = time.split(":");
                int min = Integer.parseInt(minSecMill[0]);
                String secMill[] = minSecMill[1].split("\\.");
                int sec = Integer.parseInt(secMill[0]);
                int mill = Integer.parseInt(secMill[1]);
                int milli = (min * (60 * 1000)) + (sec * 1000) + mill;
                timeInMillisMinutes[position++] = milli;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return timeInMillisMinutes;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment singleton is given every result first. The banner area is hidden only when
        // it reports the result as handled and a purchase is now recorded.
        boolean result = PaymentSingleton.Companion.getInstance().handleActivityResult(requestCode, resultCode, data);


        if(result && ExtensionKt.isAlreadyPurchased()){
            adViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With no fragments stacked, back asks for confirmation before leaving, and only "Exit" calls
     * the default back handling. With fragments stacked, all are popped and the Home drawer action
     * runs, so a single back press always returns to the tabbed list.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            drawerLayout.closeDrawer(drawerList);
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(MainActivity.this, R.style.Dialog);
            builder.setMessage(R.string.exit_alert_message);
            CharSequence title = Html.fromHtml("<b>Exit App</b>");
            builder.setTitle(title);
            builder.setCancelable(true);
            builder.setPositiveButton("Exit",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MainActivity.super.onBackPressed();
                        }
                    });

            builder.setNegativeButton("Back",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            selectDrawerItem(0);
        }
    }

    /**
     * Entry point for drawer row taps from DrawerRecyclerAdapter. Only the position is used.
     */
    @Override
    public void onClick(View view, int position, String data) {
        selectDrawerItem(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passing the new configuration lets the toggle reload its indicator for the changed
        // configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adViewLayout = (FrameLayout) findViewById(R.id.layout_adView);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        removeAdButton = (ImageView) findViewById(R.id.adRemove);

        //Banner Ad
        ShowBanners.showInterstitial();
        ShowBanners.showbanner(this,adContainer,adViewLayout);
        removeAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!ExtensionKt.isAlreadyPurchased()) {

                    ExtensionKt.subscription(MainActivity.this);
                }else {

                    Toast.makeText(MainActivity.this, "Already purchased", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Both drawer titles start as the activity's own title.
        mainTitle = drawerTitle = getTitle();
        setupToolbar();
        setupDrawer();
        Bundle extras = getIntent().getExtras();
        int lessonId = 0;
        if (extras != null)
            lessonId = extras.getInt("Lesson_id");
        // A Lesson_id extra of 1989 makes the screen run the Home drawer action once the pager is
        // set up. A missing extra leaves lessonId at 0.
        boolean isLessonOfTheDay = lessonId == 1989;

        tabLayout = (TabLayout) findViewById(R.id.main_activity_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.main_activity_viewpager);
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // This has to come after the pager and tabs are assigned, because handleBackNavigation may
        // touch those views.
        if (isLessonOfTheDay)
            selectDrawerItem(0);
        AlarmManagerPrefs alarmManagerPrefs = new AlarmManagerPrefs(MainActivity.this);
        // state 1 means notifications were turned off
        boolean notificationsOff = new NotificationPrefs(MainActivity.this).hGetNotificationState() == 1;
        // The reminder is scheduled on launch only when the user has not turned notifications off
        // and no alarm is recorded as running. A fresh install with both flags at their defaults
        // therefore depends on what those preference classes return by default.
        if (!notificationsOff && alarmManagerPrefs.hGetAlarmState().equals("not_running"))
            scheduleLessonAlarm();
        AnalyticSingaltonClass.getInstance(this.getApplicationContext()).sendScreenAnalytics(this.getString(R.string.analytics_index_screen));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(int page_identity, String Pager_Tab_Name, String toolbar_title) {
        switch (toolbar_title) {
            case "Basic Lessons":
                Intent intent = new Intent(this, BasicPagerActivity.class);
                intent.putExtra("toolbar_title", toolbar_title);
                intent.putExtra("page_identity", page_identity);
                intent.putExtra("Pager_Tab_Name", Pager_Tab_Name);
                startActivity(intent);
                // An interstitial is shown on every second lesson opened, and the count is shared
                // by both categories. From 0, the first opening moves the counter to 1 with no ad.
                // The second shows the ad and resets the counter to 0.
                if (adCounter == 1) {
                    ShowBanners.showInterstitial();
                    adCounter = 0;
                } else {
                    adCounter++;
                }
                break;
            case "Advance Lessons":
                intent = new Intent(this, AdvancePagerActivity.class);
                intent.putExtra("toolbar_title", toolbar_title);
                intent.putExtra("page_identity", page_identity);
                intent.putExtra("Pager_Tab_Name", Pager_Tab_Name);
                startActivity(intent);
                if (adCounter == 1) {
                    ShowBanners.showInterstitial();
                    adCounter = 0;
                } else {
                    adCounter++;
                }
                break;
            default:
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes taps on the home icon to open or close the drawer. Other items fall
        // through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setTitle(CharSequence title) {
        // toolbarTitle is only assigned in setupToolbar, so this override relies on that having
        // run before any setTitle call.
        toolbarTitle.setText(title);
        super.setTitle(title);
    }
}
