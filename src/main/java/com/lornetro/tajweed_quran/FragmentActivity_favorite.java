/*
 * Pages through the user's favorites, titles each page from the list_title extra and lets the user
 * remove the favorite shown. onCreate keeps the layoutid extra in a static field and sets up the
 * pager arrows from the title count. removeFromFavorite deletes by the visible title, re-reads the
 * favorites, and then either relaunches Activity_Favorite with the new list or closes both
 * screens. It relies on Activity_Favorite's static instance and favoriteSubtitles.
 */
package com.lornetro.tajweed_quran;

import android.annotation.SuppressLint;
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
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FragmentActivity_favorite extends
		FragmentActivity implements Runnable {
	public static FragmentActivity_favorite instance;
	
	
	
	/**
	 * Static copy of the layoutid extra, replaced on each onCreate.
	 */
	public static String layoutId;
	
	/**
	 * Maps the four AdRequest error codes to short text for the debug log; any other code gives an
	 * empty string.
	 */
	private String getErrorMessage(int errorCode) {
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

	private ViewPager viewPager;
	TextView titleView;
	private FavoritePagerAdapter pagerAdapter;
	ImageView previousButton;
	ImageView nextButton;
	ImageView favoriteIcon;
	 DatabaseHelper dbHelper;
	protected int position;
	ArrayList titles;
	Thread refreshThread;
	AdView adView;
	ImageView adImage;
	

	String[] columns = { "id", "title", "subtitle", "datatext", "img",
			"audio", "layoutid", "isfvrt" };
	Cursor cursor = null;
	private String favoriteText;
	int adType = 1;

	/**
	 * Queries the favorite table for the subtitle at index position in
	 * Activity_Favorite.favoriteSubtitles and returns column 3 of the last match. With no match it
	 * returns the earlier value, null at first. Needs the dbHelper created in onCreate.
	 */
	final String getFavoriteText() {

		try {

			
			dbHelper.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;

		}
		cursor = dbHelper.query("favorite",
				columns, "subtitle=?", new String[] { String
						.valueOf(Activity_Favorite.favoriteSubtitles.get(position)) },
				null, null, null);

		if (cursor.moveToFirst()) {

			// Loop through all Results
			do {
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
				// This listener replaces the one set in onCreate and updates adLoaded for the next
				// message.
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
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		dbHelper = new DatabaseHelper(this);

		
		

		setContentView(R.layout.activity_fragments);

		instance = this;
		
		titleView = (TextView) findViewById(R.id.txtTitle_fr_a);
		
		previousButton = (ImageView) findViewById(R.id.img_previous_f);
		nextButton = (ImageView) findViewById(R.id.img_next_f);

		favoriteIcon = (ImageView) findViewById(R.id.imageViewFavrt_f);
		
		Bundle extra = getIntent().getExtras();
		layoutId = extra.getString("layoutid");
	
		titles = new ArrayList();
		// The list_title extra must be present; its size bounds the pages for the arrows, and its
		// entries become the titles.
		titles =extra.getStringArrayList("list_title");
		
		// With a single favorite there is no next page, so next starts greyed out; onPageSelected
		// handles longer lists.
		if (titles.size() == 1) {

			nextButton.setClickable(false);

			nextButton.setImageResource(R.drawable.inactvenext);

		}
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new FavoritePagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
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
		
		 

			viewPager
					.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
						@Override
						public void onPageSelected(int pos) {
							if (pos == 0) {
								previousButton.setClickable(false);
								previousButton
										.setImageResource(R.drawable.inactveprevious);
							} else {

								previousButton.setClickable(true);
								previousButton
										.setImageResource(R.drawable.back_previous);

							}
							// Example: with 3 titles, pos 2 equals size - 1 and greys out next,
							// while pos 1 enables both arrows.
							if (pos == titles.size() - 1) {

								nextButton.setClickable(false);
								nextButton
										.setImageResource(R.drawable.inactvenext);
							} else {

								nextButton.setClickable(true);
								nextButton.setImageResource(R.drawable.next);
							}
							titleView.setText(titles.get(pos).toString());

						}
					});

			// GlobalClass.favoritePosition, set by the list screen on click, must be a valid index
			// into titles. setCurrentItem reports no change from the current page 0, so only a
			// start at 0 needs previous greyed out here.
			viewPager.setCurrentItem(GlobalClass.favoritePosition);
			titleView.setText(titles.get(GlobalClass.favoritePosition).toString());

			if (GlobalClass.favoritePosition == 0) {
				previousButton.setClickable(false);
				previousButton.setImageResource(R.drawable.inactveprevious);
			}
	}
	
	/**
	 * Deletes the favorite named by the visible title, closes the current list screen, then
	 * rebuilds the list from the rows whose isfvrt is 1.
	 */
	public void removeFromFavorite(View v) {
		
		
		dbHelper.removeFavorite(titleView
				.getText().toString());
		
		Activity_Favorite.instance.finish();
		

		
		
		try {

			
			dbHelper.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;

		}

		cursor = dbHelper.query("favorite",
				columns, "isfvrt=?",
				new String[] { String.valueOf(1) }, null, null, null);

		ArrayList favoriteSubtitles = new ArrayList();
		
		 if (cursor.moveToFirst()) {

	            // Loop through all Results
	            do {
	            	// Column 2 is subtitle in columns, the same value the list screen shows and
	            	// queries by.
	            	favoriteSubtitles.add(cursor.getString(2));

	            } while (cursor.moveToNext());
	            

				Toast.makeText(this, "Removed From Favorite",
						Toast.LENGTH_SHORT).show();
				Intent myIntent;
				// When favorites remain, the list screen reopens with the refreshed subtitles and
				// this pager closes.
				myIntent = new Intent(this, Activity_Favorite.class);
				myIntent.putExtra("list", favoriteSubtitles);
				startActivity(myIntent);
				finish();
			
	            
	        }

		 else {
			 
			
			    // With no favorites left, no list screen is reopened and this pager closes as
			    // well.
			    Toast.makeText(this, "Removed From Favorite"+" \n No Record Found", Toast.LENGTH_SHORT).show();
			Activity_Favorite.instance.finish();
			
			
				finish();
	                 
		}
		// finish() only schedules the close, so both branches still reach this line and the cursor
		// gets closed.
		cursor.close();


	}

	/**
	 * Steps one page either way; onPageSelected disables the arrows at the ends, and ViewPager
	 * clamps out-of-range indexes.
	 */
	public void onButtonClick(View v) {

		switch (v.getId()) {

		case R.id.img_previous_f:
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			break;

		case R.id.img_next_f:

			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			break;

		}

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
		// Each resume starts a new one-shot thread, so the handler gets at most one message per
		// resume.
		refreshThread.start();

	}

	
	
	@Override
	protected void onPause() {

		super.onPause();
		// A sleeping refresh thread throws on interrupt, so no ad message is posted after the
		// pause.
		refreshThread.interrupt();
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
