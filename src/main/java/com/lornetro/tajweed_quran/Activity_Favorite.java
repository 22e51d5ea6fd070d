/*
 * Lists favorite subtitles passed in by the launching intent and opens the chosen one in
 * Fragment_Activity. onCreate stores the list in the static favoriteSubtitles and this activity in
 * the static instance, and FragmentActivity_favorite reads both. A click records the position,
 * looks up that row's text through getFavoriteText and forwards it along with a copy of the list.
 * The ad area is chosen on the UI thread three seconds after each resume, between the banner image
 * and an AdView.
 */
package com.lornetro.tajweed_quran;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_Favorite extends Activity implements Runnable {
	/**
	 * Static and read by FragmentActivity_favorite; onCreate replaces it each time.
	 */
	public static ArrayList favoriteSubtitles;
	
	ListView listView;
	TextView titleView;
	FavoriteListAdapter adapter;
	public static Activity_Favorite instance;
	/**
	 * Index into favoriteSubtitles of the last clicked row, set before getFavoriteText runs.
	 */
	public static int selectedPosition;
	DatabaseHelper dbHelper;
	private String favoriteText;
	String[] columns = { "id", "title", "subtitle", "datatext", "img",
			"audio", "layoutid", "isfvrt" };
	Cursor cursor = null;
	ImageView adImage;
	Thread refreshThread;
	AdView adView;
	int adType = 1;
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

	/**
	 * Opens the database, queries the favorite table for rows whose subtitle equals the selected
	 * entry, and returns column 3 (datatext in columns) of the last matching row. With no match
	 * the field keeps its earlier value, which is null before any match.
	 */
	final String getFavoriteText() {

		try {

			dbHelper = new DatabaseHelper(this);

			dbHelper.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;

		}
		cursor = dbHelper.query("favorite",
				columns, "subtitle=?", new String[] { String
						.valueOf(favoriteSubtitles.get(selectedPosition)) },
				null, null, null);

		if (cursor.moveToFirst()) {

			// Loop through all Results
			do {
				// Each pass overwrites favoriteText, so if one subtitle has several rows the last
				// one wins.
				favoriteText = cursor.getString(3);

			} while (cursor.moveToNext());

		}
		cursor.close();

		return favoriteText;

	}
	int delayMs = 3000;
	Boolean adLoaded = false;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (isNetworkAvailable()) {
				
				// Only adType 2 to 6 with adLoaded already true reaches the AdView; onResume sets
				// 1 or 5, so 1 always keeps the banner.
				if (!adLoaded || adType < 2 || adType > 6) {
					adLoaded = true;
					adView.setVisibility(View.GONE);
					adImage.setVisibility(View.VISIBLE);
					return;
				}
				adImage.setVisibility(View.GONE);
				adView.setVisibility(View.VISIBLE);
				adView.setAdListener(new AdListener() {

					@Override
					public void onAdClosed() {

					}

					@Override
					public void onAdFailedToLoad(int errorCode) {

						Log.d("error", getErrorMessage(errorCode));

						// Resetting to false sends the next message back to the banner.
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
	/**
	 * True only when an active network exists and reports both connected and available; a null
	 * NetworkInfo counts as offline.
	 */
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);
		listView = (ListView) findViewById(R.id.listView_fvrt);
		Bundle extras = getIntent().getExtras();
		favoriteSubtitles = new ArrayList();
		// The launching intent must carry a string list under the key list; its size also becomes
		// GlobalClass.favoriteCount.
		favoriteSubtitles = extras.getStringArrayList("list");
		titleView = (TextView) findViewById(R.id.txtTitle_fvrt);
		adapter = new FavoriteListAdapter(this, favoriteSubtitles);
		instance = this;

		listView.setAdapter(adapter);
		GlobalClass.favoriteCount = favoriteSubtitles.size();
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

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				selectedPosition = position;
				// The datatext column value is sent under the extra key layoutid.
				String layoutId = favoriteText = getFavoriteText();

				Intent myIntent;

				myIntent = new Intent(Activity_Favorite.this,
						Fragment_Activity.class);
				GlobalClass.favoritePosition = position;
				myIntent.putExtra("layoutid", layoutId);
				// Builds a separate list with the same subtitles in the same order and sends it
				// under list_title.
				ArrayList titles = new ArrayList();
				for (int i = 0; i < favoriteSubtitles.size(); i++) {
					titles.add(favoriteSubtitles.get(i));

				}
				myIntent.putStringArrayListExtra("list_title", titles);
				startActivity(myIntent);
			}
		});
	}
	@Override
	protected void onPause() {

		super.onPause();
		// Interrupting a sleeping refresh thread makes sleep throw, so no ad message arrives after
		// the pause; onResume starts a new thread.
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
		// Each resume starts a new one-shot thread, so the handler gets at most one message per
		// resume.
		refreshThread = new Thread(this);
		refreshThread.start();

	}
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
