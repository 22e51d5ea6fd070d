/*
 * Stores a database version, an ad counter and a purchase flag in the "AndroidHivePref"
 * preferences file. Each setter commits synchronously, so the value is on disk before the setter
 * returns.
 */
package com.lornetro.qurantajweed.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class InAppPreferences {
    public static final String AD_COUNT = "ad_count";

    public static final String IS_PURCHASED = "is_purchased";

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Context context;
    int counter = 0;

    public static final String DBVERSION = "dbVersion";

    public InAppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("AndroidHivePref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setDbVersion(int dbVersion) {
        editor.putInt(DBVERSION, dbVersion); // Storing integer
        editor.commit(); // commit changes
    }

    public int chkDbVersion() {
        // Returns 1 when no version has been stored, which includes after clearStoredData.
        return preferences.getInt(DBVERSION, 1); // getting Integer
    }


    public void setAdCount(int adCount) {
        editor.putInt(AD_COUNT, adCount); // Storing integer
        editor.commit(); // commit changes
    }

    public int getAdCount() {
        // Returns -1 when no count has been stored.
        return preferences.getInt(AD_COUNT, -1);
    }


    public void setPurchased(boolean isPurchased) {
        editor.putBoolean(IS_PURCHASED, isPurchased); // Storing boolean - true/false
        editor.commit(); // commit changes
    }

    public boolean getPurchased() {
        return preferences.getBoolean(IS_PURCHASED, false); // getting boolean
    }

    public void clearStoredData() {
        // Removes every key in this file, so afterwards the purchase flag reads false, the version
        // reads 1 and the ad count reads -1.
        editor.clear();
        editor.commit();
    }

}
