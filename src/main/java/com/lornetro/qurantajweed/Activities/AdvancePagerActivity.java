/*
 * Shows the advanced lessons as swipeable pages, opening at the page index passed in the intent
 * and keeping the toolbar title in step with the selected page. onCreate reads the intent extras,
 * tries to load stored quiz results, shows a banner unless purchased, sets up the toolbar and
 * pager, and reports a screen view. The flag set from the lesson id decides whether back and the
 * up button leave through MainActivity or simply finish. setupToolbar and onPageSelected share one
 * index-to-title mapping: setupToolbar applies it to the starting index, and onPageSelected
 * applies it to each later selection.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.GlobalClass;
import com.lornetro.ads.ShowBanners;
import com.lornetro.qurantajweed.Adapters.AdvancePagerAdapter;
import com.lornetro.qurantajweed.Fragments.DetailFragment12;
import com.lornetro.qurantajweed.Helper.ResultQuizModelData;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;
import com.lornetro.qurantajweed.ViewPagerUtils.DepthPageTransformer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AdvancePagerActivity extends AppCompatActivity implements OnFragmentInteractionListener, ViewPager.OnPageChangeListener {
    /**
     * Assigned in setupToolbar and read again in onPageSelected, so the toolbar must be set up
     * before the page listener is added.
     */
    private Toolbar toolbar;
    /**
     * Title from the intent, shown whenever the page index has no entry in the title mapping.
     */
    private String title;
    /**
     * Starting page index from the intent; it also picks the first toolbar title.
     */
    private int pageIdentity;

    /**
     * Application object cast from the application context; supplies the bold Roboto typeface for
     * the toolbar title.
     */
    GlobalClass hGlobalClass;

    //quiz results read from the results file
    private ArrayList<ResultQuizModelData> list;

    //set when opened with lesson id 1989; back then goes to MainActivity
    private boolean returnToMainOnBack = false;


    /**
     * Reads hFile.txt from the app's private files, joins its lines with no separator, and parses
     * the text as a JSON array of objects with an int quiz_identifier and a boolean first_run. For
     * [{"quiz_identifier":2,"first_run":true}] the list holds one entry built from 2 and true.
     */
    private void loadResults() throws IOException, JSONException {
        //result file data...
        String resultFileName = "hFile.txt";
        String hData;
        // A missing file makes openFileInput throw FileNotFoundException, which reaches the catch
        // in onCreate and leaves list unset.
        InputStream inputStream = openFileInput(resultFileName);

        if (inputStream != null) {
            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream);
            BufferedReader bufferedReader = new BufferedReader(
                    inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString = "";

            while ((receiveString = bufferedReader.readLine()) != null) {
                // Joining without newlines does not change the parse, because JSON ignores line
                // breaks between tokens.
                stringBuilder.append(receiveString);
            }
            inputStream.close();
            hData = stringBuilder.toString();
        } else {
            hData = "json";
        }

        JSONArray jsonArray = new JSONArray(hData);

        //initialize list
        list = new ArrayList<>();

        // The list is created only once the text parses as an array; a parse error or a missing
        // key aborts the method, and onCreate ignores the failure.
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(new ResultQuizModelData(jsonArray.getJSONObject(i).getInt("quiz_identifier"), jsonArray.getJSONObject(i).getBoolean("first_run")));
        }
    }

    /**
     * Installs the toolbar as the action bar with its own title hidden and the up arrow shown,
     * then writes the title into the custom toolbar_title view.
     */
    private void setupToolbar() {

        toolbar = findViewById(R.id.activity_advance_pager_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView hToolbarTextView = toolbar.findViewById(R.id.toolbar_title);
        hToolbarTextView.setTypeface(hGlobalClass.hRobotoBold);
        // The intent title is a fallback: indices 0 to 18 replace it below, so page_identity 3
        // shows a_stopping_signs while 25 keeps the intent title.
        hToolbarTextView.setText(title);


        switch (pageIdentity) {
            case 0:
                hToolbarTextView.setText(R.string.a_introduction);
                break;

            case 1:
                hToolbarTextView.setText(R.string.a_mukhraj_ul_huroof);
                break;

            case 2:
                hToolbarTextView.setText(R.string.a_mukhraj_ul_huroof_diagram);
                break;

            case 3:
                hToolbarTextView.setText(R.string.a_stopping_signs);
                break;

            case 4:
                hToolbarTextView.setText(R.string.a_throat_letters);
                break;

            case 5:
                hToolbarTextView.setText(R.string.a_bold_letters);
                break;

            case 6:
                hToolbarTextView.setText(R.string.a_silent_letters);
                break;

            case 7:
                hToolbarTextView.setText(R.string.a_qalqalah_letters);
                break;

            case 8:
                hToolbarTextView.setText(R.string.a_leen_letters);
                break;


            case 9:
                hToolbarTextView.setText(R.string.a_harkat);
                break;

            case 10:
                hToolbarTextView.setText(R.string.a_tanween);
                break;

            case 11:
                hToolbarTextView.setText(R.string.a_sukoon);
                break;

            case 12:
                hToolbarTextView.setText(R.string.a_shaddah);
                break;

            case 13:
                hToolbarTextView.setText(R.string.a_madd);
                break;

            case 14:
                hToolbarTextView.setText(R.string.a_nun_sakin);
                break;

            case 15:
                hToolbarTextView.setText(R.string.a_meem_sakin);
                break;

            case 16:
                hToolbarTextView.setText(R.string.a_rules_of_raa);
                break;

            case 17:
                hToolbarTextView.setText(R.string.a_rules_of_letter_laam);
                break;

            case 18:
                hToolbarTextView.setText(R.string.a_rules_of_hamza);
                break;

            default:
                break;
        }

    }

    /**
     * With the flag set, back opens MainActivity and finishes this screen instead of returning to
     * whatever started it.
     */
    @Override
    public void onBackPressed() {

        if (returnToMainOnBack) {
            Intent hIntent = new Intent(AdvancePagerActivity.this, MainActivity.class);
            startActivity(hIntent);
            finish();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //typeface load
        hGlobalClass = ((GlobalClass) getApplicationContext());

        // getExtras must be non-null for this screen; a missing Lesson_id reads as 0 and leaves
        // the flag false.
        int hExtraIdentifier = getIntent().getExtras().getInt("Lesson_id");
        if (hExtraIdentifier == 1989) {
            returnToMainOnBack = true;
        }

        // Any failure while loading results is swallowed, so the pager still opens.
        try {
            loadResults();
        } catch (Exception e) {

        }

        // The layout must be set before the banner containers and the pager are looked up.
        setContentView(R.layout.activity_advance_pager);
        //load the ads for every fragments.
        FrameLayout adViewLayout = findViewById(R.id.layout_adView);
        ShowBanners.showbanner(this, findViewById(R.id.ad_view_container), adViewLayout);

        ViewPager hViewPager = (ViewPager) findViewById(R.id.advance_pager_activity_viewpager);
        hViewPager.setPageTransformer(true, new DepthPageTransformer());

        // Both extras are read before setupToolbar, which uses them to pick the first title.
        title = getIntent().getExtras().getString("toolbar_title");
        pageIdentity = getIntent().getExtras().getInt("page_identity");
        setupToolbar();

        // The listener is added after the jump to the starting page, so that jump does not run
        // onPageSelected; setupToolbar has already set the title for it.
        hViewPager.setAdapter(new AdvancePagerAdapter(getSupportFragmentManager(), this));
        hViewPager.setCurrentItem(pageIdentity);
        hViewPager.addOnPageChangeListener(this);

        //screen analytics
        AnalyticSingaltonClass.getInstance(getApplicationContext()).sendScreenAnalytics(getString(R.string.analytics_advance_detail_screen));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(int position, String heading, String description) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        TextView hToolbarTextView = toolbar.findViewById(R.id.toolbar_title);


        hToolbarTextView.setTypeface(hGlobalClass.hRobotoBold);
        // Same mapping as setupToolbar: indices outside 0 to 18 keep the intent title.
        hToolbarTextView.setText(title);

        switch (position) {
            case 0:
                hToolbarTextView.setText(R.string.a_introduction);
                break;

            case 1:
                hToolbarTextView.setText(R.string.a_mukhraj_ul_huroof);
                break;

            case 2:
                hToolbarTextView.setText(R.string.a_mukhraj_ul_huroof_diagram);
                // Selecting the diagram page also resets the zoom on the image view held in
                // DetailFragment12's static field.
                DetailFragment12.hImageView.resetZoom();
                break;

            case 3:
                hToolbarTextView.setText(R.string.a_stopping_signs);
                break;

            case 4:
                hToolbarTextView.setText(R.string.a_throat_letters);
                break;

            case 5:
                hToolbarTextView.setText(R.string.a_bold_letters);
                break;

            case 6:
                hToolbarTextView.setText(R.string.a_silent_letters);
                break;

            case 7:
                hToolbarTextView.setText(R.string.a_qalqalah_letters);
                break;

            case 8:
                hToolbarTextView.setText(R.string.a_leen_letters);
                break;

            case 9:
                hToolbarTextView.setText(R.string.a_harkat);
                break;

            case 10:
                hToolbarTextView.setText(R.string.a_tanween);
                break;

            case 11:
                hToolbarTextView.setText(R.string.a_sukoon);
                break;

            case 12:
                hToolbarTextView.setText(R.string.a_shaddah);
                break;

            case 13:
                hToolbarTextView.setText(R.string.a_madd);
                break;

            case 14:
                hToolbarTextView.setText(R.string.a_nun_sakin);
                break;

            case 15:
                hToolbarTextView.setText(R.string.a_meem_sakin);
                break;

            case 16:
                hToolbarTextView.setText(R.string.a_rules_of_raa);
                break;

            case 17:
                hToolbarTextView.setText(R.string.a_rules_of_letter_laam);
                break;

            case 18:
                hToolbarTextView.setText(R.string.a_rules_of_hamza);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * The up button finishes this screen in both cases. With the flag set, it first opens
     * MainActivity and passes Lesson_id 1989 on, which back does not do.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                if (returnToMainOnBack) {
                    Intent hIntent = new Intent(AdvancePagerActivity.this, MainActivity.class);
                    hIntent.putExtra("Lesson_id", 1989);
                    startActivity(hIntent);
                }

                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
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
