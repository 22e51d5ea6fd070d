/*
 * Drives the main lesson pager of five sections, keeping a title and the previous/next arrows in
 * line with the current page. The same delayed choice between a live ad and a fallback image runs
 * here. The start page comes from the static GlobalClass.mainPagePosition, not from an Intent
 * extra. The public static instance lets deeper screens close this one from their home buttons.
 * onResume and each page change restart a one-shot timer thread, whose message the main-thread
 * timerHandler turns into an ad request or the image.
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

public class Fragment_Activity extends FragmentActivity implements Runnable {

	
	/**
	 * Finished by onButtonClick_home in FragmentActivity_raa, FragmentActivity_rules_of_tajweed
	 * and Fragment_Activity_Harkat. It holds the last created instance.
	 */
	public static Fragment_Activity instance;
	ViewPager pager;
	MainPagesAdapter pagerAdapter;
	TextView titleView;
	ImageView previousButton;
	ImageView nextButton;
	ImageView favoriteButton;	
	
	/**
	 * Indexed by page. GlobalClass.mainPagePosition must lie between 0 and 4 for onCreate.
	 */
	String[] titles={"Introduction",
					"Mukhraj Ul Huroof",	
					"Stopping Sign",
					"Components Of Tajweed",
					"Rules Of Tajweed"}; 	
	// ** Fot ADD
	
		AdView adView;
		ImageView adImageView;
		int adType=1;// 1 for the default banner, 5 for the alternative banner
		Thread adTimerThread;
		/**
		 * Sleep time of each timer thread in run, set back to 3000 on every resume.
		 */
		int delayMillis=3000;	
		/**
		 * Written by the ad listener. true keeps a loaded ad on screen and stops new requests
		 * while the alternative banner is off.
		 */
		Boolean adLoaded=false;
		/**
		 * The no-argument constructor binds this to the main thread's Looper, so the visibility
		 * changes in handleMessage run on the UI thread.
		 */
		@SuppressLint("HandlerLeak") 
		private Handler timerHandler = new Handler() 
		  	 {
		         @Override
		          public void handleMessage(Message msg) 
		          {	
		        	 
		        	 	// A live ad is requested only while none has loaded, the network is up and
		        	 	// the alternative banner is off. Any other case shows the image banner, except a
		        	 	// loaded ad while the alternative banner is off.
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
		      * Returns the text for ad error codes 0 to 3. Any other code keeps the empty starting
		      * value.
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
		 * Gives true only for an active network that is connected and available. A null active
		 * network gives false.
		 */
		public boolean isNetworkAvailable() {
		    ConnectivityManager cm = (ConnectivityManager) getSystemService(FragmentActivity_rules_of_tajweed.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		    // if no network is available networkInfo will be null, otherwise check if we are connected
		    return (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable());
		}

  	/**
  	 * Moves the pager by one page. ViewPager clamps the new index, so the first and last pages
  	 * stay put when pressed past the end.
  	 */
  	public void onButtonClick(View v)
	{
		switch (v.getId()) {
        case R.id.img_previous_f:
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
        case R.id.img_next_f:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
		}
	}
// *** For ***ad ****
	
	public void onClickAdImage(View v)
	{
		// Starts an ACTION_VIEW intent for one of two pages, based on showTutorAd from onResume.
		if(showTutorAd==false)
		 startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example/")));
		else
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.partner.example/")));	
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragments);
		// Must be set before any deeper screen calls finish on it.
		instance=Fragment_Activity.this;
		 
		titleView = (TextView) findViewById(R.id.txtTitle_fr_a);
		previousButton = (ImageView) findViewById(R.id.img_previous_f);
		nextButton = (ImageView) findViewById(R.id.img_next_f);
		favoriteButton = (ImageView) findViewById(R.id.imageViewFavrt_f);
		// the favorite button is not used on these pages
		favoriteButton.setVisibility(View.INVISIBLE);
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new MainPagesAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// **** Add
		adImageView=(ImageView)findViewById(R.id.adimg);
		adView=(AdView)findViewById(R.id.adView);
		// Hidden until the timer decides to request an ad.
		adView.setVisibility(View.GONE);
		
		com.google.android.gms.ads.AdListener age_listener=new com.google.android.gms.ads.AdListener() 
	   	{
	   	    @Override
	   	    public void onAdFailedToLoad(int errorCode_o) 
	   	    {
	   	    	// A failed load leaves adLoaded false, so the next page change or resume tries
	   	    	// again after its delay.
	   	    	adLoaded=false;
	    		 adImageView.setVisibility(View.VISIBLE);
	   	    	
	   	    	 
	   	    }
			
	   	    @Override
	   	    public void onAdLoaded() 
	   	    {
	   	    	// With adLoaded true, later timer messages leave the ad in place unless the
	   	    	// alternative banner is turned on.
	   	    	adLoaded=true;
	   	    	
	   	    	adView.setVisibility(View.VISIBLE );
	    		adImageView.setVisibility(View.GONE);
	   	    	
	   	    }
	   	};
	   	adView.setAdListener(age_listener);	
		   
			// Sets the title, and the arrow states: page 0 disables previous, page 4 disables
			// next, pages 1 to 3 enable both. It then restarts the ad timer.
			pager.setOnPageChangeListener(new OnPageChangeListener() 
			{	@Override
	            public void onPageSelected(int postion)
	            {
	                    if (postion == 0)
	                    {
	                    	  titleView.setText(titles[0]);
	                    	
                    		previousButton.setClickable(false);      
                     		previousButton.setImageResource(R.drawable.inactveprevious);
	        		        nextButton.setClickable(true);
	        		        nextButton.setImageResource(R.drawable.next);
                         }
	                    
	                else if (postion == 1)
	                    {
	                    	titleView.setText(titles[1]);	 
                    		previousButton.setClickable(true);      
                     		previousButton.setImageResource(R.drawable.back_previous);
	        		        nextButton.setClickable(true);
	        		        nextButton.setImageResource(R.drawable.next);
                    } 
	                else if (postion == 2)
	                    {
	                    	titleView.setText(titles[2]);	 
                        	previousButton.setClickable(true); 
                     		previousButton.setImageResource(R.drawable.back_previous);
	        		        nextButton.setClickable(true);
	        		        nextButton.setImageResource(R.drawable.next);
                    }
	                else if (postion == 3)
	                    {
	                    	titleView.setText(titles[3]);	 
                            
                        	previousButton.setClickable(true); 
                     		previousButton.setImageResource(R.drawable.back_previous);
	        		        nextButton.setClickable(true);
	        		        nextButton.setImageResource(R.drawable.next);
                    } 
	                else if (postion == 4)
	                    {
	                    	titleView.setText(titles[4]);	 
	        		        nextButton.setClickable(false);
	        		        nextButton.setImageResource(R.drawable.inactivenext);
                            previousButton.setClickable(true); 
                            previousButton.setImageResource(R.drawable.back_previous);
                    }
	                // Each page change restarts the delayed ad check. The earlier timer is
	                // interrupted first, so only the one in the field runs.
	                if(adTimerThread!=null) adTimerThread.interrupt();
	                adTimerThread=new Thread(Fragment_Activity.this );	        
	                adTimerThread.start();
            }
								
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				
				}
			});
		 
           // If mainPagePosition is not 0, this changes the item and fires onPageSelected. If it
           // is 0, no change happens, so the title and the previous arrow are set directly here.
           pager.setCurrentItem(GlobalClass.mainPagePosition);
           titleView.setText(titles[GlobalClass.mainPagePosition]);
           if(GlobalClass.mainPagePosition==0)
           {
        	   previousButton.setClickable(false); 
        	   previousButton.setImageResource(R.drawable.inactveprevious);
           } 
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		// The field is never null here because onResume sets it before any onPause. The interrupt
		// stops the pending check.
		adTimerThread.interrupt();
	}
	@Override
	protected void onResume() {
		super.onResume();
		GlobalClass globalVariable = (GlobalClass) getApplication();
		// Read on each resume so a changed setting applies on return. true uses adType 5 and
		// q_banner; false uses adType 1 and adbanner1.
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
		if(adTimerThread!=null) adTimerThread.interrupt();
		// The thread replaced here may have been started by onPageSelected during onCreate.
		adTimerThread=new Thread( this );
		adTimerThread.start();
	}
	@Override
	public void run()  
	{
		
		try 
		{
			// Runs off the UI thread. The message goes to timerHandler only if the sleep
			// completes; an interrupt lands in the catch.
			Thread.sleep(delayMillis);//3 seconds
			timerHandler.sendEmptyMessage(0);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
}
