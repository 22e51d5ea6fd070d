/*
 * Stateless static helper that builds, positions and shows a short toast in one call, centred
 * horizontally so callers only choose the vertical offset.
 */
package com.lornetro.qurantajweed.Helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class LogToast {

    /**
     * A short toast at the bottom, raised by offset pixels.
     */
    public static void showShortToast(String text, int offset, Context context) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
        toast.show();
    }
}
