/*
 * Shows the basic lessons as swipeable pages in a ViewPager and keeps a custom toolbar title and
 * quiz icon in step with the visible page. onCreate reads the title, the starting page and a
 * Lesson_id flag from the launching intent. It then builds the toolbar through setupToolbar for
 * that first page, and onPageSelected repeats the same page-to-title table on every swipe. Both
 * paths share titleView and toolbar, and when the icon is shown they hand a quiz number to
 * openQuizOnIconTap, so a tap starts QuizPagerActivity. returnToMainOnBack, set only in onCreate,
 * makes Back and the Up button go to MainActivity.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.ads.ShowBanners;
import com.lornetro.qurantajweed.Adapters.BasicPagerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;
import com.lornetro.qurantajweed.ViewPagerUtils.DepthPageTransformer;

public class BasicPagerActivity extends AppCompatActivity implements OnFragmentInteractionListener,
    ViewPager.OnPageChangeListener {

    /**
     * Builds a new Typeface from the app's assets folder on each call; the name must match a
     * bundled asset file exactly.
     */
    private Typeface loadTypeface(String typefaceName)
    {
        return Typeface.createFromAsset(getAssets(), typefaceName);
    }

    private TextView titleView;
    private String toolbarTitle;
    /**
     * Zero-based index of the first page, read from the "page_identity" extra; both setupToolbar
     * and the pager's starting item use it.
     */
    private int pageIdentity;
    private Toolbar toolbar;
    /**
     * Set in onCreate only when the Lesson_id extra equals 1989; when true, Back and Up both open
     * MainActivity rather than just finishing.
     */
    private boolean returnToMainOnBack = false;

    /**
     * Must run after toolbarTitle and pageIdentity are read in onCreate, because it uses both. It
     * must also run before any page change, since onPageSelected reads the toolbar and titleView
     * fields filled here.
     */
    private void setupToolbar()
    {
        toolbar =  (Toolbar) findViewById(R.id.basic_pager_activity_toolbar_layout);
        setSupportActionBar(toolbar);
        // remove the initial title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Shows the Up arrow; taps on it arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // set the text view
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleView.setTypeface(loadTypeface("Roboto_Bold.ttf"));
        // The intent's title shows first; the switch below replaces it for pages 0 to 18, so it
        // remains only for other page values.
        titleView.setText(toolbarTitle);
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.toolbar_image_view);

        // Stays -1 for pages whose case sets no quiz number.
        int quizIdentity = -1;

       // Each case sets the title and whether the quiz icon shows; onPageSelected repeats this
       // table, so a change here needs the same change there.
       switch (pageIdentity)
       {
           case 0:
               titleView.setText(R.string.b_introduction);
               imageView.setVisibility(View.GONE);
               break;

           case 1:
               titleView.setText(R.string.b_etiquettes_of_holy_quran);
               imageView.setVisibility(View.GONE);
               break;


           case 2:
               titleView.setText(R.string.b_arabic_apphabets);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 2;
               break;

           case 3:
               titleView.setText(R.string.b_recognizing_the_dots);
               imageView.setVisibility(View.GONE);
               break;

           case 4:
               titleView.setText(R.string.b_pronounciation_of_letters);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 4;
               break;

           case 5:
               titleView.setText(R.string.b_similar_sound_letters);
               imageView.setVisibility(View.GONE);
               quizIdentity = 5;
               break;

           case 6:
               titleView.setText(R.string.b_bold_sound_letters);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 6;
               break;

           case 7:
               titleView.setText(R.string.b_throat_letters);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 7;
               break;

           case 8:
               titleView.setText(R.string.b_movements);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 8;
               break;

           case 9:
               titleView.setText(R.string.b_jazm);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 9;
               break;

           case 10:
               titleView.setText(R.string.b_tanween);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 10;
               break;

           case 11:
               titleView.setText(R.string.b_fataha_kasra);
               imageView.setVisibility(View.GONE);
               break;

           case 12:
               titleView.setText(R.string.b_maddah_letters);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 12;
               break;

           case 13:
               titleView.setText(R.string.b_leen_letters);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 13;
               break;

           case 14:
               titleView.setText(R.string.b_hamza);
               imageView.setVisibility(View.GONE);
               break;

           case 15:
               titleView.setText(R.string.b_shadd);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 15;
               break;

           case 16:
               titleView.setText(R.string.b_ghunna);
               imageView.setVisibility(View.GONE);
               break;

           case 17:
               titleView.setText(R.string.b_qalqalah);
               imageView.setVisibility(View.VISIBLE);
               quizIdentity = 17;
               break;

           case 18:
               titleView.setText(R.string.b_silent_letters);
               imageView.setVisibility(View.GONE);
               break;

       }

       // Only a visible icon gets a click listener; the check reads the icon's visibility, not
       // quizIdentity.
       if(imageView.getVisibility()==View.VISIBLE)
       {
           openQuizOnIconTap(imageView, quizIdentity);
       }
    }

    /**
     * Makes the toolbar icon open the given quiz. Both the first page and every page change set it.
     */
    private void openQuizOnIconTap(ImageView imageView, final int quizIdentity) {
           // Each call replaces any earlier listener on the same view, so the icon opens the quiz
           // of the last page handled.
           imageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   // Debounce shared through the static MainActivity.hLastClickTime: if the last
                   // recorded tap was at 5000 ms and this one is at 5600 ms, the 600 ms gap is
                   // under 1000, so the tap is dropped.
                   if (SystemClock.elapsedRealtime() - MainActivity.hLastClickTime < 1000){
                       return;
                   }
                   // Records the time before starting the quiz, so a quick second tap is caught by
                   // the check above.
                   MainActivity.hLastClickTime = SystemClock.elapsedRealtime();

                   Intent intent = new Intent(BasicPagerActivity.this, QuizPagerActivity.class);
                   intent.putExtra("QuizIdentity", quizIdentity);
                   startActivity(intent);
               }
           });
    }


    @Override
    public void onBackPressed()
    {
        // Starts MainActivity and closes this screen instead of returning to the activity below it
        // in the back stack; unlike the Up path, no Lesson_id extra is passed here.
        if(returnToMainOnBack)
        {
            startActivity(new Intent(BasicPagerActivity.this, MainActivity.class));
            finish();
        }

        else
            super.onBackPressed();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_basic_pager);

        // Both layout and adContainer are handed to ShowBanners.showbanner for the banner ad.
        FrameLayout layout = (FrameLayout) findViewById(R.id.layout_adView);

        FrameLayout adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        ShowBanners.showbanner(this, adContainer, layout);
        // getExtras() returns null for an intent without extras, so the launching intent must
        // carry them. A missing "page_identity" key reads as 0, the introduction page.
        toolbarTitle = getIntent().getExtras().getString("toolbar_title");
        pageIdentity = getIntent().getExtras().getInt("page_identity");

        // A missing Lesson_id reads as 0, leaving returnToMainOnBack false.
        if(getIntent().getExtras().getInt("Lesson_id")==1989)
            returnToMainOnBack = true;

        // Needs the values read above, and must precede the pager setup because onPageSelected
        // uses the toolbar fields it sets.
        setupToolbar();

        ViewPager viewPager = (ViewPager) findViewById(R.id.basic_pager_activity_viewpager);
        BasicPagerAdapter basicPagerAdapter = new BasicPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(basicPagerAdapter);
        // Moves to the starting page before the listener is added below, so onPageSelected is not
        // called for this page; setupToolbar has already set the toolbar for it.
        viewPager.setCurrentItem(pageIdentity);
        // true asks ViewPager to draw pages from last to first while this transformer animates
        // them.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.addOnPageChangeListener(this);

        AnalyticSingaltonClass.getInstance(this.getApplicationContext()).sendScreenAnalytics(getString(R.string.analytics_basic_detail_screen));

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    /**
     * Required by OnFragmentInteractionListener; lesson data sent from fragments is ignored here.
     */
    @Override
    public void onFragmentInteraction(int lesson_no, String lesson_title, String lesson_text) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // For the Up button: when the flag is set, MainActivity is reopened with Lesson_id 1989
        // passed along, and this screen is closed in either case.
        if(item.getItemId()==android.R.id.home)
        {
            if(returnToMainOnBack)
            {
                Intent intent = new Intent(BasicPagerActivity.this, MainActivity.class);
                intent.putExtra("Lesson_id", 1989);
                startActivity(intent);
            }
            finish();
        }

        // Calls through to the superclass even after home has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Looked up from the toolbar field on each call; that field is set in setupToolbar, so
        // pages must not change before onCreate has called it.
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.toolbar_image_view);

        // Defaults to 0 here, unlike -1 in setupToolbar; every case below that shows the icon
        // assigns its own number.
        int quizIdentity = 0;
        // position is the zero-based page index and maps to the same titles as pageIdentity does
        // in setupToolbar.
        switch (position)
        {
    case 0:
        titleView.setText(getString(R.string.b_introduction));
        imageView.setVisibility(View.GONE);
        break;

    case 1:
        titleView.setText(getString(R.string.b_etiquettes_of_holy_quran));
        imageView.setVisibility(View.GONE);
        break;

    case 2:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 2;
        titleView.setText(getString(R.string.b_arabic_apphabets));
        break;

    case 3:
        titleView.setText(getString(R.string.b_recognizing_the_dots));
        imageView.setVisibility(View.GONE);
        break;

    case 4:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 4;
        titleView.setText(getString(R.string.b_pronounciation_of_letters));
        break;

    case 5:
        imageView.setVisibility(View.GONE);
        titleView.setText(getString(R.string.b_similar_sound_letters));
        break;

    case 6:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 6;
        titleView.setText(getString(R.string.b_bold_sound_letters));
        break;

    case 7:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 7;
        titleView.setText(getString(R.string.b_throat_letters));
        break;

    case 8:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 8;
        titleView.setText(getString(R.string.b_movements));
        break;

    case 9:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 9;
        titleView.setText(getString(R.string.b_jazm));
        break;

    case 10:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 10;
        titleView.setText(getString(R.string.b_tanween));
        break;

    case 11:
        titleView.setText(getString(R.string.b_fataha_kasra));
        imageView.setVisibility(View.GONE);
        break;

    case 12:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 12;
        titleView.setText(getString(R.string.b_maddah_letters));
        break;

    case 13:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 13;
        titleView.setText(getString(R.string.b_leen_letters));
        break;

    case 14:
        imageView.setVisibility(View.GONE);
        titleView.setText(getString(R.string.b_hamza));
        break;

    case 15:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 15;
        titleView.setText(getString(R.string.b_shadd));
        break;

    case 16:
        titleView.setText(getString(R.string.b_ghunna));
        imageView.setVisibility(View.GONE);
        break;

    case 17:
        imageView.setVisibility(View.VISIBLE);
        quizIdentity = 17;
        titleView.setText(getString(R.string.b_qalqalah));
        break;

    case 18:
        imageView.setVisibility(View.GONE);
        titleView.setText(getString(R.string.b_silent_letters));
        break;
        }

        // Same rule as in setupToolbar: only a visible icon is given the quiz listener for this
        // page.
        if(imageView.getVisibility()==View.VISIBLE)
        {
            openQuizOnIconTap(imageView, quizIdentity);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


}
