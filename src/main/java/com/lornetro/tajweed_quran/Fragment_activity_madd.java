/*
 * Shows the Madd lessons as swipeable ViewPager pages, with previous and next buttons, a favorite
 * toggle for each page and an ad banner. onCreate reads the starting page from the "position"
 * extra, stores it in GlobalClass.maddPosition and shows the matching subtitle from titles. Page
 * changes and ad events go to the MaddPageChangeListener and MaddAdListener objects, which are
 * built with this activity. Each onResume picks the banner image from the application's
 * showTutorAd flag and starts a one-shot thread that posts message 0 to the handler after
 * delayMillis; onPause interrupts that thread.
 */
package com.lornetro.tajweed_quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

public class Fragment_activity_madd extends FragmentActivity implements Runnable {

	DatabaseHelper dbHelper;

	/**
	 * Built with this activity as its argument; it receives the empty message 0 that run posts
	 * from the background thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new MaddHandler(this);

	ViewPager pager;

	MaddPagerAdapter pagerAdapter;

	/**
	 * Static reference to the most recently created instance, assigned in onCreate; it stays set
	 * after the activity finishes until another instance replaces it.
	 */
	static Fragment_activity_madd instance;

	ImageView nextButton, prevButton, favoriteIcon;

	TextView subTitle;

	Thread refreshThread;

	AdView adView;

	ImageView adImage;

	/**
	 * Indexed by page position 0 to 4; onCreate reads titles[position], so a position of 5 or more
	 * throws ArrayIndexOutOfBoundsException.
	 */
	String[] titles = { "Madd-Introduction",
			"Madd-Madd e mutassil",
			"Madd-Madd e munfasil",
			"Madd-Madd e Aarith waqfi",
			"Madd-Madd e lazim",};

	/**
	 * onResume sets adType to 1 or 5 from showTutorAd; delayMillis is how long run sleeps before
	 * it signals the handler.
	 */
	int adType = 1;
	int delayMillis = 3000;
	Boolean adLoaded = false;
	Boolean showTutorAd = false;

	/**
	 * Turns ad error codes 0 to 3 into text; any other code gives the empty string.
	 */
	private String errorMessage(int adError) {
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
	 * Shows the stored state without a toast: "1" picks the highlighted icon, any other string the
	 * plain one, and null throws NullPointerException.
	 */
	final void updateFavoriteIcon(String isFvrt) {
		if (isFvrt.equals("1")) {
			favoriteIcon.setImageResource(R.drawable.favorite_icon_hover);
		} else {
			favoriteIcon.setImageResource(R.drawable.favorite_icon);
		}
	}

	/**
	 * Picks the same icon as updateFavoriteIcon and adds a toast so the user sees the change; the
	 * argument is the state string returned by toggleFavorite.
	 */
	public void setFavorite(String isFvrt) {
		if (isFvrt.equals("1")) {
			favoriteIcon.setImageResource(R.drawable.favorite_icon_hover);
			Toast.makeText(this, "Added To Favorite", Toast.LENGTH_SHORT)
					.show();
		} else {
			favoriteIcon.setImageResource(R.drawable.favorite_icon);
			Toast.makeText(this, "Removed From Favorite", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * True only when an active network exists and is both connected and available; a null
	 * NetworkInfo, as with no network, gives false.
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

	// Each page maps to a record id in the favorites table
	public void favorite_click_com(View v) {
		// The current page index picks the id string passed to toggleFavorite, for example page 2
		// toggles "225"; an index outside 0 to 4 matches no case and does nothing.
		switch (pager.getCurrentItem()) {
		case 0: {
			setFavorite(dbHelper.toggleFavorite("16"));
			break; }
		case 1: {
			setFavorite(dbHelper.toggleFavorite("224"));
			break; }
		case 2: {
			setFavorite(dbHelper.toggleFavorite("225"));
			break; }
		case 3: {
			setFavorite(dbHelper.toggleFavorite("226"));
			break; }
		case 4: {
			setFavorite(dbHelper.toggleFavorite("227"));
			break; }
		}
	}

	public void onButtonClick_com(View v) {
		// Moves one page back or forward; ViewPager clamps the target to the adapter's range, so
		// previous on page 0 stays on page 0.
		switch (v.getId()) {
		case R.id.img_previous_f_com:
			pager.setCurrentItem(pager.getCurrentItem() - 1);
			break;
		case R.id.img_next_f_com:
			pager.setCurrentItem(pager.getCurrentItem() + 1);
			break; }
	}

	public void onButtonClick_home(View v) {
		// Finishes the activities held in the static instance fields of Fragmemnt_activity_com and
		// Fragment_Activity, then this one; if either field is null this throws
		// NullPointerException.
		Fragmemnt_activity_com.instance.finish();
		Fragment_Activity.instance.finish();
		finish();
	}

	public void onClickAdImage(View v) {
		Intent intent;
		// The flag read in onResume decides which of two web pages the banner opens in a browser.
		if (!showTutorAd) {
			intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.publisher.example/"));
		}
		else {
			intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.academy.example/"));
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fragments_components_of_tajweed);
		dbHelper = new DatabaseHelper(this);
		instance = this;

		// getExtras returns null when the launching intent has no extras, so the caller must
		// supply an int "position"; getInt gives 0 when the key is absent from a non-null bundle.
		Bundle b = getIntent().getExtras();
		GlobalClass.maddPosition = b.getInt("position");

		subTitle = (TextView) findViewById(R.id.txtTitle_fr_com_sub_title);
		prevButton = (ImageView) findViewById(R.id.img_previous_f_com);
		nextButton = (ImageView) findViewById(R.id.img_next_f_com);
		favoriteIcon = (ImageView) findViewById(R.id.imageViewFavrt_com);

		pager = (ViewPager) findViewById(R.id.pager_Com);
		pagerAdapter = new MaddPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new MaddAdListener(this));

		pager.setOnPageChangeListener(new MaddPageChangeListener(this));
		pager.setCurrentItem(GlobalClass.maddPosition);
		subTitle.setText(titles[GlobalClass.maddPosition]);
		// Only page 0 gets its favorite state and a disabled previous button here; for position 0
		// the subtitle is "Madd-Introduction", the icon shows the state of id "16", and previous
		// is greyed out.
		if (GlobalClass.maddPosition == 0) {
			updateFavoriteIcon(dbHelper.getFavoriteState("16"));
			prevButton.setClickable(false);
			prevButton.setImageResource(R.drawable.inactveprevious);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Interrupting a sleeping run makes sleep throw InterruptedException, which is caught, so
		// no message reaches the handler after the pause.
		refreshThread.interrupt();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the flag that SplashScreen.checkCountry may set through setShowTutorAd; the cast
		// throws ClassCastException unless the application object is a GlobalClass.
		GlobalClass application = (GlobalClass)getApplication();
		showTutorAd = application.showTutorAd;
		if (!showTutorAd) {
			adType = 1;
			adImage.setImageResource(R.drawable.adbanner1);
		}
		else {
			adType = 5;
			adImage.setImageResource(R.drawable.q_banner);
		}
		// The delay is reset before each start, and a new Thread is created because a started
		// Thread cannot be started again.
		delayMillis = 3000;
		refreshThread = new Thread(this);
		refreshThread.start();
	}

	// Waits the delay, then signals the handler on the UI thread
	@Override
	public void run() {
		try {
			// When interrupted during the sleep, control jumps to the catch and sendEmptyMessage
			// is skipped, so the handler is signalled only after a full, uninterrupted delay.
			Thread.sleep(delayMillis);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
