/*
 * Adapters call this once per tap; SoundGridFragment's implementation treats data as a raw
 * sound-name prefix.
 */
package com.lornetro.qurantajweed.Iterfaces;

import android.view.View;

/**
 * Row taps from the adapters: the row position and a text, a title or a sound-name prefix.
 */
public interface OnItemClickListener {
    void onClick(View view, int position, String data);
}
