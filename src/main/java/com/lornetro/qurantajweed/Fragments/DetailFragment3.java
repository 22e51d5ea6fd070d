package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Adapters.PronounciationAdapter;
import com.lornetro.qurantajweed.Adapters.SimilarSoundRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

/**
 * Letter grids for the pronunciation of letters (basic page 4) and the similar-sounding letters
 * (basic page 5). A tap plays the card's raw sound.
 */
public class DetailFragment3 extends Fragment implements OnItemClickListener {

    private int position;
    private MediaPlayer mediaPlayer;
    private boolean pausedByCall = false;

    public DetailFragment3() {
    }

    private Typeface getTypeface(String typefaceFile) {
        return Typeface.createFromAsset(getContext().getAssets(), typefaceFile);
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
        int id = getResources().getIdentifier(name + String.valueOf((position + 1)), "raw", getContext().getPackageName());
        mediaPlayer = MediaPlayer.create(getContext(), id);
        mediaPlayer.start();
    }

    private View initViews(View view, int position) {
        TextView textView = (TextView) view.findViewById(R.id.fbd3_textview);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fbd3_recyclerview);
        textView.setTypeface(getTypeface("Roboto_Light.ttf"));
        RecyclerView.Adapter adapter;
        if (position == 4) {
            textView.setText(getResources().getString(R.string.pronounciation_text));
            adapter = new PronounciationAdapter(getContext(), getResources().getStringArray(R.array.pronounciation_arabic), getResources().getStringArray(R.array.pronounciation_english), this);
        } else {
            textView.setText(getResources().getString(R.string.similar_sound_text));
            adapter = new SimilarSoundRecyclerAdapter(getContext(), getResources().getStringArray(R.array.similar_sound_arabic1), getResources().getStringArray(R.array.similar_sound_arabic2), this);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Pauses playback while a call rings or is off-hook, and resumes it when the line goes idle
     * only if this listener paused it.
     */
    private void setPhoneListener() {
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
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
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public static DetailFragment3 newInstance(int position) {
        DetailFragment3 fragment = new DetailFragment3();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        fragment.setArguments(args);
        return fragment;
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
        playSound(position, soundName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("param1");
        }
        setPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_basic_detail_fragment3, container, false);
        return initViews(fragmentView, this.position);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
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
