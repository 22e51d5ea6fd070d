/*
 * Runs a five-question quiz. onCreate reads the chosen quiz's questions from the assets JSON and
 * hands them to a QuizPagerAdapter that backs the ViewPager, with one QuizFragment per page. The
 * Next button drives the flow through onNextPressed. It asks the current fragment for its choice
 * and stores the verdict in answeredCorrectly by page index. It then either advances the pager or,
 * on the last page, counts the true slots and launches QuizResultActivity. When that screen
 * returns with any result code, onActivityResult finishes this activity too.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lornetro.qurantajweed.Adapters.QuizPagerAdapter;
import com.lornetro.qurantajweed.Fragments.QuizFragment;
import com.lornetro.qurantajweed.Helper.QuizModelData;
import com.lornetro.qurantajweed.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The five questions of the quiz named by the "QuizIdentity" extra, one page each. Next records the
 * answer of the page shown; after the fifth, QuizResultActivity gets the number right and this
 * screen finishes when it returns.
 */
public class QuizPagerActivity extends AppCompatActivity {

    /**
     * Request code that ties the return from the result screen to onActivityResult; any value
     * works as long as both places use this constant.
     */
    private static final int QUIZ_RESULT_REQUEST = 1;
    /**
     * Fixed quiz length: it sizes answeredCorrectly, is passed to the adapter as the page count
     * and marks the last page in onNextPressed.
     */
    private static final int NUMBER_OF_QUESTIONS = 5;

    private ViewPager viewPager;
    private QuizPagerAdapter quizPagerAdapter;
    private int quizIdentity;
    /**
     * One slot per page, written only when Next is pressed on that page; slots start false, so a
     * page never confirmed counts as wrong in the tally.
     */
    private final boolean[] answeredCorrectly = new boolean[NUMBER_OF_QUESTIONS];

    /**
     * Reads the questions of one quiz from the assets file quiz_data.json, an object keyed by quiz
     * identity whose values are arrays of {"question", "options", "answer"}.
     */
    private ArrayList<QuizModelData> loadQuestions(int quizIdentity) throws IOException, JSONException {
        StringBuilder stringBuilder = new StringBuilder();
        // readLine drops line terminators, and JSON treats them only as whitespace, so joining the
        // lines without them still parses.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("quiz_data.json"), "UTF-8"));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line);
        }
        bufferedReader.close();
        // Keys are the quiz identity as a string, e.g. quizIdentity 3 reads the array under "3"; a
        // missing key makes getJSONArray throw JSONException, which onCreate turns into an
        // IllegalStateException naming the identity.
        JSONArray questions = new JSONObject(stringBuilder.toString()).getJSONArray(String.valueOf(quizIdentity));
        ArrayList<QuizModelData> quizData = new ArrayList<>();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONArray optionsJson = question.getJSONArray("options");
            String[] options = new String[optionsJson.length()];
            for (int j = 0; j < options.length; j++) {
                options[j] = optionsJson.getString(j);
            }
            // answer stays an option index, which QuizFragment compares with the checked radio
            // button id.
            quizData.add(new QuizModelData(question.getString("question"), options, question.getInt("answer")));
        }
        return quizData;
    }

    private void onNextPressed() {
        int page = viewPager.getCurrentItem();
        QuizFragment quizFragment = (QuizFragment) quizPagerAdapter.getFragment(page);
        // Refuses to move on until the shown page has a choice, so every recorded slot comes from
        // a real answer.
        if (!quizFragment.hasAnswer()) {
            Toast.makeText(this, "Please choose an answer", Toast.LENGTH_SHORT).show();
            return;
        }
        answeredCorrectly[page] = quizFragment.isAnsweredCorrectly();
        // Pages 0 to 3 advance the pager; page 4 falls through to the tally, e.g. three true slots
        // send result 3.
        if (page < NUMBER_OF_QUESTIONS - 1) {
            viewPager.setCurrentItem(page + 1);
            return;
        }
        int result = 0;
        for (boolean correct : answeredCorrectly) {
            if (correct) {
                result++;
            }
        }
        Intent intent = new Intent(this, QuizResultActivity.class);
        intent.putExtra("Quiz_Result", result);
        intent.putExtra("QuizIdentity", quizIdentity);
        // Started for a result only so that this activity learns when the result screen closes.
        startActivityForResult(intent, QUIZ_RESULT_REQUEST);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_pager);

        Toolbar toolbar = findViewById(R.id.activity_quiz_pager_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto_Bold.ttf"));
        toolbarTitle.setText("Quiz");

        // getExtras() must be non-null, so the launching intent has to carry extras, normally with
        // "QuizIdentity".
        quizIdentity = getIntent().getExtras().getInt("QuizIdentity");
        ArrayList<QuizModelData> quizData;
        try {
            quizData = loadQuestions(quizIdentity);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("No questions for quiz " + quizIdentity, e);
        }

        viewPager = findViewById(R.id.quiz_pager_viewpager);
        // The adapter gets the fixed page count alongside the loaded list.
        quizPagerAdapter = new QuizPagerAdapter(getSupportFragmentManager(), quizData, NUMBER_OF_QUESTIONS);
        viewPager.setAdapter(quizPagerAdapter);

        Button nextButton = findViewById(R.id.quiz_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QUIZ_RESULT_REQUEST) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the quiz without recording or sending anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
