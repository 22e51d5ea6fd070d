/*
 * Holds one interstitial ad for the whole app. init builds the instance from the application
 * context, the constructor loads the first ad, and a listener reloads after each close so the next
 * ad is ready to show.
 */
package com.lornetro.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.lornetro.qurantajweed.R;

public class InterstitialAdsSingleton {
    private Context context;
    private InterstitialAd ad;

    private static InterstitialAdsSingleton instance;

    /**
     * Returns null until init has run, so callers depend on GlobalClass calling init at startup.
     */
    public static InterstitialAdsSingleton getInstance() {
        return instance;
    }

    private InterstitialAdsSingleton(Context context) {
        this.context = context;
        setUpAd();
    }

    private void setUpAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        ad = new InterstitialAd(context.getApplicationContext());
        ad.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        ad.loadAd(adRequest);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts loading the next ad as soon as this one closes, reusing the first
                // request.
                ad.loadAd(adRequest);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    public static void init(Context context) {
        instance = new InterstitialAdsSingleton(context.getApplicationContext());
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
