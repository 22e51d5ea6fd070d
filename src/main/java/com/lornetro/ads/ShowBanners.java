package com.lornetro.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lornetro.payments.ExtensionKt;
import com.lornetro.qurantajweed.R;

public class ShowBanners {

    /**
     * admobAdContainer receives the AdView; adViewLayout is the outer layout that is hidden once
     * the app is purchased.
     */
    public static void showbanner(Context context, FrameLayout admobAdContainer, FrameLayout adViewLayout) {

        //show the banner only when the app is not purchased
        if (!ExtensionKt.isAlreadyPurchased()) {
            AdView adView = new AdView(context);
            //computes the adaptive banner size
            AdaptiveAds ads = new AdaptiveAds(context);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdUnitId(context.getResources().getString(R.string.admob_banner_ad_unit_id));
            admobAdContainer.addView(adView);
            // The unit id and size are both set before loadAd, as AdView requires.
            adView.setAdSize(AdaptiveAds.getAdsSize());
            adView.loadAd(adRequest);
        } else {
            //hide the ad layout
            adViewLayout.setVisibility(View.GONE);
        }


    }

    public static void showInterstitial() {

        //no interstitial ad once purchased
        if (!ExtensionKt.isAlreadyPurchased()) {
            // Shows only an ad that has finished loading, with no waiting here. The singleton's
            // close listener reloads after a shown ad; an ad that is not loaded, e.g. after a
            // failed load, is requested again for the next time.
            if (InterstitialAdsSingleton.getInstance().getAd().isLoaded()) {
                Log.d("this__", "loaded");
                InterstitialAdsSingleton.getInstance().getAd().show();
            } else {
                Log.d("this__", "not loaded");
                InterstitialAdsSingleton.getInstance().getAd().loadAd(new AdRequest.Builder().build());
            }
        }

    }
}
