/*
 * Base class for the sound-grid lesson pages. onCreate reads the page position and registers a
 * call-state listener, and subclasses build their grid with getTypeface and bindGrid. Adapters
 * report taps to onClick, which plays a raw clip. One MediaPlayer per fragment is held in
 * mediaPlayer: playSound replaces it, the call listener pauses and resumes it, and onPause,
 * onDestroy and a hidden page release it. pausedByCall is shared between playSound and the
 * listener, so a clip is restarted only if a call paused it.
 */
package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;

/**
 * What DetailFragment2, 3 and 4 share: the pager position from "param1", a tap that plays the raw
 * sound named by the adapter's prefix and the 1-based row, the player's release and the pause
 * during calls.
 */
abstract class SoundGridFragment extends Fragment implements OnItemClickListener {

    /**
     * Filled from "param1" in onCreate; stays 0 when no arguments were set.
     */
    protected int position;
    /**
     * Null before the first tap and after each release.
     */
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * True only between a call pausing the clip and the line going idle again.
     */
    private boolean pausedByCall = false;

    /**
     * Loads a font file from the app assets, so the fragment must be attached to a context.
     */
    protected Typeface getTypeface(String typefaceFile) {
        return Typeface.createFromAsset(getContext().getAssets(), typefaceFile);
    }

    /**
     * Lays the page's cards out in a grid of the given number of columns.
     */
    protected View bindGrid(View view, RecyclerView recyclerView, RecyclerView.Adapter adapter, int columns) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Releases any earlier player first, so a new tap cuts off the previous sound. The name gets
     * the 1-based index appended, e.g. position 0 with name "chapter3_" plays raw "chapter3_1".
     */
    private void playSound(int position, String name) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // getIdentifier returns 0 when no raw resource has the built name.
        int id = getResources().getIdentifier(name + (position + 1), "raw", getContext().getPackageName());
        // A new clip was not paused by a call.
        pausedByCall = false;
        mediaPlayer = MediaPlayer.create(getContext(), id);
        mediaPlayer.start();
    }

    /**
     * Pauses playback while a call rings or is off-hook, and resumes it when the line goes idle
     * only if this listener paused it.
     */
    private void setPhoneListener() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (mediaPlayer != null) {
                    if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE && pausedByCall) {
                        pausedByCall = false;
                        mediaPlayer.start();
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // The null check skips registration when no telephony service is returned.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view, int position, String soundName) {
        // Also serves OnItemClickListenerForSameAdapters in subclasses that implement it, since
        // the signature matches; soundName is the prefix before the 1-based index.
        playSound(position, soundName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("param1");
        }
        // Registered once per fragment instance and unregistered in onDestroy.
        setPhoneListener();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The call-state listener registered in onCreate is dropped with the fragment.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE unregisters the same listener object that onCreate set up.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Releasing on pause stops the sound once the page leaves the foreground; the call
        // listener then sees a null player and does nothing.
        releasePlayer();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can swipe this page away while the fragment stays resumed.
        if (!isVisibleToUser) {
            releasePlayer();
        }
    }
}
