/*
 * Shows four Harkat pages in a ViewPager. A subtitle, the previous/next arrows and a favorite star
 * follow the current page, and the star can be toggled and stored through DatabaseHelper. The
 * start page comes from the Intent's "position" extra and is stored in
 * GlobalClass.harkatPagePosition. A banner area switches between a live ad and an image: onResume
 * and each page change interrupt the old timer thread and start a new one, whose message the
 * main-thread timerHandler uses to request an ad or show the image. adLoaded is shared between
 * that handler and the ad listener.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Fragment_Activity_Harkat extends FragmentActivity implements Runnable{

	/**
	 * Maps ad error codes 0 to 3 to short texts. Any other code yields the empty string.
	 */
	private String errorMessage(int errorCode) {
		String errorMessage = "";
		switch (errorCode) {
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
	ViewPager pager;
	 
	/**
	 * Keeps the last created instance of this screen.
	 */
	static Fragment_Activity_Harkat instance;
	HarkatPagesAdapter pagerAdapter;
	TextView subtitleView;
	
	ImageView previousButton;
	ImageView nextButton;
	ImageView favoriteButton;
	/**
	 * Created in onCreate before the pager listener can run, because onPageSelected reads
	 * favorites through it.
	 */
	DatabaseHelper stringLookup;
	
	/**
	 * Indexed by page 0 to 3. A start position outside that range throws
	 * ArrayIndexOutOfBoundsException in onCreate.
	 */
	String[] subtitles={"Harkat-Introduction",
			"Harkat-Fatah Or Zabr",
			"Harkat-Kasrah Or Zer",
			"Harkat-Dammah Or Pesh"
	}; 	
	
	// ** Fot ADD
	
		AdView adView;
		ImageView adImageView;
		int adType=1;// 1 for the default banner, 5 for the alternative banner
		Thread adTimerThread;
		/**
		 * Sleep time of the timer thread. onResume sets it to 3000.
		 */
		int delayMillis=3000;	
		/**
		 * Set by the ad listener. Once it is true, timerHandler stops requesting while the
		 * alternative banner is off, and the loaded ad stays visible.
		 */
		Boolean adLoaded=false;
		/**
		 * Bound to the main thread's Looper through the no-argument constructor, so handleMessage
		 * may change views although the message comes from a timer thread.
		 */
		@SuppressLint("HandlerLeak") 
		private Handler timerHandler = new Handler() 
		  	 {
		         @Override
		          public void handleMessage(Message msg) 
		          {	
		        	 
		        	 	// Only requests a live ad while none has loaded, a connection is up and
		        	 	// the alternative banner is off. Everything else falls back to the image
		        	 	// banner, except a loaded ad while the alternative banner is off.
		        	 	if(   adLoaded==false && isNetworkAvailable()==true && showTutorAd==false)
		     			{
		     				adView.setVisibility(View.VISIBLE);
		     				adImageView.setVisibility(View.GONE );
		        	 		// The listener's onAdLoaded or onAdFailedToLoad later updates adLoaded
		        	 		// for the next timer message.
		        	 		adView.loadAd(new AdRequest.Builder().build());
		     				
		     			}
		        	 else if(adLoaded==false || showTutorAd==true)
		        	 {
		        		 adView.setVisibility(View.GONE );
		     			 adImageView.setVisibility(View.VISIBLE);
		        		 }
		           }
		     };
			// ** TutorAd   ****************************************
				
				Boolean showTutorAd=false;
				/**
				 * Returns true only when an active network exists and reports both connected and
				 * available. This gates the ad request.
				 */
				public boolean isNetworkAvailable() {
				    ConnectivityManager cm = (ConnectivityManager) getSystemService(FragmentActivity_rules_of_tajweed.CONNECTIVITY_SERVICE);
				    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				    // if no network is available networkInfo will be null, otherwise check if we are connected
				    return (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable());
				}
		
		/**
		 * Used after toggling. "1" means the page is now a favorite and gives the filled star with
		 * "Added To Favorite". Any other value gives the plain star and the removal toast.
		 */
		public void setFavoriteIconWithToast(String favorite)
		{	
			if (favorite.equals("1"))
				{
					favoriteButton.setImageResource(R.drawable.favorite_icon_hover);
					Toast.makeText(this, "Added To Favorite", Toast.LENGTH_SHORT).show();
				
				}
				else
				{
					favoriteButton.setImageResource(R.drawable.favorite_icon);
					Toast.makeText(this, "Removed From Favorite", Toast.LENGTH_SHORT).show();
				}
		}	
		
		/**
		 * Sets the star without a toast when a page is shown. "1" is filled; anything else is
		 * plain.
		 */
		public void setFavoriteIcon(String favorite)
		{	
			if (favorite.equals("1"))
				favoriteButton.setImageResource(R.drawable.favorite_icon_hover);
			else
				favoriteButton.setImageResource(R.drawable.favorite_icon);
		}	
		
		/**
		 * Each page has its own key: 0 is "14", 1 is "27", 2 is "28" and 3 is "29", matching what
		 * onPageSelected reads. For example, on page 2 a toggle that returns "1" shows the filled
		 * star. Other positions do nothing.
		 */
		public void favorite_click_com(View v)
		{
			
			switch (pager.getCurrentItem()) 
			{
				case 0:
	                setFavoriteIconWithToast(stringLookup.toggleFavorite("14"));    //Harkat-Intro
	                break;
	    
				case 1:
	                setFavoriteIconWithToast(stringLookup.toggleFavorite("27"));   	 //Harkat-Fatah Or Zabr
	                break;
	            
	            case 2:
	                setFavoriteIconWithToast(stringLookup.toggleFavorite("28"));   	 //Harkat Kasrah Or Zer
	                break;
	            
	            case 3:
	                setFavoriteIconWithToast(stringLookup.toggleFavorite("29"));   	 //Harkat Dammah Or Pesh
	                break;
	       	
				default:
	                break;
			}
		}
		
		/**
		 * Steps one page back or forward. ViewPager keeps the index in range, so a press past
		 * either end has no effect.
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
		 * Closes three screens together: the one held in Fragmemnt_activity_com.instance, the main
		 * pager in Fragment_Activity.instance, and this one. Both static fields must have been set
		 * by their activities' onCreate.
		 */
		public void onButtonClick_home(View v) {
	           
			Fragmemnt_activity_com.instance.finish();
	        Fragment_Activity.instance.finish();
			Fragment_Activity_Harkat.this.finish();
		}
	// *** For ***ad ****

		public void onClickAdImage(View v)
		{
			// Opens one of two web pages with ACTION_VIEW. The choice follows showTutorAd as read
			// in onResume.
			if(showTutorAd==false)
			 startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example/")));
			else
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.partner.example/")));	
			
			
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_fragments_components_of_tajweed);
		
			stringLookup = new DatabaseHelper(this);
			
			
			instance=Fragment_Activity_Harkat.this;
			Bundle bundle = getIntent().getExtras(); 
			// The Intent must carry extras. A missing "position" key reads as 0, the first page.
			GlobalClass.harkatPagePosition= bundle.getInt( "position");
		
			subtitleView = (TextView) findViewById(R.id.txtTitle_fr_com_sub_title);   			
			previousButton = (ImageView) findViewById(R.id.img_previous_f_com);
			nextButton = (ImageView) findViewById(R.id.img_next_f_com);
			favoriteButton = (ImageView) findViewById(R.id.imageViewFavrt_com);

			pager = (ViewPager) findViewById(R.id.pager_Com);
			pagerAdapter = new HarkatPagesAdapter(getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);
			// **** Add
			adImageView=(ImageView)findViewById(R.id.adimg);
			adView=(AdView)findViewById(R.id.adView);
			// Kept hidden until timerHandler decides to request an ad.
			adView.setVisibility(View.GONE);
			
			com.google.android.gms.ads.AdListener age_listener=new com.google.android.gms.ads.AdListener() 
		   	{
		   	    @Override
		   	    public void onAdFailedToLoad(int errorCode_o) 
		   	    {
		   	    	// Leaving adLoaded false lets the next timer message request again. Only the
		   	    	// image is made visible; the AdView keeps the visibility the handler set.
		   	    	adLoaded=false;
		   	    	 adImageView.setVisibility(View.VISIBLE);
		   	    }

				
		   	    @Override
		   	    public void onAdLoaded() 
		   	    {
		   	    	// From now on, timer messages leave this ad in place unless the alternative
		   	    	// banner is turned on.
		   	    	adLoaded=true;
		   	    	adView.setVisibility(View.VISIBLE );
		   	    	adImageView.setVisibility(View.GONE);
		   	    	
		   	    }
		   	};
		   	adView.setAdListener(age_listener);	
			
			// On each page change, sets the subtitle and reads the star for that page's key. Page
			// 0 disables previous, page 3 disables next, and pages 1 and 2 enable both. It then
			// restarts the ad timer.
			pager.setOnPageChangeListener(new OnPageChangeListener() 
			{	@Override
	            public void onPageSelected(int postion)
	            {
	                    if (postion == 0)
	                    {
	                            
	                    		 setFavoriteIcon(stringLookup.getFavorite("14"));
		                    	subtitleView.setText(subtitles[0]);
                            		previousButton.setClickable(false);      
                            		previousButton.setImageResource(R.drawable.inactveprevious);
			                        nextButton.setClickable(true);
			                        nextButton.setImageResource(R.drawable.next);
	                    
	                    }
	                    else if(postion==1)
	                    {
	                    	 subtitleView.setText(subtitles[1]);
	    	                    setFavoriteIcon(stringLookup.getFavorite("27"));
                     			previousButton.setClickable(true);      
                     			previousButton.setImageResource(R.drawable.back_previous);
	                    	    nextButton.setClickable(true);
	                    	    nextButton.setImageResource(R.drawable.next);
	                    }
	                    else if(postion==2)
	                    {
	                    	subtitleView.setText(subtitles[2]);
	                    	setFavoriteIcon(stringLookup.getFavorite("28"));
                    			previousButton.setClickable(true);      
                    			previousButton.setImageResource(R.drawable.back_previous);
                    	        nextButton.setClickable(true);
                    	        nextButton.setImageResource(R.drawable.next);
	                    }
	                    else if(postion==3)
	                    {
	                    	subtitleView.setText(subtitles[3]);
	                    	setFavoriteIcon(stringLookup.getFavorite("29"));
                    			previousButton.setClickable(true);      
                    			previousButton.setImageResource(R.drawable.back_previous);
                    	        nextButton.setClickable(false);
                    	        nextButton.setImageResource(R.drawable.inactivenext);
	                    }
	                    // Each page change restarts the delayed ad check. The earlier timer is
	                    // interrupted first, so only the one kept for onPause runs.
	                    if(adTimerThread!=null) adTimerThread.interrupt();
	                    adTimerThread=new Thread( Fragment_Activity_Harkat.this );	        
	                            adTimerThread.start();
	            }
	    
							
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				
					
				}
			});
	       // A start at 2, for example, changes the item and fires onPageSelected(2): the subtitle
	       // becomes "Harkat-Kasrah Or Zer", the star comes from key "28" and both arrows are
	       // enabled. A start at 0 is already current and fires nothing, so page 0's star and
	       // previous arrow are set below.
	       pager.setCurrentItem(GlobalClass.harkatPagePosition);
	       subtitleView.setText(subtitles[GlobalClass.harkatPagePosition]);
	       if(GlobalClass.harkatPagePosition==0)
	       {
		     	  setFavoriteIcon(stringLookup.getFavorite("14"));
                  previousButton.setClickable(false);
			       previousButton.setImageResource(R.drawable.inactveprevious);
	       }
	      

			
		}
			

		@Override
		protected void onPause() {
			super.onPause();
			// onResume runs before any onPause and sets adTimerThread, so it is not null here. The
			// interrupt keeps a pending check from posting while paused.
			adTimerThread.interrupt();
		}
		@Override
		protected void onResume() {
			super.onResume();
			GlobalClass globalVariable = (GlobalClass) getApplication();
			// Read on every resume so a change made elsewhere takes effect on return. true picks
			// adType 5 with q_banner; false picks adType 1 with adbanner1.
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
			// Replaces any thread a page change started, including one fired from onCreate, so
			// exactly one check is pending, 3000 ms from now.
			if(adTimerThread!=null) adTimerThread.interrupt();
			adTimerThread=new Thread( this );
			adTimerThread.start();
		}
		@Override
		public void run()  
		{
			try 
			{
				// Runs on the timer thread and touches no views. After the sleep, message 0 goes
				// to timerHandler; an interrupt goes to the catch and nothing is posted.
				Thread.sleep(delayMillis);//3 seconds
				timerHandler.sendEmptyMessage(0);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
		}
}
