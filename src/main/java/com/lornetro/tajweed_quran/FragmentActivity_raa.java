/*
 * Shows the two Raa pages in a ViewPager and keeps a subtitle, the previous/next arrows and a
 * favorite star in step with the current page. It also switches a banner area between a live ad
 * and a fallback image. The start page comes from the launching Intent's "position" extra and is
 * also stored in GlobalClass.raaPagePosition. On each page change and each onResume, the running
 * timer thread is interrupted and a new one is started on this activity's run method. After a
 * sleep, that thread posts to timerHandler, which picks ad or image on the main thread, using
 * adLoaded as written by the ad listener.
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

public class FragmentActivity_raa extends FragmentActivity implements Runnable {

	
	/**
	 * Turns an ad error code from 0 to 3 into a short text. Any other code, such as 4 or -1,
	 * leaves the initial empty string as the result.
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
	RaaPagesAdapter pagerAdapter;
	private TextView titleView;
	TextView subtitleView;
	ImageView previousButton;
	ImageView nextButton;
	ImageView favoriteButton;
	DatabaseHelper stringLookup;
	static FragmentActivity_raa instance;
	
	 /**
	  * Indexed by pager position: 0 is the Tafkheem page and 1 is the Tarqeeq page. A start
	  * position outside 0 to 1 makes onCreate throw ArrayIndexOutOfBoundsException.
	  */
	 String[] subtitles={"Raa-Tafkheem (rough / thick)",
			"Raa-Tarqeeq (soft / thin) "
			
	}; 	
	
	// ** Fot ADD
	
		AdView adView;
		
		ImageView adImageView;
		int adType=1;// 1 for the default banner, 5 for the alternative banner
		Thread adTimerThread;
		/**
		 * The sleep length of each timer thread in run. onResume sets it back to 3000 before it
		 * starts a thread.
		 */
		int delayMillis=3000;	
		/**
		 * Set to true by onAdLoaded and to false by onAdFailedToLoad. While it is true and the
		 * alternative banner is off, timerHandler keeps the loaded ad and makes no new request.
		 */
		Boolean adLoaded=false;
		/**
		 * Made with the no-argument Handler constructor, so it is tied to the Looper of the thread
		 * that builds the activity, which is the main thread. This lets handleMessage change views
		 * even though the message is sent from a timer thread.
		 */
		@SuppressLint("HandlerLeak") 
		private Handler timerHandler = new Handler() 
	  	 {
	         @Override
	          public void handleMessage(Message msg) 
	          {	
	        	 
	        	 	// A live ad is requested only while none has loaded, the device is online and
	        	 	// the alternative banner is off. Every other case shows the image banner,
	        	 	// except a loaded ad while the alternative banner is off.
	        	 	if(   adLoaded==false && isNetworkAvailable()==true && showTutorAd==false)
	     			{
	     				adView.setVisibility(View.VISIBLE);
	     				adImageView.setVisibility(View.GONE );
	        	 		// The outcome comes back later through the listener's onAdLoaded or
	        	 		// onAdFailedToLoad, which decide what the next timer message will do.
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
		 * Lets timerHandler skip the ad request when the device is offline. All three checks must
		 * pass for true. CONNECTIVITY_SERVICE is Context's constant, reached through another
		 * activity class.
		 */
		public boolean isNetworkAvailable() {
		    ConnectivityManager cm = (ConnectivityManager) getSystemService(FragmentActivity_rules_of_tajweed.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		    // if no network is available networkInfo will be null, otherwise check if we are connected
		    return (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable());
		}

		/**
		 * Shows the filled star for "1" and the plain star for any other value, with no toast. It
		 * is used when a page is shown.
		 */
		public void setFavoriteIcon(String favorite)
		{	
			if (favorite.equals("1"))
				favoriteButton.setImageResource(R.drawable.favorite_icon_hover);
			else
				favoriteButton.setImageResource(R.drawable.favorite_icon);
		}
		
		/**
		 * Takes the value toggleFavorite returns, so "1" means the page has just become a
		 * favorite: the filled star and "Added To Favorite" are shown. Any other value shows the
		 * plain star and the removal toast.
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
		 * Toggles the current page's favorite, using key "32" for page 0 and "33" for page 1.
		 * These are the same keys onPageSelected reads. Any other position does nothing.
		 */
		public void favorite_click_com(View v)
		{
			
			switch (pager.getCurrentItem()) 
			{
				case 0:
	                setFavoriteIconWithToast(stringLookup.toggleFavorite("32"));    //Tafkheem raa
	                break;
	    
				case 1:
	                setFavoriteIconWithToast(stringLookup.toggleFavorite("33"));   	 //Tarqeeq raa
	                break;
	            
				default:
	                break;
			}
		}
		
	/**
	 * Steps the pager one page back or forward. ViewPager clamps the index to its page range, so a
	 * click at either end leaves the page unchanged.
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
	 * Closes this screen and the rules and main pager screens together through their static
	 * instance fields. Each of those fields must already have been set by that activity's
	 * onCreate.
	 */
	public void onButtonClick_home(View v) {
        
		FragmentActivity_rules_of_tajweed.instance.finish();
        Fragment_Activity.instance.finish();
		FragmentActivity_raa.this.finish();
	}
	
// *** For ***ad ****
	
	public void onClickAdImage(View v)
	{
		// Opens one of two web pages with ACTION_VIEW. The choice follows showTutorAd as it was
		// read in the last onResume.
		if(showTutorAd==false)
		 startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example/")));
		else
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.partner.example/")));	
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fragments_components_of_tajweed);
		
	
			instance=FragmentActivity_raa.this;
			Bundle bundle = getIntent().getExtras(); 
			// The launching Intent must carry extras. A missing "position" key reads as 0, the
			// first page.
			GlobalClass.raaPagePosition = bundle.getInt( "position");
			// Must exist before setCurrentItem below, because onPageSelected reads favorites
			// through it.
			stringLookup = new DatabaseHelper(this);
			titleView = (TextView) findViewById(R.id.txtTitle_fr_com);   	
			
			titleView.setText("Rules Of Tajweed");
			subtitleView = (TextView) findViewById(R.id.txtTitle_fr_com_sub_title);   			
			previousButton = (ImageView) findViewById(R.id.img_previous_f_com);
			nextButton = (ImageView) findViewById(R.id.img_next_f_com);
			favoriteButton = (ImageView) findViewById(R.id.imageViewFavrt_com);
			pager = (ViewPager) findViewById(R.id.pager_Com);
			pagerAdapter = new RaaPagesAdapter(getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);
			// **** Add
			adImageView=(ImageView)findViewById(R.id.adimg);
			adView=(AdView)findViewById(R.id.adView);
			// Stays hidden until timerHandler decides to request an ad.
			adView.setVisibility(View.GONE);
			
			com.google.android.gms.ads.AdListener age_listener=new com.google.android.gms.ads.AdListener() 
		   	{
		   	    @Override
		   	    public void onAdFailedToLoad(int errorCode_o) 
		   	    {
		   	    	// Clearing adLoaded lets the next timer message try again. Only the image is
		   	    	// shown here; the AdView keeps the visibility the handler gave it.
		   	    	adLoaded=false;
		   	    	 adImageView.setVisibility(View.VISIBLE);
		   	    }

				
		   	    @Override
		   	    public void onAdLoaded() 
		   	    {
		   	    	adLoaded=true;
		   	    	adView.setVisibility(View.VISIBLE );
		   	    	adImageView.setVisibility(View.GONE);
		   	    	
		   	    }
		   	};
		   	adView.setAdListener(age_listener);	
				
				// On each page change, sets the subtitle, reads the star state from the database
				// and sets the arrows: page 0 disables previous and page 1 disables next.
				pager.setOnPageChangeListener(new OnPageChangeListener() 
				{	@Override
		            public void onPageSelected(int postion)
		            {
		                    if (postion == 0)
		                    {
		                            
		                    		 setFavoriteIcon(stringLookup.getFavorite("32"));
			                    	subtitleView.setText(subtitles[0]);
                            		previousButton.setClickable(false);      
                            		previousButton.setImageResource(R.drawable.inactveprevious);
			                        nextButton.setClickable(true);
			                        nextButton.setImageResource(R.drawable.next);
                    
		                    }
		                    
		                    else if(postion==1)
		                    {
		                    	subtitleView.setText(subtitles[1]);
		                    	setFavoriteIcon(stringLookup.getFavorite("33"));
                    			previousButton.setClickable(true);      
                    			previousButton.setImageResource(R.drawable.back_previous);
                    	        nextButton.setClickable(false);
                    	        nextButton.setImageResource(R.drawable.inactivenext);
		                    }
		                    // Interrupting the old thread ends its sleep with
		                    // InterruptedException, which run catches without posting. Only the
		                    // new thread's message arrives, 3000 ms after the latest page change.
		                    if(adTimerThread!=null) adTimerThread.interrupt();
		                    adTimerThread=new Thread( FragmentActivity_raa.this);	        
                            adTimerThread.start();
		            }
		    
								
					@Override
					public void onPageScrollStateChanged(int arg0) {
						
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					
						
					}
				});
		       // ViewPager calls onPageSelected only when the item changes, so a start at page 0
		       // leaves the listener silent and the lines below set that page's star and arrow. A
		       // start at page 1 runs the listener, which also starts a timer thread that onResume
		       // then replaces.
		       pager.setCurrentItem(GlobalClass.raaPagePosition);
		       subtitleView.setText(subtitles[GlobalClass.raaPagePosition]);
		       if(GlobalClass.raaPagePosition==0)
		       {
		    	   setFavoriteIcon(stringLookup.getFavorite("32"));
                	previousButton.setClickable(false);
			       previousButton.setImageResource(R.drawable.inactveprevious);
		       }
		       
	}
		

	@Override
	protected void onPause() {
		super.onPause();
		// onResume always runs before onPause and sets adTimerThread, so the field is not null
		// here. The interrupt stops a pending check from posting while the screen is paused.
		adTimerThread.interrupt();
	}
	@Override
	protected void onResume() {
		super.onResume();
		GlobalClass globalVariable = (GlobalClass) getApplication();
		// Read again on every resume, so a change made elsewhere shows up on return. true picks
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
		// Any thread still sleeping, for example one started by a page change in onCreate, is
		// interrupted so that only one check is pending.
		if(adTimerThread!=null) adTimerThread.interrupt();
		adTimerThread=new Thread( this );
		adTimerThread.start();
	}
	@Override
	public void run()  
	{
		try 
		{
			// Runs on the timer thread and touches no views. After delayMillis it posts message 0;
			// an interrupt during the sleep goes to the catch and nothing is posted.
			Thread.sleep(delayMillis);//3 seconds
			timerHandler.sendEmptyMessage(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
}
