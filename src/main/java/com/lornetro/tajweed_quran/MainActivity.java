/*
 * Home screen: onCreate first makes sure the bundled database exists through createDataBase and
 * hides the AdView, leaving adImage as the banner. Each section tile writes
 * GlobalClass.sectionIndex and then starts Fragment_Activity with one shared intent; other taps
 * share the app as text, open a store search, show About_us, or read favorites from the database
 * into Activity_Favorite. onResume picks the banner from showTutorAd and starts a thread that
 * posts to the handler after delayMillis; onPause interrupts it.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements Runnable {

	Intent fragmentIntent;
	DatabaseHelper dbHelper;

	/**
	 * Projection order for the query in fav_click; cursor column indexes follow this array, so
	 * index 2 is "subtitle".
	 */
	String[] columns = { "id", "title", "subtitle", "datatext", "img",
			"audio", "layoutid", "isfvrt" };

	/**
	 * Reassigned on each fav_click and closed at the end of that call.
	 */
	Cursor cursor = null;

	Thread refreshThread;

	AdView adView;

	ImageView adImage;

	int adType = 1;
	int delayMillis = 3000;
	Boolean adLoaded = false;
	Boolean showTutorAd = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new MainHandler(this);

	/**
	 * Error codes 0 to 3 map to text; any other code returns the empty string.
	 */
	final String errorMessage(int adError) {
		String error = "";
		switch (adError) {
		case 0:
			error = "Internal error";
			break;
		case 1:
			error = "Invalid request";
			break;
		case 2:
			error = "Network Error";
			break;
		case 3:
			error = "No fill";
			break;
		}
		return error;
	}

	/**
	 * True only when an active network exists and is connected and available; no active network
	 * gives a null NetworkInfo and false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.isConnected()) {
				if (info.isAvailable()) {
					return true;
				}
			}
		}
		return false;
	}

	public void fav_click(View v) {
		try {
			dbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		// Keeps only rows whose isfvrt equals "1"; String.valueOf(1) supplies the bound argument
		// as text.
		cursor = dbHelper.query("favorite", columns, "isfvrt=?",
				new String[] { String.valueOf(1) }, null, null, null);

		List<String> title = new ArrayList<String>();

		if (cursor.moveToFirst()) {
			do {
				// getString(2) reads the third projected column, "subtitle", so the list holds
				// subtitles rather than titles.
				title.add(cursor.getString(2));
			} while (cursor.moveToNext());
			// Activity_Favorite opens only when at least one row matched; with zero rows a toast
			// is shown instead, and the ArrayList can be cast to Serializable because it
			// implements that interface.
			Intent intent = new Intent(MainActivity.this,
					Activity_Favorite.class);
			intent.putExtra("list", (Serializable) title);
			startActivity(intent);
		}
		else {
			Toast.makeText(this, "No Record Found", Toast.LENGTH_SHORT).show();
		}
		// Reached on both branches, but an exception from openDataBase or query skips it.
		cursor.close();
	}

	public void layout_click(View v) {
		switch (v.getId()) {
		case R.id.layout_intro: {
			// The tiles differ only in the static sectionIndex written before the same
			// fragmentIntent starts, so the value must be set first; for example the rules tile
			// writes 4.
			GlobalClass.sectionIndex = 0;
			startActivity(fragmentIntent);
			break;
		}
		case R.id.layout_Makharij: {
			GlobalClass.sectionIndex = 1;
			startActivity(fragmentIntent);
			break;
		}
		case R.id.layout_stopping_sign: {
			GlobalClass.sectionIndex = 2;
			startActivity(fragmentIntent);
			break;
		}
		case R.id.layout_components: {
			GlobalClass.sectionIndex = 3;
			startActivity(fragmentIntent);
			break;
		}
		case R.id.layout_rules: {
			GlobalClass.sectionIndex = 4;
			startActivity(fragmentIntent);
			break;
		}
		case R.id.btn_share: {
			// A chooser lets the user pick which app receives the plain-text subject and body.
			Intent sharingIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "I just found this beautiful Islamic App \"Tajweed Quran\" - Download here: https://play.google.com/store/apps/details?id=com.lornetro.tajweed_quran";
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Tajweed Quran");
			sharingIntent
					.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;
		}
		case R.id.btn_more_apps: {
			// A market: URI needs an app that handles it; if none exists, startActivity throws
			// ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:Sample+Studio"));
			startActivity(intent);
			break;
		}
		case R.id.img_about_us: {
			Intent i = new Intent(this, About_us.class);
			startActivity(i);
			break;
		}
		}
	}

	public void onClickAdImage(View v) {
		Intent intent;
		if (!showTutorAd) {
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.publisher.example/"));
		} else {
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.academy.example/"));
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragmentIntent = new Intent(this, Fragment_Activity.class);
		dbHelper = new DatabaseHelper(this);

		try {
			// The database must exist before fav_click can query it; an IOException is rethrown as
			// an Error, which ends the app instead of running without data.
			dbHelper.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new MainAdListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Interrupting a sleeping run makes it skip sendEmptyMessage, so the handler gets nothing
		// while paused.
		refreshThread.interrupt();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GlobalClass application = (GlobalClass) getApplication();
		showTutorAd = application.showTutorAd;
		if (!showTutorAd) {
			adType = 1;
			adImage.setImageResource(R.drawable.adbanner1);
		} else {
			adType = 5;
			adImage.setImageResource(R.drawable.q_banner);
		}
		delayMillis = 3000;
		// Each resume needs a new Thread, because a started Thread cannot be started again;
		// delayMillis is reset to 3000 just before.
		refreshThread = new Thread(this);
		refreshThread.start();
	}

	// Waits the delay, then signals the handler on the UI thread
	@Override
	public void run() {
		try {
			// An InterruptedException during the sleep lands in the catch, so no message is posted
			// for this cycle.
			Thread.sleep(delayMillis);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
