// Stand-in for AdMob's LoadAdError; the stand-in ads never fail, so nothing creates one. See README.
package com.google.android.gms.ads;

public class LoadAdError {
}
