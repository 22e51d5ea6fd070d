/*
 * Covers the quiz flow and the advanced-lesson screens under Robolectric. `takeQuiz` answers five
 * questions right or wrong and leaves a `QuizResultActivity` intent behind. Building that activity
 * records a perfect score in the app file hFile.txt, which `recorded` reads back. The recorded
 * quizzes unlock advanced rows in MainActivity and widen what the advanced lesson screens allow.
 * Other tests check that the advanced pager shows every page, plays card sounds, resets the
 * diagram's zoom and removes its call-state listeners on destroy.
 */
package com.lornetro.qurantajweed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornetro.qurantajweed.Activities.AdvancePagerActivity;
import com.lornetro.qurantajweed.Activities.MainActivity;
import com.lornetro.qurantajweed.Activities.QuizPagerActivity;
import com.lornetro.qurantajweed.Activities.QuizResultActivity;
import com.lornetro.qurantajweed.Adapters.AdvanceRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.AdvancedMukhroojRecyclerAdapter;
import com.lornetro.qurantajweed.Fragments.DetailFragment12;
import com.lornetro.qurantajweed.Helper.QuizModelData;

import com.ortiz.touchview.TouchImageView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizAndAdvanceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadows of created media players in creation order, filled by the listener set before each
     * test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void sounds() {
        // Each media source reports 200 ms and no preparation delay, so players can start without
        // real audio.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment page(FragmentActivity a, int viewId, int position) {
        // The support FragmentPagerAdapter tags each page "android:switcher:<viewId>:<position>";
        // the result is null until that page has been created.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewId + ":" + position);
    }

    /**
     * For each of the five questions, pressing next with no choice must toast and stay on page i.
     * It then taps the right option, or for `false` the one after it wrapping by option count, and
     * presses next. So `true,false,true,false,true` scores 3.
     */
    private QuizPagerActivity takeQuiz(int quizId, boolean... right) {
        QuizPagerActivity quiz = Robolectric.buildActivity(QuizPagerActivity.class,
                new Intent(app, QuizPagerActivity.class).putExtra("QuizIdentity", quizId)).setup().get();
        ViewPager pager = quiz.findViewById(R.id.quiz_pager_viewpager);
        View next = quiz.findViewById(R.id.quiz_next_button);
        for (int i = 0; i < 5; i++) {
            next.performClick();
            settle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals("Please choose an answer", ShadowToast.getTextOfLatestToast());
            Fragment f = page(quiz, R.id.quiz_pager_viewpager, i);
            int answer = ((QuizModelData) f.getArguments().getSerializable("quiz_item")).getAnswer();
            RadioGroup options = f.getView().findViewById(R.id.quiz_options_radiogroup);
            // Indexing the radio group's children by the answer value assumes the answer index
            // matches the option's child position.
            options.getChildAt(right[i] ? answer : (answer + 1) % options.getChildCount()).performClick();
            // The toast is cleared so the next question's check sees only the toast raised by its
            // own empty press.
            ShadowToast.reset();
            next.performClick();
            settle();
        }
        // The quiz stays open after the fifth answer; it only starts the result screen and waits
        // for its result.
        assertFalse(quiz.isFinishing());
        return quiz;
    }

    private static Intent sentResult(QuizPagerActivity quiz, int score, int quizId) {
        // The result screen is started for a result, so the quiz can react when it closes.
        Intent sent = shadowOf(quiz).getNextStartedActivityForResult().intent;
        assertEquals(QuizResultActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(score, sent.getIntExtra("Quiz_Result", -1));
        assertEquals(quizId, sent.getIntExtra("QuizIdentity", -1));
        return sent;
    }

    private static String advice(Activity result) {
        return ((TextView) result.findViewById(R.id.recommendation_textview_quiz_result_activity)).getText().toString();
    }

    private QuizResultActivity result(Intent intent) {
        return Robolectric.buildActivity(QuizResultActivity.class, intent).setup().get();
    }

    private String advice(int score, int quizId) {
        return advice(result(new Intent(app, QuizResultActivity.class).putExtra("Quiz_Result", score).putExtra("QuizIdentity", quizId)));
    }

    private String unlockText(int prefix, int lesson) {
        return app.getString(prefix) + app.getString(lesson) + app.getString(R.string.in_advance_lessons);
    }

    private List<Integer> recorded() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // No file yet means no quiz has been recorded, so the list is empty.
        if (!app.getFileStreamPath("hFile.txt").exists()) return ids;
        try (InputStream in = app.openFileInput("hFile.txt")) {
            // The "\\A" delimiter makes the scanner return the whole stream as one token, which is
            // parsed as a JSON array of objects holding `quiz_identifier`.
            JSONArray a = new JSONArray(new Scanner(in).useDelimiter("\\A").next());
            for (int i = 0; i < a.length(); i++) ids.add(a.getJSONObject(i).getInt("quiz_identifier"));
        }
        return ids;
    }

    private ActivityController<AdvancePagerActivity> advance(int pageIdentity) {
        // Supplies the same extras MainActivity sends: a toolbar title, the page to open and that
        // page's title from the advanced array.
        Intent i = new Intent(app, AdvancePagerActivity.class).putExtra("toolbar_title", "Advance Lessons")
                .putExtra("page_identity", pageIdentity).putExtra("Pager_Tab_Name", app.getResources().getStringArray(R.array.advance_tajweed_array)[pageIdentity]);
        ActivityController<AdvancePagerActivity> controller = Robolectric.buildActivity(AdvancePagerActivity.class, i).setup();
        settle();
        return controller;
    }

    private AdvancePagerActivity openAdvance(int pageIdentity) {
        return advance(pageIdentity).get();
    }

    private static boolean hasContent(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        // A visible non-empty TextView or a visible ImageView with a drawable counts as content; a
        // hidden view hides its whole subtree.
        if (v instanceof TextView && ((TextView) v).length() > 0 || v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasContent(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private static float[] values(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return v;
    }

    @Test
    public void perfectQuizRecordsItUnlocksTheLessonAndClosingTheResultClosesTheQuiz() throws Exception {
        QuizPagerActivity quiz = takeQuiz(2, true, true, true, true, true);
        // Five right answers on quiz 2 send a score of 5, and the result screen unlocks the first
        // advanced Mukhraj lesson and records quiz 2.
        Intent sent = sentResult(quiz, 5, 2);
        QuizResultActivity result = result(sent);
        assertEquals(unlockText(R.string.congratulations_you_have_unlocked, R.string.a_mukhraj_ul_huroof), advice(result));
        assertEquals(Arrays.asList(2), recorded());

        // Backing out of the result finishes it, and the result code it set, passed back to the
        // quiz, makes the quiz finish too.
        result.onBackPressed();
        ShadowActivity r = shadowOf(result);
        assertTrue(result.isFinishing());
        shadowOf(quiz).receiveResult(sent, r.getResultCode(), r.getResultIntent());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void lowerScoresRecordNothingAndRepeatedPerfectScoresSayAlreadyUnlockedWithoutASecondEntry() throws Exception {
        QuizPagerActivity quiz = takeQuiz(2, true, false, true, false, true);
        // A score of 3 asks for a perfect score and records nothing.
        assertEquals(unlockText(R.string.get_a_perfect_scrore_to_unlock, R.string.a_mukhraj_ul_huroof), advice(result(sentResult(quiz, 3, 2))));
        assertEquals(Arrays.asList(), recorded());

        // Perfect scores append in the order earned, here quiz 4 then quiz 2. A repeated perfect
        // on quiz 2 says "already unlocked" without a second entry, as does any later score on a
        // recorded quiz.
        assertEquals(unlockText(R.string.congratulations_you_have_unlocked, R.string.a_mukhraj_ul_huroof_diagram), advice(5, 4));
        assertEquals(unlockText(R.string.congratulations_you_have_unlocked, R.string.a_mukhraj_ul_huroof), advice(5, 2));
        assertEquals(unlockText(R.string.you_have_already_unlocked, R.string.a_mukhraj_ul_huroof), advice(5, 2));
        assertEquals(unlockText(R.string.you_have_already_unlocked, R.string.a_mukhraj_ul_huroof), advice(3, 2));
        assertEquals(Arrays.asList(4, 2), recorded());
    }

    @Test
    @Config(qualifiers = "ar")
    public void theResultShowsItsPercentUnderALocaleWithArabicDigits() {
        QuizResultActivity result = result(new Intent(app, QuizResultActivity.class).putExtra("Quiz_Result", 4).putExtra("QuizIdentity", 2));
        // 4 out of 5 gives 4 × 100 / 5 = 80.0, which must print with Western digits and a trailing
        // space even under an Arabic locale.
        assertEquals("80.0 % ", ((TextView) result.findViewById(R.id.percentage_textview_quiz_result_activity)).getText().toString());
    }

    @Test
    public void lockedAdvancedRowNamesTheBasicQuizUntilItIsRecordedThenOpensItsPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewPager) main.findViewById(R.id.main_activity_viewpager)).setCurrentItem(1);
        settle();
        AdvanceRecyclerAdapter.ViewHolder row = (AdvanceRecyclerAdapter.ViewHolder)
                ((RecyclerView) main.findViewById(R.id.advance_recycler)).findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.hImageView.getVisibility());
        row.hCardView.performClick();
        // While quiz 2 is not recorded, row 1 shows a lock image, and a tap only toasts which
        // basic quiz to finish and starts nothing.
        assertEquals("Please Complete The \"Arabic Alphabets\" Quiz In Basic Lessons First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        advice(5, 2);
        // Pause and resume let MainActivity reread the recorded quizzes, after which the lock
        // hides and the row opens advanced page 1.
        controller.pause().resume();
        settle();
        row = (AdvanceRecyclerAdapter.ViewHolder) ((RecyclerView) main.findViewById(R.id.advance_recycler)).findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, row.hImageView.getVisibility());
        row.hCardView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvancePagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("page_identity", -1));
        assertEquals("Advance Lessons", opened.getStringExtra("toolbar_title"));
    }

    @Test
    public void selectingTheDiagramResetsItsZoomAndMukhrajCardsPlayTheirSounds() {
        AdvancePagerActivity adv = openAdvance(1);
        RecyclerView cards = page(adv, R.id.advance_pager_activity_viewpager, 1).getView().findViewById(R.id.fbd2_recyclerview);
        ((AdvancedMukhroojRecyclerAdapter.ViewHolder) cards.findViewHolderForAdapterPosition(2)).hMukhroojHaroofCardView.performClick();
        assertEquals(1, players.size());
        assertEquals("advance_chapter2_3", app.getResources().getResourceEntryName(players.get(0).getSourceResId()));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // `DetailFragment12` exposes its diagram image as a static field; it must be the same view
        // as the one inside page 2's fragment.
        TouchImageView image = DetailFragment12.hImageView;
        assertSame(image, page(adv, R.id.advance_pager_activity_viewpager, 2).getView().findViewById(R.id.fbd12_imageview));
        float[] fitted = values(image.getImageMatrix());
        // The fitted matrix is read first; its X scale is not 1, so the image is scaled to fit.
        assertNotEquals(1f, fitted[Matrix.MSCALE_X], 0.01f);
        Matrix zoomed = new Matrix(image.getImageMatrix());
        zoomed.postScale(3f, 3f);
        image.setImageMatrix(zoomed);
        // Scaling by 3 changes the matrix. Selecting page 2 must bring back the fitted values and
        // set the diagram's title in the toolbar.
        assertNotEquals(fitted[Matrix.MSCALE_X], values(image.getImageMatrix())[Matrix.MSCALE_X], 0.01f);
        ((ViewPager) adv.findViewById(R.id.advance_pager_activity_viewpager)).setCurrentItem(2);
        settle();
        assertArrayEquals(fitted, values(image.getImageMatrix()), 0.01f);
        assertEquals(app.getString(R.string.a_mukhraj_ul_huroof_diagram), ((TextView) adv.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void everyAdvancedPageOpensWithItsTitleAndContentAndLeavesNoCallListenerWhenClosed() throws Exception {
        ActivityController<AdvancePagerActivity> controller = advance(0);
        AdvancePagerActivity adv = controller.get();
        assertEquals(app.getString(R.string.advanced_tajweed_introduction),
                ((TextView) page(adv, R.id.advance_pager_activity_viewpager, 0).getView().findViewById(R.id.fd1_textview1)).getText().toString());
        ViewPager pager = adv.findViewById(R.id.advance_pager_activity_viewpager);
        String[] titles = app.getResources().getStringArray(R.array.advance_tajweed_array);
        // All 19 advanced pages are visited in one activity. Each page must have a view with
        // visible content, and the toolbar title must follow the page.
        for (int i = 0; i < 19; i++) {
            pager.setCurrentItem(i);
            settle();
            Fragment f = page(adv, R.id.advance_pager_activity_viewpager, i);
            assertTrue("page " + i, f != null && f.getView() != null && hasContent(f.getView()));
            assertEquals(titles[i], ((TextView) adv.findViewById(R.id.toolbar_title)).getText().toString());
        }
        // Reuses `BasicLessonTest.callListeners`: pages register call-state listeners while open,
        // and destroying the activity must remove every one.
        assertFalse(BasicLessonTest.callListeners(adv).isEmpty());
        controller.pause().stop().destroy();
        assertTrue(BasicLessonTest.callListeners(adv).isEmpty());
    }
}
