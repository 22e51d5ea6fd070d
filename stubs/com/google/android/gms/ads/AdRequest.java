// Stand-in for AdMob's AdRequest (no served AdMob build has both InterstitialAd and LoadAdError): see README.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
