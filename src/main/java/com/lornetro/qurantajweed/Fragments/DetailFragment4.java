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

import com.lornetro.qurantajweed.Adapters.BoldSoundAdapter;
import com.lornetro.qurantajweed.Adapters.HamzaRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.JazmRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.MovementsRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.ShaddRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.TanweenRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.ThroatLipsAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListenerForSameAdapters;
import com.lornetro.qurantajweed.R;

/**
 * A lesson text above one grid of cards, chosen by the pager position: basic pages 6, 8, 9, 10, 14,
 * 15, 17 and 18 and advanced pages 3 and 4. A tap plays the card's raw sound, except on the stopping
 * signs, which have none.
 */
public class DetailFragment4 extends Fragment implements OnItemClickListener, OnItemClickListenerForSameAdapters {

    private int position;
    private MediaPlayer mediaPlayer;
    private boolean pausedByCall = false;

    public DetailFragment4() {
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
        TextView textView = (TextView) view.findViewById(R.id.fbd4_textview);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fbd4_recyclerview);
        textView.setTypeface(getTypeface("Roboto_Light.ttf"));
        RecyclerView.Adapter adapter;
        int text;
        switch (position) {
            case 3: // advanced: stopping signs
                text = R.string.stopping_signs_text;
                adapter = new JazmRecyclerAdapter(getContext(), getResources().getStringArray(R.array.stopping_signs), (OnItemClickListener) null);
                break;
            case 4: // advanced: throat letters
                text = R.string.throat_letters_text;
                adapter = new ThroatLipsAdapter(getContext(), getResources().getStringArray(R.array.throat_letters), (OnItemClickListener) this);
                break;
            case 6:
                text = R.string.bold_sound_text;
                adapter = new BoldSoundAdapter(getContext(), getResources().getStringArray(R.array.bold_letters_arabic), getResources().getStringArray(R.array.bold_letters_english), this);
                break;
            case 8:
                text = R.string.movements_text;
                adapter = new MovementsRecyclerAdapter(getContext(), getResources().getStringArray(R.array.movements_arabic), getResources().getStringArray(R.array.movements_english), this);
                break;
            case 9:
                text = R.string.jazm_text;
                adapter = new JazmRecyclerAdapter(getContext(), getResources().getStringArray(R.array.jazm_letters), (OnItemClickListener) this);
                break;
            case 10:
                text = R.string.tanween_text;
                adapter = new TanweenRecyclerAdapter(getContext(), getResources().getStringArray(R.array.tanween_arabic), getResources().getStringArray(R.array.tanween_english), this);
                break;
            case 14:
                text = R.string.hamza_text;
                adapter = new HamzaRecyclerAdapter(new int[]{R.drawable.hamza_image1, R.drawable.hamza_image2, R.drawable.hamza_image3, R.drawable.hamza_image4}, 1, this);
                break;
            case 15:
                text = R.string.shadd_text;
                adapter = new ShaddRecyclerAdapter(getContext(), getResources().getStringArray(R.array.shadd_letters), this);
                break;
            case 17:
                // The second listener type makes the adapter play the qalqalah sounds.
                text = R.string.qalqalah_text;
                adapter = new JazmRecyclerAdapter(getContext(), getResources().getStringArray(R.array.qalqalah_letters), (OnItemClickListenerForSameAdapters) this);
                break;
            default: // 18: silent letters
                text = R.string.silent_letters_text;
                adapter = new HamzaRecyclerAdapter(new int[]{R.drawable.silent_letter_image1, R.drawable.silent_letter_image2, R.drawable.silent_letter_image3, R.drawable.silent_letter_image4}, 3, this);
                break;
        }
        textView.setText(getResources().getString(text));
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

    public static DetailFragment4 newInstance(int position) {
        DetailFragment4 fragment = new DetailFragment4();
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
        View fragmentView = inflater.inflate(R.layout.fragment_basic_detail_fragment4, container, false);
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
