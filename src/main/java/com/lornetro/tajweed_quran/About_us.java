/*
 * Shows the about screen with an ad area that holds either a static banner image or an AdMob
 * AdView. Each onResume picks the banner and adType from the application's alternateAdEnabled
 * flag, then starts a thread whose run sleeps delayMs and posts one message to handler. onPause
 * interrupts that thread. The handler runs on the UI thread and shows the image when offline, when
 * adLoaded is false or when adType is outside 2 to 6; otherwise it shows the AdView and requests
 * an ad.
 */
package com.lornetro.tajweed_quran;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class About_us extends Activity implements Runnable {
	ImageView adImage;
	AdView adView;
	Thread refreshThread;
	/**
	 * 1 selects the static banner; onResume sets 1 or 5, and only values 2 to 6 can reach the
	 * AdView branch of the handler.
	 */
	int adType = 1;
	/**
	 * Maps the four AdRequest error codes to short text for the debug log; any other code gives an
	 * empty string.
	 */
	final String getErrorMessage(int errorCode) {
		String errorMessage = "";

		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorMessage = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorMessage = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorMessage = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorMessage = "No fill";
			break;
		}
		return errorMessage;
	}

	int delayMs = 3000;
	Boolean adLoaded = false;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (isNetworkAvailable()) {
				
				// Example: with adType 1 this is always true, so the banner stays. With adType 5
				// the first message only sets adLoaded to true and shows the banner, and the
				// AdView is tried on a later resume.
				if (!adLoaded || adType < 2 || adType > 6) {
					adLoaded = true;
					adView.setVisibility(View.GONE);
					adImage.setVisibility(View.VISIBLE);
					return;
				}
				adImage.setVisibility(View.GONE);
				adView.setVisibility(View.VISIBLE);
				// Failure, opening and leaving the app reset adLoaded to false, so the next
				// message falls back to the banner.
				adView.setAdListener(new AdListener() {

					@Override
					public void onAdClosed() {

					}

					@Override
					public void onAdFailedToLoad(int errorCode) {

						Log.d("error", getErrorMessage(errorCode));

						adLoaded = false;
						return;
					}

					@Override
					public void onAdLeftApplication() {
						adLoaded = false;
						return;

					}

					@Override
					public void onAdOpened() {

						adLoaded = false;
						return;
					}

					@Override
					public void onAdLoaded() {
						adLoaded = true;
						return;
					}

				});

				AdRequest adRequest = new AdRequest.Builder().build();
				// Start loading the ad in the background.
				adView.loadAd(adRequest);

			} else {
				adImage.setVisibility(View.VISIBLE);

			}
		}
	};

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isConnected() && info.isAvailable())
			return true;
		else
			return false;
	}
	Boolean useAlternateAd=false;
	public void onClickAdImage(View v) {
		if (useAlternateAd == false) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.maker-home.example/")));
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.partner-site.example/")));
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about_us);
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				Log.d("error", getErrorMessage(errorCode));

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLoaded() {

			}

		});

	}
	
	@Override
	protected void onPause() {

		super.onPause();
		// If the thread is still sleeping, the interrupt makes sleep throw, so no message is
		// posted after the pause.
		refreshThread.interrupt();
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		GlobalClass gl = (GlobalClass) getApplication();
		useAlternateAd=gl.alternateAdEnabled;
		if(useAlternateAd==false){
			adType = 1;
			adImage.setImageResource(R.drawable.adbanner1);
		}
		else{
			adType = 5;
			adImage.setImageResource(R.drawable.q_banner);
		}
		
		delayMs = 3000;
		refreshThread = new Thread(this);
		refreshThread.start();

	}
	
	// Waits, then lets the handler refresh the ad area on the UI thread
	@Override
	public void run() {

		try {
			Thread.sleep(delayMs);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
