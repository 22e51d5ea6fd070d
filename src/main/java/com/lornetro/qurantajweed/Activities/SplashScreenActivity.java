/*
 * Shows a splash layout and starts the payment singleton. After a delay it opens the intro screen
 * on the first launch and the main screen after that, finishing itself either way.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lornetro.payments.PaymentSingleton;
import com.lornetro.qurantajweed.Prefrences.FirstRunPrefs;
import com.lornetro.qurantajweed.R;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so the delayed navigation runs on the UI thread, where starting
     * activities is allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        PaymentSingleton.Companion.init(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        navigateAfterDelay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the splash before the delay ends cancels the navigation, so no activity is
        // started from a paused splash.
        handler.removeCallbacksAndMessages(null);
    }

    private void navigateAfterDelay() {

        // The delay is 5000 ms on the main looper. It is posted from onResume and removed in
        // onPause, so each resume starts the delay again and only one navigation is pending.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                FirstRunPrefs firstRunPrefs = new FirstRunPrefs(getApplicationContext());
                if (firstRunPrefs.hGetFirstRunState().equals("is first run")) {
                    Intent i = new Intent(SplashScreenActivity.this, IntroActivity.class);
                    // The state is flipped before the intro starts, so later launches go to
                    // MainActivity even if the intro is left unfinished.
                    firstRunPrefs.hSetStateToNotFirstRun();
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 5000);
    }
}
