/*
 * Shows the score of a five-question quiz and keeps a private JSON file listing the quizzes passed
 * with a perfect score. onCreate reads the correct-answer count and quiz id from the launching
 * intent and loads the list with loadQuizResults. On a score of 5 it adds the quiz through
 * saveQuizResult if the quiz is not yet listed. Whether the quiz was just added, was already
 * listed or is absent picks the message about the advanced lesson, and the lesson names come from
 * the quiz id. Leaving by back or by the toolbar home button sets RESULT_OK before finishing.
 */
package com.lornetro.qurantajweed.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lornetro.AdsInterstitialAdMobAnalytics.AnalyticSingaltonClass;
import com.lornetro.ads.ShowBanners;
import com.lornetro.qurantajweed.Helper.ResultQuizModelData;
import com.lornetro.qurantajweed.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizResultActivity extends AppCompatActivity {

    private TextView quizIdentifierTextView, plainResultTextView, percentageTextView, correctAnswersTextView, incorrectAnswersTextView, recommendationTextView;

    private TextView toolbarTitle;

    //Json File Data
    private ArrayList<ResultQuizModelData> quizResults;

    private FrameLayout adViewContainer ;
    private FrameLayout adViewLayout;

    /**
     * Doesn't call super; it sets the result and finishes itself, taking the same exit path as the
     * toolbar home button.
     */
    @Override
    public void onBackPressed() {
        sendResultToParent();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);


        adViewLayout = findViewById(R.id.layout_adView);
        adViewContainer = findViewById(R.id.ad_view_container);

        ShowBanners.showbanner(this,adViewContainer,adViewLayout);


        // Both setup calls must run before the texts are set at the end of onCreate, since they
        // bind toolbarTitle and the result text views.
        setupToolbar();

        bindViews();

        // Despite the "Quiz_Result" key, this is the number of correct answers (0 to 5), not a
        // percentage; formatPercentage derives the percent. Both extras must be present, since getExtras() is
        // dereferenced directly.
        int correctAnswers = getIntent().getExtras().getInt("Quiz_Result");

        int quizIdentifier = getIntent().getExtras().getInt("QuizIdentity");

        // isFound means the quiz id is in the stored list; firstRun means this call wrote it to
        // the file. Both stay false when the score is below 5 and the quiz was never stored.
        boolean isFound = false;

        boolean firstRun = false;

        if (correctAnswers == 5) {



            // loadQuizResults throws FileNotFoundException when the file has never been written
            // and JSONException when its text doesn't parse. Either case saves this quiz and loads
            // again.
            try {

                loadQuizResults();

            }
            catch (Exception e){

                // With no file, this writes a one-entry array holding this quiz, so the reload and
                // the search below find it and set isFound.
                saveQuizResult(correctAnswers, quizIdentifier);

                try {
                    loadQuizResults();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                    firstRun = true;

                e.printStackTrace();
            }





            // Linear search by quiz id; it stops at the first match, so repeated entries for one
            // id don't change the outcome.
            if (quizResults != null && quizResults.size() > 0) {


                for (int i = 0; i < quizResults.size(); i++) {

                    if (quizResults.get(i).gethQuizIdentifier() == quizIdentifier) {

                        isFound = true;

                        break;
                    }
                }
            }



            // Reached when the list loaded but didn't hold this quiz. The entry is appended and
            // the result counts as newly unlocked.
            if (!isFound) {
                saveQuizResult(correctAnswers, quizIdentifier);
                isFound = true;
                firstRun = true;
            }


        } else {

            // A score below 5 only reads the file and never saves, so only a perfect score unlocks
            // a lesson. A missing file leaves quizResults null and isFound false.
            try {

                loadQuizResults();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            if (quizResults != null && quizResults.size() > 0) {


                for (int i = 0; i < quizResults.size(); i++) {

                    if (quizResults.get(i).gethQuizIdentifier() == quizIdentifier) {

                        isFound = true;

                        break;
                    }
                }
            }


        }


        String advanceLesson = "";

        String basicLesson = "";
        // Each known quiz id picks a basic and an advanced lesson name. Any other id falls through
        // to the shaddah pair.
        if (quizIdentifier == 2) {

            advanceLesson = getString(R.string.a_mukhraj_ul_huroof);

            basicLesson = getString(R.string.arabic_alphabets_lessons);
        } else if (quizIdentifier == 4) {

            advanceLesson = getString(R.string.a_mukhraj_ul_huroof_diagram);

            basicLesson = getString(R.string.pronounciation_of_letters_lessons);
        } else if (quizIdentifier == 6) {

            advanceLesson = getString(R.string.a_bold_letters);

            basicLesson = getString(R.string.bold_sound_lessons);
        } else if (quizIdentifier == 7) {

            advanceLesson = getString(R.string.a_throat_letters);

            basicLesson = getString(R.string.throat_and_lips_letters_lessons);
        } else if (quizIdentifier == 8) {

            advanceLesson = getString(R.string.a_harkat);

            basicLesson = getString(R.string.movement_lessons);
        } else if (quizIdentifier == 9) {

            advanceLesson = getString(R.string.a_sukoon);

            basicLesson = getString(R.string.jazm_lessons);
        } else if (quizIdentifier == 10) {

            advanceLesson = getString(R.string.a_tanween);

            basicLesson = getString(R.string.tanween_lessons);
        } else if (quizIdentifier == 12) {

            advanceLesson = getString(R.string.a_madd);

            basicLesson = getString(R.string.maddah_letter_lessons);
        } else if (quizIdentifier == 13) {

            advanceLesson = getString(R.string.a_leen_letters);

            basicLesson = getString(R.string.leen_letters_lessons);
        } else if (quizIdentifier == 17) {

            advanceLesson = getString(R.string.a_qalqalah_letters);

            basicLesson = getString(R.string.qalqalah_lessons);
        } else {

            advanceLesson = getString(R.string.a_shaddah);

            basicLesson = getString(R.string.shadd_lessons);
        }


        // Replaces the "Quiz Result" title set in setupToolbar.
        toolbarTitle.setText("Results of " + basicLesson);

        quizIdentifierTextView.setText(basicLesson);
        plainResultTextView.setText("Your Result");
        // Example: 3 correct answers show "60.0 % ".
        percentageTextView.setText(formatPercentage(correctAnswers) + " % ");
        correctAnswersTextView.setText("Correct Answers: " + correctAnswers);
        // Assumes five questions; for example, 3 correct gives 2 incorrect.
        incorrectAnswersTextView.setText("Incorrect Answers: " + String.valueOf(5 - correctAnswers));



        // firstRun is only ever set on a score of 5. So: 5 and newly stored shows congratulations;
        // 5 and already stored, or below 5 with the quiz stored from an earlier perfect score,
        // shows already unlocked; below 5 with nothing stored asks for a perfect score. Example: a
        // 3 after an earlier 5 for the same id takes the third branch.
        if (isFound && firstRun) {

            if (correctAnswers == 5) {

                recommendationTextView.setText(getString(R.string.congratulations_you_have_unlocked) + advanceLesson + getString(R.string.in_advance_lessons));

            } else {

                recommendationTextView.setText(getString(R.string.you_have_already_unlocked)  + advanceLesson + getString(R.string.in_advance_lessons));

            }

        } else if (correctAnswers == 5  && !firstRun) {

            recommendationTextView.setText(getString(R.string.you_have_already_unlocked) + advanceLesson + getString(R.string.in_advance_lessons));

        }else if (correctAnswers < 5  && !firstRun && isFound) {

            recommendationTextView.setText(getString(R.string.you_have_already_unlocked) + advanceLesson + getString(R.string.in_advance_lessons));

        } else {

            recommendationTextView.setText(getString(R.string.get_a_perfect_scrore_to_unlock) + advanceLesson + getString(R.string.in_advance_lessons));

        }
        AnalyticSingaltonClass.getInstance(getApplicationContext()).sendScreenAnalytics(getString(R.string.analytics_quiz_result_screen));
    }

    /**
     * Reads all of hFile.txt, joining lines without separators, and parses it as a JSON array. It
     * rebuilds quizResults from each object's quiz_identifier and first_run; the stored result
     * field isn't read. Errors go to the caller, and a key missing midway leaves the list partly
     * filled.
     */
    private void loadQuizResults() throws IOException, JSONException {

        // Throws FileNotFoundException when the file doesn't exist, rather than returning null.
        InputStream inputStream = openFileInput("hFile.txt");

        String json = "json";

        if (inputStream != null) {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            StringBuilder stringBuilder = new StringBuilder();

            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }

            inputStream.close();
            json = stringBuilder.toString();

        }

        JSONArray quizResultsJsonArray = new JSONArray(json);

        quizResults = new ArrayList<>();

        for (int i = 0; i < quizResultsJsonArray.length(); i++) {

            quizResults.add(new ResultQuizModelData(quizResultsJsonArray.getJSONObject(i).getInt("quiz_identifier"), quizResultsJsonArray.getJSONObject(i).getBoolean("first_run")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reads the font from the app's assets anew on every call, with no caching.
     */
    private Typeface loadTypeface(String fileName) {
        return Typeface.createFromAsset(getAssets(), fileName);
    }

    /**
     * Appends one object holding quiz_identifier, first_run and result to the stored array, then
     * rewrites the whole file. It doesn't check for an existing entry with the same id, so callers
     * search first. A missing file starts a new array.
     */
    private void saveQuizResult(int result, int quizIdentifier) {

        JSONArray quizResultArray = new JSONArray();

        String json = "json";

        boolean isFileFound = false;

        try {
            InputStream inputStream = openFileInput("hFile.txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();

                json = stringBuilder.toString();
                isFileFound = true;

            }
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // If the stored text fails to parse, the exception skips the append and quizResultArray
        // keeps the empty array made above, so an empty array is written.
        if (isFileFound) {
            try {

                quizResultArray = new JSONArray(json);


                JSONObject quizResultJsonObject = new JSONObject();

                quizResultJsonObject.put("quiz_identifier", quizIdentifier);
                // Always false. The firstRun flag in onCreate comes from whether onCreate saved,
                // not from this field.
                quizResultJsonObject.put("first_run", false);
                quizResultJsonObject.put("result", result);

                quizResultArray.put(quizResultJsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            quizResultArray = new JSONArray();
            JSONObject quizResultJsonObject = new JSONObject();

            try {
                quizResultJsonObject.put("quiz_identifier", quizIdentifier);
                quizResultJsonObject.put("first_run", false);
                quizResultJsonObject.put("result", result);

                quizResultArray.put(quizResultJsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        String jsonArrayString = quizResultArray.toString();


        try {
            // MODE_PRIVATE replaces the file contents, so the array written here becomes the whole
            // file. getBytes uses the platform's default charset.
            FileOutputStream fos = openFileOutput("hFile.txt", MODE_PRIVATE);
            fos.write(jsonArrayString.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts correct answers out of 5 to a percent, truncated to at most two decimals. Going
     * through float and back always yields one decimal place: 4 gives 80, then "80", then "80.0".
     * For 0 to 5 the value is a whole multiple of 20, so no decimal separator reaches parseFloat.
     * The digits are ASCII in every locale, as parseFloat reads no others.
     */
    private String formatPercentage(int result) {

        DecimalFormat decimalFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // Dividing by 5f keeps float division; dividing by the int 5 would truncate every score
        // below 5 to 0.
        String percentageStringForm = decimalFormat.format(result / 5f * 100);
        float percentage = Float.parseFloat(percentageStringForm);
        return String.valueOf(percentage);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow enabled in setupToolbar arrives as android.R.id.home and exits like back;
        // super still runs afterwards.
        if (id == android.R.id.home) {
            sendResultToParent();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns RESULT_OK with an empty intent, so the caller learns only that this screen closed.
     * getParent() is non-null only for an embedded child activity, whose result must be set on the
     * parent.
     */
    private void sendResultToParent() {
        Intent returnIntent = new Intent();

        if (getParent() == null) {
            setResult(Activity.RESULT_OK, returnIntent);
        } else {
            getParent().setResult(Activity.RESULT_OK, returnIntent);
        }
    }

    /**
     * Binds the six result views and gives each a bold or light Roboto face from assets. It must
     * run before onCreate writes into these views.
     */
    private void bindViews() {
        quizIdentifierTextView = findViewById(R.id.quiz_identifier_textview);
        plainResultTextView = findViewById(R.id.plain_quiz_result_textview);
        percentageTextView = findViewById(R.id.percentage_textview_quiz_result_activity);
        correctAnswersTextView = findViewById(R.id.correct_answer_textview_quiz_result_activity);
        incorrectAnswersTextView = findViewById(R.id.incorrect_answer_textview_quiz_result_activity);
        recommendationTextView = findViewById(R.id.recommendation_textview_quiz_result_activity);

        quizIdentifierTextView.setTypeface(loadTypeface("Roboto_Bold.ttf"));
        plainResultTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
        percentageTextView.setTypeface(loadTypeface("Roboto_Bold.ttf"));
        correctAnswersTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
        incorrectAnswersTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
        recommendationTextView.setTypeface(loadTypeface("Roboto_Bold.ttf"));

    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.activity_quiz_result_toolbar);
        setSupportActionBar(toolbar);

        // The default title is hidden because the custom TextView inside the toolbar shows it
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(loadTypeface("Roboto_Bold.ttf"));
        toolbarTitle.setText("Quiz Result");
    }
}
