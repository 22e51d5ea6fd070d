// Stand-in for AdMob's banner AdView: no ad service here, so each request is filled at once with a
// blank banner of the requested height. See README.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // No listener is called and nothing is drawn here; only the banner's height is reserved.
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
    }
}
