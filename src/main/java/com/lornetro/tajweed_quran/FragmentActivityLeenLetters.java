/*
 * Pages through three leen-letter lessons in a ViewPager and keeps the title, arrows and favorite
 * star in step with the page. The starting page comes from the position extra through
 * GlobalClass.leenLettersPosition, onPageSelected refreshes the page controls, and the star button
 * toggles a fixed favorite id per page in DatabaseHelper. The home button closes this screen along
 * with Fragmemnt_activity_com and Fragment_Activity through their static instances. Ads follow the
 * one-message-per-resume thread and handler cycle.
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

public class FragmentActivityLeenLetters extends
		FragmentActivity implements Runnable {
	
	ImageView favoriteIcon;
	/**
	 * A state of 1 shows the filled star; any other value shows the plain one.
	 */
	public void setFavoriteIcon(String toggle) {
		if (toggle.equals("1")) {
			favoriteIcon.setImageResource(R.drawable.favorite_icon_hover);

		} else {
			favoriteIcon.setImageResource(R.drawable.favorite_icon);

		}

	}

	
	String[] columns = { "id", "title", "subtitle", "datatext", "img",
			"audio", "layoutid", "isfvrt" };
	Cursor cursor = null;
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
	 * The length gives the last page index 2, which greys out the next arrow, and indexes 0 to 2
	 * also select the favorite ids 13, 25 and 26 in both switches.
	 */
	String[] pageTitles = { "Leen Letters-Introduction",
			"Leen Letters-Wao Leen", "Leen Letters-Ya Leen" };
	
	
	
	ViewPager viewPager;
	TextView titleView;
	LeenPagerAdapter pagerAdapter;

	ImageView previousButton;
	ImageView nextButton;
	DatabaseHelper dbHelper;
	Thread refreshThread;
	AdView adView;

	

	@Override
	protected void onPause() {

		super.onPause();
		// A sleeping refresh thread throws on interrupt, so no ad message is posted after the
		// pause.
		refreshThread.interrupt();
	}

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
	 * Each case toggles the page's id and treats a returned 1 as now a favorite (filled star,
	 * added toast) and any other value as removed. Pages 0, 1 and 2 use 13, 25 and 26, the same
	 * ids that onPageSelected reads.
	 */
	public void favorite_click_com(View v) {

		switch (viewPager.getCurrentItem()) {

		case 0:
			if (dbHelper
					.toggleFavorite("13")
					.equals("1")) {
				favoriteIcon.setImageResource(R.drawable.favorite_icon_hover);
				Toast.makeText(this, "Added To Favorite", Toast.LENGTH_SHORT)
						.show();
			} else {
				favoriteIcon.setImageResource(R.drawable.favorite_icon);
				Toast.makeText(this, "Removed From Favorite",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case 1:
			if (dbHelper
					.toggleFavorite("25")
					.equals("1")) {
				favoriteIcon.setImageResource(R.drawable.favorite_icon_hover);
				Toast.makeText(this, "Added To Favorite", Toast.LENGTH_SHORT)
						.show();
			} else {
				favoriteIcon.setImageResource(R.drawable.favorite_icon);
				Toast.makeText(this, "Removed From Favorite",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 2:
			if (dbHelper
					.toggleFavorite("26")
					.equals("1")) {
				favoriteIcon.setImageResource(R.drawable.favorite_icon_hover);
				Toast.makeText(this, "Added To Favorite", Toast.LENGTH_SHORT)
						.show();
			} else {
				favoriteIcon.setImageResource(R.drawable.favorite_icon);
				Toast.makeText(this, "Removed From Favorite",
						Toast.LENGTH_SHORT).show();
			}
			break;

		}

	}

	/**
	 * Steps one page either way. onPageSelected disables the arrows at the ends, and ViewPager
	 * clamps indexes outside 0 to 2.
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

	/**
	 * Closes the two earlier screens through their static instances, then this one; both instances
	 * must be non-null at this point.
	 */
	public void onButtonClick_home(View v) {

		Fragmemnt_activity_com.instance.finish();
		Fragment_Activity.instance.finish();
		finish();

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

	static FragmentActivityLeenLetters instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_fragments_components_of_tajweed);

		dbHelper = new DatabaseHelper(this);
		instance = this;

		Bundle extra = getIntent().getExtras();

		// Throws if the intent has no extras; the value indexes pageTitles, so it must be 0 to 2.
		GlobalClass.leenLettersPosition = extra.getInt("position");

		titleView = (TextView) findViewById(R.id.txtTitle_fr_com_sub_title);

		previousButton = (ImageView) findViewById(R.id.img_previous_f_com);
		nextButton = (ImageView) findViewById(R.id.img_next_f_com);

		favoriteIcon = (ImageView) findViewById(R.id.imageViewFavrt_com);
		
		viewPager = (ViewPager) findViewById(R.id.pager_Com);
		pagerAdapter = new LeenPagerAdapter(getSupportFragmentManager());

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

			// Registered after the adapter and before setCurrentItem below, so a start on page 1
			// or 2 runs this callback.
			viewPager
					.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
						@Override
						public void onPageSelected(int pos) {
							// Example: pos 0 disables previous, pos 2 disables next, and pos 1
							// enables both.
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
							
							switch (pos) {

							case 0:

								setFavoriteIcon(dbHelper
										.getFavoriteState("13"));
								break;
							case 1:

								setFavoriteIcon(dbHelper
										.getFavoriteState("25"));
								break;

							case 2:

								setFavoriteIcon(dbHelper
										.getFavoriteState("26"));
								break;

							}

						}
					});
		
		

		// Set the current position
		viewPager.setCurrentItem(GlobalClass.leenLettersPosition);

		// Set the current title
		titleView.setText(pageTitles[GlobalClass.leenLettersPosition]);

		// setCurrentItem reports a change only when the index differs from the current page 0, so
		// page 0 needs its star and previous arrow set here.
		if (GlobalClass.leenLettersPosition == 0) {
			
			setFavoriteIcon(dbHelper
					.getFavoriteState("13"));
			
			previousButton.setClickable(false);
			previousButton.setImageResource(R.drawable.inactveprevious);
		}

	}
}
