/*
 * Wraps a private SharedPreferences file holding one string entry. FIRST_RUN_STATE is the default
 * value returned, not the storage key, which is the literal "FIRST_RUN_STATE". The editor is
 * created once in the constructor and reused for every write.
 */
package com.lornetro.qurantajweed.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores whether the app has been launched before under "FIRST_RUN_STATE" in the "FIRST_RUN" file.
 */
public class FirstRunPrefs {

    /**
     * A value, not a key: hGetFirstRunState returns this until hSetStateToNotFirstRun has run.
     */
    public static final String FIRST_RUN_STATE = "is first run";
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public FirstRunPrefs(Context context) {
        prefs = context.getSharedPreferences("FIRST_RUN", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * An absent key reads as the first run.
     */
    public String hGetFirstRunState() {
        return prefs.getString("FIRST_RUN_STATE", FirstRunPrefs.FIRST_RUN_STATE);
    }

    public void hSetStateToNotFirstRun() {
        editor.putString("FIRST_RUN_STATE", "not first run");
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a read right after returns "not first run".
        editor.apply();
    }
}
