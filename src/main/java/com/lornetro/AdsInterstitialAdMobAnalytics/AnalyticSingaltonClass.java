/*
 * Sends Google Analytics event and screen-view hits through one lazily created instance that keeps
 * the application context. Each send asks createTracker for a new tracker, built from the
 * analytics_id string resource, and sends a single hit on it.
 */
package com.lornetro.AdsInterstitialAdMobAnalytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lornetro.qurantajweed.R;

/**
 * Singleton class for
 * Analytics
 */
public class AnalyticSingaltonClass {
    private static AnalyticSingaltonClass instance = null;
    private final Context appContext;


    private AnalyticSingaltonClass(Context appContext) {
        // Holding the application context rather than the caller's context keeps a finished
        // activity from being referenced by the static instance.
        this.appContext = appContext.getApplicationContext();
    }

    private synchronized Tracker createTracker() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(appContext);
        return analytics.newTracker(appContext.getResources().getString(R.string.analytics_id));
    }


    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AnalyticSingaltonClass getInstance(Context appContext) {
        if (instance == null) {
            instance = new AnalyticSingaltonClass(appContext);
        }
        return instance;
    }

    public void sendEventAnalytics(String category, String action) {
        Tracker tracker = createTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());

    }

    public void sendScreenAnalytics(String screenName) {
        Tracker tracker = createTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.AppViewBuilder().build());

    }
}
