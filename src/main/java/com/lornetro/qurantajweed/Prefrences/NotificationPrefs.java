/*
 * Persists one integer notification state in the "NOTIFICATION" preferences file; it reads 0 until
 * a state is saved.
 */
package com.lornetro.qurantajweed.Prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPrefs {
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public NotificationPrefs(Context context) {
        prefs = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    public int hGetNotificationState() {
        return prefs.getInt("notification_state", 0);
    }

    public void hSetNotificationState(int state) {
        // The state is written under two keys, but only "notification_state" is read back by this
        // class.
        editor.putInt("Notification_state_check", state);
        editor.putInt("notification_state", state);
        editor.apply();
    }
}
