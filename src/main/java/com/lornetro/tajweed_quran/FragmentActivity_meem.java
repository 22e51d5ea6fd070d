/*
 * Shows the three meem sakin lesson pages in a swipeable pager, with previous and next buttons, a
 * favorite toggle and a tappable banner image. onCreate takes the start page from the launching
 * intent, saves it in GlobalClass.meemPosition and wires the pager, adapter, page-change listener
 * and ad listener. onResume chooses the banner by the premium flag and starts a thread on this
 * activity's run(), which sleeps splashDelay and then posts message 0 to splashHandler. onPause
 * interrupts that thread. The favorite button toggles one fixed DatabaseHelper key per page.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FragmentActivity_meem extends FragmentActivity implements Runnable{
	ViewPager pager;
	/**
	 * The start position from onCreate indexes this array, so it must lie in 0 to 2.
	 */
	String[] titles = {"Meem Sakin-Idghame e shafwi","Meem Sakin-Ikhfa e shafwi","Meem Sakin-Izhar e shafwi"};
	TextView subTitle;
	ImageView previousButton;
	ImageView nextButton;
	ImageView favoriteButton;
	ImageView adImage;
	AdView adView;
	DatabaseHelper favoriteStore;
	/**
	 * Replaced by each onCreate; the static reference remains after this activity finishes until
	 * it is replaced.
	 */
	static FragmentActivity_meem instance = null;
	Thread splashThread;
	int adMode = 1;
 	/**
 	 * Milliseconds slept before splashHandler gets its message; each onResume resets it to 3000.
 	 */
 	int splashDelay = 3000;
 	Boolean adLoaded = false;
	MeemPagesAdapter pagesAdapter;
 	Boolean premium = false;
	@SuppressLint("HandlerLeak")
	private Handler splashHandler = new MeemSplashHandler(FragmentActivity_meem.this);
	private TextView titleText;
	// Maps an ad load error code to readable text.
	private String errorText(int errorCode)
    {
    		// Unrecognised codes return this empty string unchanged.
    		String text="";
    		if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR)
    		{
    			text = "Internal error";
    		}else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST){
    			text = "Invalid request";
    		}else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR){
    			text = "Network Error";
    		}else if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
    			text = "No fill";
    		}
    		return text;
    }
	public void updateFavoriteIcon(String result)
	{
		// Only "1" counts as a favorite; everything else gets the plain icon.
		if(result.equals("1"))
		{
			favoriteButton.setImageResource(R.drawable.favorite_icon_hover);
		}else{
			favoriteButton.setImageResource(R.drawable.favorite_icon);
		}
	}
	public void showFavoriteResult(String result)
	{
		// Used after a toggle, so it also shows a toast alongside the icon change.
		if(result.equals("1"))
		{
			favoriteButton.setImageResource(R.drawable.favorite_icon_hover);
			Toast.makeText(this, "Added To Favorite", Toast.LENGTH_SHORT).show();
		}else{
			favoriteButton.setImageResource(R.drawable.favorite_icon);
			Toast.makeText(this, "Removed From Favorite", Toast.LENGTH_SHORT).show();
		}
	}
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // Short-circuit order matters: a null active network returns false before isConnected is
	    // called.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
	}
    public void favorite_click_com(View v)
    {
    	
    	// Keys by page: 0 gives "232", 1 gives "233" and 2 gives "234"; any other index toggles
    	// nothing.
    	switch(pager.getCurrentItem())
		{
		case 0:
			showFavoriteResult(favoriteStore.toggleFavorite("232"));
		break;
		case 1:
			showFavoriteResult(favoriteStore.toggleFavorite("233"));
		break;
		case 2:
			showFavoriteResult(favoriteStore.toggleFavorite("234"));
		break;
		}

    }
    public void onButtonClick_com(View v)
    {
    	switch(v.getId())
    	{
    	case R.id.img_previous_f_com:
    		// ViewPager clamps the index, e.g. next on page 2 stays on page 2.
    		pager.setCurrentItem(pager.getCurrentItem()-1);
    	break;
    	case R.id.img_next_f_com:
    		pager.setCurrentItem(pager.getCurrentItem()+1);
    	break;
    	
    	}
    }
    public void onButtonClick_home(View v)
    {
    	// Both static instances must be non-null here, or the call throws before this activity is
    	// finished.
    	FragmentActivity_rules_of_tajweed.instance.finish();
    	Fragment_Activity.instance.finish();
    	finish();
    }
    public void onClickAdImage(View v)
    {
    	// premium reflects the flag copied at the latest onResume.
    	if(!premium)
    	{
			Intent Intent1 = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.apps-home.example/"));
        	startActivity(Intent1);
    	}
        else
        {
			Intent Intent1 = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.lessons-home.example/"));
			startActivity(Intent1);
        }
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fragments_components_of_tajweed);
		instance = this;
		
		// The intent must carry extras; an absent "position" reads as 0.
		Bundle bundle = getIntent().getExtras();
		GlobalClass.meemPosition = bundle.getInt("position");
		titleText = (TextView)findViewById(R.id.txtTitle_fr_com);
		titleText.setText("Rules Of Tajweed");
		subTitle = (TextView)findViewById(R.id.txtTitle_fr_com_sub_title);
		
		previousButton = (ImageView) findViewById(R.id.img_previous_f_com);
		nextButton = (ImageView) findViewById(R.id.img_next_f_com);
		favoriteStore = new DatabaseHelper(this);
		favoriteButton = (ImageView)findViewById(R.id.imageViewFavrt_com);
		pager = (ViewPager) findViewById(R.id.pager_Com);
		
        pagesAdapter = new MeemPagesAdapter(getSupportFragmentManager());
        pager.setAdapter(pagesAdapter);
        adImage = (ImageView) findViewById(R.id.adimg);
        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new MeemAdListener(FragmentActivity_meem.this));
        
        pager.setOnPageChangeListener(new MeemPageChangeListener(FragmentActivity_meem.this));
        
		// Pager and subtitle share the position, e.g. 2 opens the third page with titles[2].
		pager.setCurrentItem(GlobalClass.meemPosition);
        subTitle.setText(titles[GlobalClass.meemPosition]);
        
        // Only page 0 has its favorite icon loaded here, for key "232", and its previous button
        // disabled.
        if (GlobalClass.meemPosition == 0)
        {
    		updateFavoriteIcon(favoriteStore.getFavorite("232"));
    		previousButton.setClickable(false);
    		previousButton.setImageResource(R.drawable.inactveprevious);
        }
	}	
	    
	@Override
	protected void onPause() {
		super.onPause();
		// If the pause comes inside the 3000 ms sleep, the interrupt aborts it and no message is
		// posted.
		splashThread.interrupt();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GlobalClass menuGlobal = (GlobalClass)getApplication();
		premium = GlobalClass.premium;
		// Non-premium selects adbanner1 with adMode 1; premium selects q_banner with adMode 5.
		if(premium==false)
		{
        	adMode= 1;
        	
            adImage.setImageResource(R.drawable.adbanner1);

		}
		else
		{
			adMode= 5;
			adImage.setImageResource(R.drawable.q_banner);
		}
		
		splashDelay = 3000;
		 // A new thread starts on every resume, and onPause can interrupt only the latest one
		 // stored here.
		 splashThread = new Thread(this);
	     splashThread.start();
	}

	// Notifies the handler once the delay has passed.
	@Override
	public void run() {
		try{
			// Example: a pause at 2 s throws InterruptedException here, so the next line never
			// runs and the catch prints the trace.
			Thread.sleep(splashDelay);
			splashHandler.sendEmptyMessage(0);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
