/*
 * Keeps a single running or not-running flag for the alarm in the "ALARM_MANAGER" preferences
 * file; it reads not_running until some state has been saved.
 */
package com.lornetro.qurantajweed.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class AlarmManagerPrefs {

    public static final String NOT_RUNNING_STATE = "not_running";
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;


    public AlarmManagerPrefs(Context context) {
        prefs = context.getSharedPreferences("ALARM_MANAGER", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String hGetAlarmState() {
        return prefs.getString("ALARM_STATE", AlarmManagerPrefs.NOT_RUNNING_STATE);
    }

    public void hSetStateNotRunning() {
        editor.putString("ALARM_STATE", AlarmManagerPrefs.NOT_RUNNING_STATE);
        // apply writes to disk in the background, but reads through these preferences see the new
        // value at once.
        editor.apply();
    }

    public void hSetStateRunning() {
        editor.putString("ALARM_STATE", "running");
        editor.apply();
    }
}
