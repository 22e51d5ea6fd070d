/*
 * Presents five rule pages in a ViewPager, with a subtitle and previous/next arrows that follow
 * the current page. A banner area switches between a live ad and a fallback image. The start page
 * comes from the Intent's "position" extra and is copied to GlobalClass.rulesPagePosition.
 * onResume and each page change interrupt the current timer thread and start a new one on this
 * activity's run method. After the delay, that thread posts to timerHandler, which reads adLoaded
 * (written by the ad listener) and showTutorAd (set in onResume).
 */
package com.lornetro.tajweed_quran;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FragmentActivity_rules_of_tajweed extends FragmentActivity implements Runnable{
	private ViewPager pager;
	private RulesPagesAdapter pagerAdapter;
	
	/**
	 * Holds the most recently created instance. FragmentActivity_raa.onButtonClick_home finishes
	 * this screen through it.
	 */
	static FragmentActivity_rules_of_tajweed instance;
	TextView titleView,subtitleView;
	ImageView previousButton;
	ImageView nextButton;
	ImageView favoriteButton;
	 /**
	  * One entry per page, indexed by position 0 to 4. The start position must fall in that range,
	  * or onCreate throws ArrayIndexOutOfBoundsException.
	  */
	 String[] subtitles={"Rules Of Nun Sakin",
			"Rules Of Meem Sakin",
			"Rules Of Letter Raa",
			"Rules Of Letter Laam ",
			"Rules Of Hamza"
			
	}; 	
	
	// ** Fot ADD
	
	AdView adView;
	ImageView adImageView;
	int adType=1;// 1 for the default banner, 5 for the alternative banner
	Thread adTimerThread;
	/**
	 * Reset to 3000 in onResume and used as the sleep time in run.
	 */
	int delayMillis=3000;	
	/**
	 * Once onAdLoaded sets this to true, later timer messages leave the loaded ad alone.
	 * onAdFailedToLoad sets it back to false so another request can follow.
	 */
	Boolean adLoaded=false;
	
	/**
	 * Bound to the main thread's Looper because it is built with the no-argument constructor when
	 * the activity is created. Its view changes therefore happen on the UI thread.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler timerHandler = new Handler() 
  	 {
         @Override
          public void handleMessage(Message msg) 
          {	
        	 
        	 	// Loads a live ad only if none has loaded yet, a connection is up and the
        	 	// alternative banner is off. Otherwise the image banner is shown, unless a loaded ad
        	 	// is up and the alternative banner is off.
        	 	if(   adLoaded==false && isNetworkAvailable()==true && showTutorAd==false)
     			{
     				adView.setVisibility(View.VISIBLE);
     				adImageView.setVisibility(View.GONE );
        	 		adView.loadAd(new AdRequest.Builder().build());
     				
     			}
        	 else if(adLoaded==false || showTutorAd==true)
        	 {
        		 adView.setVisibility(View.GONE );
     			 adImageView.setVisibility(View.VISIBLE);
        		 }
           }
     };
     /**
      * Gives texts for ad error codes 0 to 3. Codes outside that range return the empty string it
      * starts with.
      */
     private String errorMessage(int errorCode) 
     {
		String errorMessage = "";
		switch (errorCode) 
		{
			case 0:
				errorMessage = "Internal error";
				break;
			case 1:
				errorMessage = "Invalid request";
				break;
			case 2:
				errorMessage = "Network Error";
				break;
			case 3:
				errorMessage = "No fill";
				break;
		}

		return errorMessage;
	}
 		// ** TutorAd   ****************************************
 		
 		Boolean showTutorAd=false;
 		/**
 		 * true needs an active network that is both connected and available. This false/true
 		 * result gates the live ad request in timerHandler.
 		 */
 		public boolean isNetworkAvailable() {
 		    ConnectivityManager cm = (ConnectivityManager) getSystemService(FragmentActivity_rules_of_tajweed.CONNECTIVITY_SERVICE);
 		    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
 		    // if no network is available networkInfo will be null, otherwise check if we are connected
 		    return (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable());
 		}

	/**
	 * Steps back or forward one page. ViewPager keeps the index within its pages, so pressing past
	 * either end changes nothing.
	 */
	public void onButtonClick_com(View v)
	{
		switch (v.getId()) {
        case R.id.img_previous_f_com:
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;

        case R.id.img_next_f_com:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
		}
	}
	/**
	 * Closes the main pager screen through Fragment_Activity.instance, then this one. That field
	 * must have been set by Fragment_Activity.onCreate.
	 */
	public void onButtonClick_home(View v) {
        Fragment_Activity.instance.finish();
		FragmentActivity_rules_of_tajweed.this.finish();
			

	}
// *** For ***ad ****
	
	public void onClickAdImage(View v)
	{		
		// Launches a browser view of one of two pages, chosen by showTutorAd from the last
		// onResume.
		if(showTutorAd==false)
			 startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example/")));
			else
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.partner.example/")));	
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fragments_components_of_tajweed);
		
		
		instance=FragmentActivity_rules_of_tajweed.this;
		Bundle bundle = getIntent().getExtras(); 
		// Needs extras on the Intent. An absent "position" reads as 0.
		GlobalClass.rulesPagePosition= bundle.getInt( "position");
		subtitleView = (TextView) findViewById(R.id.txtTitle_fr_com_sub_title);   			
		
		titleView = (TextView) findViewById(R.id.txtTitle_fr_com);
		titleView.setText("Rules Of Tajweed");
		
		previousButton = (ImageView) findViewById(R.id.img_previous_f_com);
		nextButton = (ImageView) findViewById(R.id.img_next_f_com);
		favoriteButton = (ImageView) findViewById(R.id.imageViewFavrt_com);
		pager = (ViewPager) findViewById(R.id.pager_Com);
		pagerAdapter = new RulesPagesAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// **** Add
		adImageView=(ImageView)findViewById(R.id.adimg);
		adView=(AdView)findViewById(R.id.adView);
		// Kept hidden until timerHandler asks for an ad.
		adView.setVisibility(View.GONE);
		
		com.google.android.gms.ads.AdListener age_listener=new com.google.android.gms.ads.AdListener() 
	   	{
	   	    @Override
	   	    public void onAdFailedToLoad(int errorCode_o) 
	   	    {
	   	    	// Resetting adLoaded lets the next timer message request again. Only the image is
	   	    	// made visible here.
	   	    	adLoaded=false;
	   	    	 adImageView.setVisibility(View.VISIBLE);
	   	    }

			
	   	    @Override
	   	    public void onAdLoaded() 
	   	    {
	   	    	// Shows the live ad over the image. From now on, timer messages while the
	   	    	// alternative banner is off do nothing.
	   	    	adLoaded=true;
	   	    	adView.setVisibility(View.VISIBLE );
	   	    	adImageView.setVisibility(View.GONE);
	   	    	
	   	    }
	   	};
	   	adView.setAdListener(age_listener);	
		
		// Page 0 disables previous, page 4 disables next, and pages 1 to 3 enable both. A position
		// above 4 only restarts the timer.
		pager.setOnPageChangeListener(new OnPageChangeListener() 
		{	@Override
            public void onPageSelected(int postion)
            {
                 if (postion == 0)
                 {
                    subtitleView.setText(subtitles[0]);	 
                    previousButton.setClickable(false);      
                 	previousButton.setImageResource(R.drawable.inactveprevious);
			        nextButton.setClickable(true);
			        nextButton.setImageResource(R.drawable.next);
                 }
                else if (postion == 1)
                {
                	subtitleView.setText(subtitles[1]);	 
                    previousButton.setClickable(true); 
                 	previousButton.setImageResource(R.drawable.back_previous);
			        nextButton.setClickable(true);
			        nextButton.setImageResource(R.drawable.next);
                } 
                else if (postion == 2)
                {
                	subtitleView.setText(subtitles[2]);	 
                    previousButton.setClickable(true); 
                 	previousButton.setImageResource(R.drawable.back_previous);
			        nextButton.setClickable(true);
			        nextButton.setImageResource(R.drawable.next);
                }
                else if (postion == 3)
                {
                	subtitleView.setText(subtitles[3]);	 
                    previousButton.setClickable(true); 
                 	previousButton.setImageResource(R.drawable.back_previous);
			        nextButton.setClickable(true);
			        nextButton.setImageResource(R.drawable.next);
                }
                else if (postion == 4)
                {
                	subtitleView.setText(subtitles[4]);	 
                    previousButton.setClickable(true); 
                 	previousButton.setImageResource(R.drawable.back_previous);
			        nextButton.setClickable(false);
			        nextButton.setImageResource(R.drawable.inactivenext);
                }
                
                // Every page change restarts the delayed ad check; the earlier timer is
                // interrupted first, so only the one in the field runs.
                if(adTimerThread!=null) adTimerThread.interrupt();
                adTimerThread=new Thread( FragmentActivity_rules_of_tajweed.this );	        
                adTimerThread.start();
            }
	    
							
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			
				
			}
		});
       // For a non-zero start, this fires onPageSelected, which sets the arrows and starts a
       // timer. A start at 0 is already current and fires nothing.
       pager.setCurrentItem(GlobalClass.rulesPagePosition);
       subtitleView.setText(subtitles[GlobalClass.rulesPagePosition]);	 
       // These pages have no favorite, so the star is hidden. INVISIBLE keeps its layout space.
       favoriteButton.setVisibility(View.INVISIBLE);
       // Only the previous arrow is set here. For example, a start at 2 makes it clickable with
       // back_previous, while a start at 0 greys it out.
       if(GlobalClass.rulesPagePosition==0)
       {
        	  previousButton.setClickable(false); 
        	  previousButton.setImageResource(R.drawable.inactveprevious);
       }
   
    else
    {
    		 previousButton.setClickable(true);      
 				previousButton.setImageResource(R.drawable.back_previous);
    }
    }
	
		

	@Override
	protected void onPause() {
		super.onPause();
		// Safe to dereference because onResume always sets the field first. The interrupt cancels
		// a check that would otherwise post while paused.
		adTimerThread.interrupt();
	}
	@Override
	protected void onResume() {
		super.onResume();
		GlobalClass globalVariable = (GlobalClass) getApplication();
		// Read on every resume. true selects adType 5 and q_banner; false selects adType 1 and
		// adbanner1.
		showTutorAd=globalVariable.tutorAdEnabled;
		
		if(showTutorAd==false)
			{
				adType=1;
				adImageView.setImageResource(R.drawable.adbanner1);
				
			}
		else
		{
			adType=5;
			adImageView.setImageResource(R.drawable.q_banner);
		}
			
		delayMillis=3000;
		// Replaces whatever timer a page change may have started, so one check is pending, 3000 ms
		// from now.
		if(adTimerThread!=null) adTimerThread.interrupt();
		adTimerThread=new Thread( this );
		adTimerThread.start();
	}
	@Override
	public void run()  
	{
		
		try 
		{
			// Sleeps off the UI thread and then posts message 0. If interrupted, the exception is
			// caught and nothing is posted.
			Thread.sleep(delayMillis);//3 seconds
			timerHandler.sendEmptyMessage(0);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
}
