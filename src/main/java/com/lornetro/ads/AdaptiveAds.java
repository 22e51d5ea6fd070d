/*
 * Computes an anchored adaptive banner size for the current screen width and stores it in a static
 * field that getAdsSize reads back.
 */
package com.lornetro.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;

public class AdaptiveAds {
    static AdSize adSize;

    public AdaptiveAds(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in density-independent pixels, truncated: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }


    /**
     * Returns the size from the latest construction, or null if none has run yet.
     */
    public static AdSize getAdsSize() {
        return adSize;
    }
}
