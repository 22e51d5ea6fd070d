/*
 * Splash screen: checkCountry runs first and sets the application-wide showTutorAd flag when the
 * device's country code is in a fixed list, which later screens read in onResume to choose their
 * banner. The "tap to enter" text then blinks, and the animation callbacks here do nothing. A tap
 * on start_activity opens MainActivity and finishes the splash.
 */
package com.lornetro.tajweed_quran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class SplashScreen extends Activity implements Animation.AnimationListener {

	TextView deviceText, tapText;

	Animation blinkAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		checkCountry();
		deviceText = (TextView) findViewById(R.id.txtdevice);
		tapText = (TextView) findViewById(R.id.txtTapToEnter);
		blinkAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.drawable.blink_anim);
		blinkAnim.setAnimationListener(this);
		tapText.startAnimation(blinkAnim);
	}

	// Turns on the alternate banner when the SIM (or network) country is in this list
	private void checkCountry() {

		// Lower-case two-letter codes compared against the device's code; an entry that appears
		// twice only sets the flag again.
		String[] list = { "il", "gq", "ag", "ga", "bw", "by", "ib", "uy", "mu",
				"kn", "mf", "pa", "mx", "nc", "cw", "gu", "dm", "bg", "gd",
				"kz", "ly", "lc", "ve", "ir", "ro", "cr", "mp", "sr", "ai",
				"br", "vc", "me", "tc", "za", "pe", "mk", "co", "az", "rs",
				"th", "cu", "tn", "do", "tl", "ck", "jm", "cn", "ec", "mv",
				"tm", "ms", "bz", "ba", "pw", "gy", "as", "al", "na", "sv",
				"ua", "to", "dz", "xk", "pm", "eg", "bt", "ws", "ao", "lk",
				"py", "jo", "ki", "ge", "nu", "am", "mn", "sz", "ma", "gt",
				"sy", "nr", "id", "bo", "vu", "fj", "cg", "cd", "iq", "hn",
				"ph", "cv", "in", "wf", "uz", "vn", "md", "sb", "tv", "ni",
				"gh", "la", "pk", "ng", "pg", "dj", "eh", "mh", "sh", "sd",
				"kg", "kh", "st", "cm", "tj", "ye", "fm", "mr", "ls", "td",
				"bd", "sn", "gm", "ke", "kp", "tz", "ci", "zm", "bj", "ug",
				"rw", "sl", "mm", "bf", "np", "km", "ht", "mz", "et", "tg",
				"ml", "gw", "gn", "tk", "mg", "af", "sd", "mw", "ne", "cf",
				"er", "lr", "so", "bi", "zw", "cg", "yt", "mc", "bl", "mf",
				"va", "io" };

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM country is tried first; only an empty result falls back to the network country.
		String countryCodeValue = tm.getSimCountryIso();

		if (countryCodeValue.equals("")) {
			countryCodeValue = tm.getNetworkCountryIso();
		}
		// Lowercasing lets an upper-case code still match the lower-case entries.
		String countryCode2Char = countryCodeValue.toLowerCase();

		// No break, so the scan continues after a match; this loop only ever sets the flag to true
		// and never clears it.
		for (int i = 0; i < list.length; i++) {
			if (countryCode2Char.equals(list[i])) {
				GlobalClass globalVariable = (GlobalClass) getApplication();
				globalVariable.setShowTutorAd(true);
			}
		}
	}

	/**
	 * The listener hooks are empty, so the blink's timing and repeat come from the animation
	 * resource alone.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	public void start_activity(View v) {
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		// finish removes the splash from the back stack, so pressing back in MainActivity does not
		// return here.
		finish();
	}
}
