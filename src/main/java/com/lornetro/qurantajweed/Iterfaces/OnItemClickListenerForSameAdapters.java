/*
 * Its method has the same signature as OnItemClickListener's, so a single onClick can implement
 * both, as in DetailFragment4.
 */
package com.lornetro.qurantajweed.Iterfaces;

import android.view.View;

/**
 * Taps from a second grid built from the same adapter class, so one fragment can tell two grids
 * apart by the listener type it hands in.
 */
public interface OnItemClickListenerForSameAdapters {
    void onClick(View view, int position, String data);
}
