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

import com.lornetro.qurantajweed.Adapters.AdvancedMukhroojRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.ArabicAlphabetsAdapter;
import com.lornetro.qurantajweed.Adapters.RecognizingTheDotsAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

/**
 * Letter grids: the Arabic alphabet (basic page 2), the dotted letters (basic page 3) and the
 * articulation points (advanced page 1). A tap plays the letter's raw sound.
 */
public class DetailFragment2 extends Fragment implements OnItemClickListener {

    private int position;
    private MediaPlayer mediaPlayer;
    private boolean pausedByCall = false;

    public DetailFragment2() {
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
        TextView textView = (TextView) view.findViewById(R.id.fbd2_textview);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fbd2_recyclerview);
        textView.setTypeface(getTypeface("Roboto_Light.ttf"));
        RecyclerView.Adapter adapter;
        int columns = 2;
        if (position == 2) {
            textView.setText(getResources().getString(R.string.arabic_alphabets_text));
            adapter = new ArabicAlphabetsAdapter(getContext(), getResources().getStringArray(R.array.arabic_alphabets_arabic), getResources().getStringArray(R.array.arabic_alphabets_english), this);
        } else if (position == 3) {
            textView.setText(getResources().getString(R.string.recognizing_the_dots_text));
            adapter = new RecognizingTheDotsAdapter(getContext(), getResources().getStringArray(R.array.recognizing_dots_arabic), getResources().getStringArray(R.array.recognizing_dots_english), this);
        } else {
            // position 1 of the advanced pager
            textView.setText(getResources().getString(R.string.mukhraj_ul_huroof_text));
            adapter = new AdvancedMukhroojRecyclerAdapter(getContext(), getResources().getStringArray(R.array.mukhraj_arabic), getResources().getStringArray(R.array.mukhraj_english), 1, this);
            columns = 1;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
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

    public static DetailFragment2 newInstance(int position) {
        DetailFragment2 fragment = new DetailFragment2();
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
        View fragmentView = inflater.inflate(R.layout.fragment_basic_detail_fragment2, container, false);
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
