/*
 * Builds and posts a lesson notification whenever the broadcast arrives, using the "title" and
 * "message" extras of the received intent. A coin flip chooses the basic or the advanced lesson
 * list, then a second draw picks one of 19 pages. That page's string resource is appended to the
 * message, and its index becomes the page the opened activity shows. For the advanced list, stored
 * quiz results are read from the app's private file, and lessons still locked by an unfinished
 * quiz are redrawn. Every notification reuses id 0 and request code 0, so a newer one replaces the
 * previous one.
 */
package com.lornetro.qurantajweed.Notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.lornetro.qurantajweed.Activities.AdvancePagerActivity;
import com.lornetro.qurantajweed.Activities.BasicPagerActivity;
import com.lornetro.qurantajweed.Helper.ResultQuizModelData;
import com.lornetro.qurantajweed.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class LessonOfTheDayReciever extends BroadcastReceiver {

    /**
     * The quiz that unlocks each advanced lesson, as AdvanceRecyclerAdapter checks it; 0 for the
     * lessons that are always open.
     */
    private static final int[] UNLOCKING_QUIZ = {0, 2, 4, 0, 7, 6, 0, 17, 13, 8, 10, 9, 15, 12, 0, 0, 0, 0, 0};

    /**
     * Lets the redraw loop be skipped; it is set true only when exactly 11 quiz results have been
     * loaded.
     */
    private boolean allQuizzesDone = false;
    /**
     * Filled by loadQuizResults; while it is null, isLessonPending falls back to its fixed list of
     * locked lessons.
     */
    private ArrayList<ResultQuizModelData> quizResults;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Either extra may be absent: a missing title gives a notification without a title, and a
        // missing message becomes the text "null" once a lesson title is appended to it.
        String notificationTitle = intent.getStringExtra("title");
        String notificationMessage = intent.getStringExtra("message");

        showLessonNotification(notificationTitle, notificationMessage, context);
    }


    /**
     * Reads the whole private file as one string and parses it as a JSON array; line breaks are
     * dropped because readLine strips them. Each element must hold an int quiz_identifier and a
     * boolean first_run, or a JSONException is thrown. A missing file throws
     * FileNotFoundException, an IOException, before quizResults is touched.
     */
    private void loadQuizResults(Context context) throws IOException, JSONException {
        InputStream inputStream = context.openFileInput("hFile.txt");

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

        JSONArray jsonArray = new JSONArray(json);
        // A fresh list is made on each load, so earlier results are not carried over. An empty
        // array gives an empty, non-null list, which makes every quiz-locked lesson pending.
        quizResults = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {

            // Results keep the file's order. isLessonPending compares only identifiers, so neither
            // the order nor first_run changes which lessons are pending.
            quizResults.add(
                    new ResultQuizModelData(
                            jsonArray.getJSONObject(i).getInt("quiz_identifier"),
                            jsonArray.getJSONObject(i).getBoolean("first_run")
                    )
            );
        }

    }

    /**
     * Appends the chosen lesson's title to the message, builds the intent that opens that lesson's
     * page, and posts the notification.
     */
    private void showLessonNotification(String notificationTitle, String notificationMessage, Context context) {
        Intent intent;
        // randomIndex(2) yields 0 or 1, so the basic and advanced lists are each chosen about half
        // the time.
        if (randomIndex(2) == 1) {
            intent = new Intent(context, BasicPagerActivity.class);
            // n lies in 0..18 and is also passed as "page_identity", so each case must match the
            // page at that index.
            int n = randomIndex(19);
            switch (n) {
                case 0:
                    notificationMessage += context.getString(R.string.b_introduction);
                    break;
                case 1:
                    notificationMessage += context.getString(R.string.b_etiquettes_of_holy_quran);
                    break;
                case 2:
                    notificationMessage += context.getString(R.string.b_arabic_apphabets);
                    break;
                case 3:
                    notificationMessage += context.getString(R.string.b_recognizing_the_dots);
                    break;
                case 4:
                    notificationMessage += context.getString(R.string.b_pronounciation_of_letters);
                    break;
                case 5:
                    notificationMessage += context.getString(R.string.b_similar_sound_letters);
                    break;
                case 6:
                    notificationMessage += context.getString(R.string.b_bold_sound_letters);
                    break;
                case 7:
                    notificationMessage += context.getString(R.string.b_throat_letters);
                    break;

                case 8:
                    notificationMessage += context.getString(R.string.b_movements);
                    break;
                case 9:
                    notificationMessage += context.getString(R.string.b_jazm);
                    break;
                case 10:
                    notificationMessage += context.getString(R.string.b_tanween);
                    break;
                case 11:
                    notificationMessage += context.getString(R.string.b_fataha_kasra);
                    break;
                case 12:
                    notificationMessage += context.getString(R.string.b_maddah_letters);
                    break;
                case 13:
                    notificationMessage += context.getString(R.string.b_leen_letters);
                    break;
                case 14:
                    notificationMessage += context.getString(R.string.b_hamza);
                    break;
                case 15:
                    notificationMessage += context.getString(R.string.b_shadd);
                    break;
                case 16:
                    notificationMessage += context.getString(R.string.b_ghunna);
                    break;
                case 17:
                    notificationMessage += context.getString(R.string.b_qalqalah);
                    break;

                case 18:
                    notificationMessage += context.getString(R.string.b_silent_letters);
                    break;


            }
            // Both branches set the same extras; only the target activity and the toolbar title
            // differ.
            intent.putExtra("Lesson_id", 1989);
            intent.putExtra("toolbar_title", "Basic Lessons");
            intent.putExtra("page_identity", n);
            // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TASK
            // makes the lesson page open in a fresh task rather than on top of screens already
            // open.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            // Advanced lessons are filtered by quiz progress before the page is fixed.
            intent = new Intent(context, AdvancePagerActivity.class);
            int n = randomIndex(19);

            /*
                Load which quizzes are already done
             */
            try {
                // Reloaded on every advanced pick, so results saved since the last notification
                // are taken into account.
                loadQuizResults(context);
            } catch (IOException | JSONException e) {
                allQuizzesDone = false;
                e.printStackTrace();
            }

            // Only exactly 11 entries lets any of the 19 lessons through unchecked. Any other
            // count, even a larger one, still goes through the pending check.
            if (quizResults != null && quizResults.size() == 11) {
                allQuizzesDone = true;
            }

            // Redraws until a lesson that isLessonPending reports as not pending comes up. The
            // lessons that no quiz locks are never pending, so the loop ends.
            while (!allQuizzesDone && isLessonPending(n)) {
                // Example: with results for quizzes 2 and 4 stored, a draw of 4 (unlocked by quiz
                // 7) is redrawn, while a draw of 1 (unlocked by quiz 2) is kept.
                n = randomIndex(19);
            }

            // n indexes both UNLOCKING_QUIZ and these cases, so reordering either one means moving
            // the other to match.
            switch (n) {
                case 0:
                    notificationMessage += context.getString(R.string.a_introduction);
                    break;
                case 1:
                    notificationMessage += context.getString(R.string.a_mukhraj_ul_huroof);
                    break;
                case 2:
                    notificationMessage += context.getString(R.string.a_mukhraj_ul_huroof_diagram);
                    break;
                case 3:
                    notificationMessage += context.getString(R.string.a_stopping_signs);
                    break;
                case 4:
                    notificationMessage += context.getString(R.string.a_throat_letters);
                    break;
                case 5:
                    notificationMessage += context.getString(R.string.a_bold_letters);
                    break;
                case 6:
                    notificationMessage += context.getString(R.string.a_silent_letters);
                    break;
                case 7:
                    notificationMessage += context.getString(R.string.a_qalqalah_letters);
                    break;

                case 8:
                    notificationMessage += context.getString(R.string.a_leen_letters);
                    break;
                case 9:
                    notificationMessage += context.getString(R.string.a_harkat);
                    break;
                case 10:
                    notificationMessage += context.getString(R.string.a_tanween);
                    break;
                case 11:
                    notificationMessage += context.getString(R.string.a_sukoon);
                    break;
                case 12:
                    notificationMessage += context.getString(R.string.a_shaddah);
                    break;
                case 13:
                    notificationMessage += context.getString(R.string.a_madd);
                    break;
                case 14:
                    notificationMessage += context.getString(R.string.a_nun_sakin);
                    break;
                case 15:
                    notificationMessage += context.getString(R.string.a_meem_sakin);
                    break;
                case 16:
                    notificationMessage += context.getString(R.string.a_rules_of_raa);
                    break;
                case 17:
                    notificationMessage += context.getString(R.string.a_rules_of_letter_laam);
                    break;
                case 18:
                    notificationMessage += context.getString(R.string.a_rules_of_hamza);
                    break;


            }
            intent.putExtra("Lesson_id", 1989);
            intent.putExtra("toolbar_title", "Advance Lessons");
            intent.putExtra("page_identity", n);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0. A tap
        // therefore opens the page chosen now, not one carried over from an older notification.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The vibration pattern waits 1000 ms and then vibrates for 1000 ms; the light blinks
        // green, 3000 ms on and 3000 ms off. Auto-cancel removes the notification once it is
        // tapped.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.notification_icon)
                .setContentTitle(notificationTitle)
                .setContentText(notificationMessage)
                .setContentIntent(pi)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[]{1000, 1000})
                .setLights(Color.GREEN, 3000, 3000)
                .setAutoCancel(true).build();

        // The fixed id 0 means each new lesson notification replaces the one still showing.
        notificationManager.notify(0, notification);
    }

    /**
     * With results loaded, a lesson is pending while a quiz locks it and no stored quiz_identifier
     * equals that quiz. Without results, only 1, 2, 4, 5 and 7 to 13 are pending.
     */
    private boolean isLessonPending(int n) {
        boolean pending = false; //If lesson is already there then return false
        if (quizResults != null) {
            // A lesson whose unlocking quiz is 0 starts out not pending and stays that way. Any
            // other lesson is pending until a result with a matching identifier is found.
            pending = UNLOCKING_QUIZ[n] != 0;
            for (int i = 0; i < quizResults.size(); i++) {
                if (quizResults.get(i).gethQuizIdentifier() == UNLOCKING_QUIZ[n]) {
                    pending = false;
                    break;
                }
            }
        } else {
            // These are exactly the indices with a non-zero entry in UNLOCKING_QUIZ, so this
            // branch gives the same answer as a loaded but empty result list.
            if (n == 1 || n == 4 || n == 5 || n == 7 || n == 8 || n == 9 || n == 10 || n == 11 || n == 12 || n == 13 || n == 2) {
                pending = true;
            }
        }


        return pending;
    }

    /**
     * Returns a value from 0 to max - 1, so 19 covers every lesson index from 0 to 18.
     */
    private int randomIndex(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }

}
