/*
 * Runs app-wide startup once per process, before any activity starts. It initialises payments, the
 * Facebook SDK and the interstitial ad holder, loads every font from assets into public fields,
 * and reads the stored purchase state. Activities reach these fields by casting the application
 * context, as AdvancePagerActivity does for its toolbar typeface.
 */
package com.lornetro;

import android.app.Application;
import android.graphics.Typeface;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lornetro.ads.InterstitialAdsSingleton;
import com.lornetro.payments.PaymentSingleton;
import com.lornetro.qurantajweed.Prefrences.InAppPreferences;

public class GlobalClass extends Application {
    public Typeface hAnjaliOldLippi;
    public Typeface hRobotoRegular;
    public Typeface hRobotoLight;
    public Typeface hRobotoBold;
    public Typeface hRobotoMedium;
    public Typeface hNooreHira;
    public Typeface hPdms;

    public InAppPreferences purchasePref;


    /**
     * File names resolved against the assets root by Typeface.createFromAsset; a missing file
     * makes that call throw and stops app start.
     */
    public static final String ROBOTO_REGULAR = "Roboto_Regular.ttf";
    public static final String ROBOTO_LIGHT = "Roboto_Light.ttf";
    public static final String ROBOTO_MEDIUM = "Roboto_Medium.ttf";
    public static final String PDMS = "PDMS.ttf";
    public static final String NOORE_HIRA = "noorehira.ttf";
    public static final String ANJALI_OLD_LIPPI = "AnjaliOldLipi.ttf";
    public static final String ROBOTO_BOLD = "Roboto_Bold.ttf";
    /**
     * Copied from the preferences once in onCreate, so a later purchase change shows here only if
     * code assigns this field again.
     */
    public boolean hIsPurchased = false;

    public GlobalClass() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //create a single instance for our in app purchasing/ads removal

        PaymentSingleton.Companion.init(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Initialised here so that InterstitialAdsSingleton.getInstance, which returns null until
        // init runs, is ready before any screen shows an interstitial.
        InterstitialAdsSingleton.init(this);

        hAnjaliOldLippi = Typeface.createFromAsset(getAssets(), ANJALI_OLD_LIPPI);
        hNooreHira = Typeface.createFromAsset(getAssets(), NOORE_HIRA);
        hPdms = Typeface.createFromAsset(getAssets(), PDMS);
        hRobotoLight = Typeface.createFromAsset(getAssets(), ROBOTO_LIGHT);
        hRobotoBold = Typeface.createFromAsset(getAssets(), ROBOTO_BOLD);
        hRobotoMedium = Typeface.createFromAsset(getAssets(), ROBOTO_MEDIUM);
        hRobotoRegular = Typeface.createFromAsset(getAssets(), ROBOTO_REGULAR);

        //sharedPreferences for Purchase:
        purchasePref = new InAppPreferences(getApplicationContext());
        hIsPurchased = purchasePref.getPurchased();

    }
}
