/*
 * Pages through ten tajweed topics in a ViewPager and keeps the title, the previous and next
 * arrows and the favorite star in step with the page shown. onCreate reads the starting page from
 * the position extra into GlobalClass.componentsPosition, and onPageSelected updates the arrows,
 * title and star on each change. The star button toggles the page's favorite in DatabaseHelper by
 * a fixed id; pages 4, 5, 6 and 9 have no id and ignore it. Ads come from a delayed thread that
 * posts one message per resume to a UI-thread handler.
 */
package com.lornetro.tajweed_quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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

public class Fragmemnt_activity_com extends FragmentActivity implements
		Runnable {
	TextView titleView;
	String[] pageTitles = { "Throat Letters", "Bold Letters",
			"Silent Letters", "Qalqalah Letters", "Leen Letters",
			"Harkat (Movement)", "Tanween", "Sukoon", "Shaddah", "Madd" };

	ImageView favoriteIcon;

	/**
	 * The result of toggleFavorite is taken as the new state: 1 means the page is now a favorite
	 * and shows the filled star with an added toast, and any other value shows the plain star with
	 * a removed toast.
	 */
	public void showFavoriteToggle(String toggle) {
		if (toggle.equals("1")) {
			favoriteIcon.setImageResource(R.drawable.favorite_icon_hover);
			Toast.makeText(this, "Added To Favorite", Toast.LENGTH_SHORT)
					.show();
		} else {
			favoriteIcon.setImageResource(R.drawable.favorite_icon);
			Toast.makeText(this, "Removed From Favorite", Toast.LENGTH_SHORT)
					.show();
		}

	}

	

	String[] columns = { "id", "title", "subtitle", "datatext", "img",
			"audio", "layoutid", "isfvrt" };
	Cursor cursor = null;
	/**
	 * Makes the same star choice as showFavoriteToggle but without a toast, for when a page is
	 * shown rather than toggled.
	 */
	public void setFavoriteIcon(String toggle) {
		if (toggle.equals("1")) {
			favoriteIcon.setImageResource(R.drawable.favorite_icon_hover);

		} else {
			favoriteIcon.setImageResource(R.drawable.favorite_icon);

		}

	}

	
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

	int adType = 1;

	int delayMs = 3000;

	ImageView adImage;

	private TajweedPagerAdapter pagerAdapter;
	private ViewPager viewPager;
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

	ImageView previousButton;
	ImageView nextButton;
	DatabaseHelper dbHelper;
	Thread refreshThread;
	AdView adView;

	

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

	/**
	 * Closes the Fragment_Activity held in its static instance, then this screen; that instance
	 * must be set before this button is pressed.
	 */
	public void onButtonClick_home(View v) {

		Fragment_Activity.instance.finish();
		finish();

	}

	/**
	 * Maps page to id as 0 to 11, 1 to 12, 2 to 21, 3 to 22, 7 to 23 and 8 to 24. onPageSelected
	 * reads the same ids, so both switches must change together.
	 */
	public void favorite_click_com(View v) {

		switch (viewPager.getCurrentItem()) {

		case 0:
			showFavoriteToggle(dbHelper
					.toggleFavorite("11"));
			break;

		case 1:
			showFavoriteToggle(dbHelper
					.toggleFavorite("12"));
			break;

		case 2:
			showFavoriteToggle(dbHelper
					.toggleFavorite("21"));
			break;

		case 3:
			showFavoriteToggle(dbHelper
					.toggleFavorite("22"));
			break;

		case 4:
			break;
		case 5:
			break;
		case 6:
			break;
		case 7:
			showFavoriteToggle(dbHelper
					.toggleFavorite("23"));
			break;
		case 8:
			showFavoriteToggle(dbHelper
					.toggleFavorite("24"));
			break;
		case 9:
			break;

		}

	}

	/**
	 * Steps one page either way. onPageSelected makes the arrows unclickable at the ends, and
	 * ViewPager clamps indexes outside 0 to 9.
	 */
	public void onButtonClick_com(View v) {

		switch (v.getId()) {

		case R.id.img_previous_f_com:
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			break;

		case R.id.img_next_f_com:

			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			break;

		}

	}
	
	@Override
	protected void onPause() {

		super.onPause();
		// A sleeping refresh thread throws on interrupt, so no ad message is posted after the
		// pause.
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

	
	
	@Override
	public void run() {

		try {
			Thread.sleep(delayMs);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set in onCreate; FragmentActivityLeenLetters finishes this screen through it from its home
	 * button.
	 */
	public static Fragmemnt_activity_com instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_fragments_components_of_tajweed);

		dbHelper = new DatabaseHelper(this);
		instance=this;

		Bundle extra = getIntent().getExtras();

		// Throws if the intent has no extras; the value indexes pageTitles below, so it must be 0
		// to 9.
		GlobalClass.componentsPosition = extra.getInt("position");
		
		
		titleView = (TextView) findViewById(R.id.txtTitle_fr_com_sub_title);
		
		previousButton = (ImageView) findViewById(R.id.img_previous_f_com);
		nextButton = (ImageView) findViewById(R.id.img_next_f_com);

		favoriteIcon = (ImageView) findViewById(R.id.imageViewFavrt_com);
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

			
		viewPager = (ViewPager) findViewById(R.id.pager_Com);
		pagerAdapter = new TajweedPagerAdapter(getSupportFragmentManager());
		
		viewPager.setAdapter(pagerAdapter);
		viewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					// Example: pos 0 greys out previous, pos 9 (pageTitles.length - 1) greys out
					// next, and any page between enables both.
					@Override
					public void onPageSelected(int pos) {
						if (pos == 0) {
							previousButton.setClickable(false);
							previousButton
									.setImageResource(R.drawable.inactveprevious);
							nextButton.setClickable(true);
							nextButton
									.setImageResource(R.drawable.next);
						} else if (pos == pageTitles.length - 1) {

							previousButton.setClickable(true);
							previousButton
									.setImageResource(R.drawable.back_previous);
							nextButton.setClickable(false);
							nextButton
									.setImageResource(R.drawable.inactvenext);

						} else {
							previousButton.setClickable(true);
							previousButton
									.setImageResource(R.drawable.back_previous);
							nextButton.setClickable(true);
							nextButton.setImageResource(R.drawable.next);
						}

						titleView.setText(pageTitles[pos]);
						
						// Pages 4, 5, 6 and 9 leave the star showing whatever the previous page
						// set.
						switch (pos) {

						case 0:

							setFavoriteIcon(dbHelper
									.getFavoriteState("11"));

							break;
						case 1:

							setFavoriteIcon(dbHelper
									.getFavoriteState("12"));
							break;

						case 2:

							setFavoriteIcon(dbHelper
									.getFavoriteState("21"));
							break;

						case 3:

							setFavoriteIcon(dbHelper
									.getFavoriteState("22"));
							break;

						case 4:
							break;
						case 5:
							break;
						case 6:
							break;
						case 7:

							setFavoriteIcon(dbHelper
									.getFavoriteState("23"));
							break;
						case 8:

							setFavoriteIcon(dbHelper
									.getFavoriteState("24"));
							break;
						case 9:
							break;

						}
						
					}
				});

		// Set the current position
		viewPager.setCurrentItem(GlobalClass.componentsPosition);

		// Set current title
		titleView.setText(pageTitles[GlobalClass.componentsPosition]);

		// setCurrentItem reports a page change only when the index differs from the current 0, so
		// page 0 needs its arrow and star set by hand here.
		if (GlobalClass.componentsPosition == 0) {
			previousButton.setClickable(false);
			previousButton.setImageResource(R.drawable.inactveprevious);

			setFavoriteIcon(dbHelper
					.getFavoriteState("11"));

		} else {
			previousButton.setClickable(true);
			previousButton.setImageResource(R.drawable.back_previous);
		}

	}
}
