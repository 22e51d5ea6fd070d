/*
 * Runs a five-slide onboarding screen built on the AppIntro library, with one IntroSlideFragment
 * per layout resource, added in the order listed. The bar and separator use the blue button
 * colour, and vibration is turned on. Done and Skip both open MainActivity and finish this
 * activity, which keeps it off the back stack.
 */
package com.lornetro.qurantajweed.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.lornetro.qurantajweed.Fragments.IntroSlideFragment;
import com.lornetro.qurantajweed.R;

public class IntroActivity extends AppIntro {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int[] slidersLayout = new int[]{
                R.layout.fragment_intro_slider_0,
                R.layout.fragment_intro_slider_1,
                R.layout.fragment_intro_slider_2,
                R.layout.fragment_intro_slider_3,
                R.layout.fragment_intro_slider_4
        };

        // Slides are added in array order.
        for (int slideNo = 0; slideNo<slidersLayout.length; slideNo++)
        {
            // Each fragment is built from only its layout resource id, through newInstance.
            Fragment slider = IntroSlideFragment.newInstance(slidersLayout[slideNo]);
            addSlide(slider);
        }

        setBarColor(getResources().getColor(R.color.button_color_blue));
        setSeparatorColor(getResources().getColor(R.color.button_color_blue));
        // Skip stays available on every slide, and onSkipPressed handles it.
        showSkipButton(true);
        setProgressButtonEnabled(true);
        setVibrate(true);
        // Vibration intensity passed to AppIntro for button presses.
        setVibrateIntensity(30);

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Go to the main screen when users tap on Done button.
        startActivity(new Intent(IntroActivity.this, MainActivity.class));
        // Finishing here means Back from MainActivity does not return to the intro.
        finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        // Only defers to AppIntro; slides get no extra handling when they change.
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Go to the main screen when users tap on Skip button.
        startActivity(new Intent(IntroActivity.this, MainActivity.class));
        // As with Done, finishing keeps the intro off the back stack.
        finish();
    }

}
