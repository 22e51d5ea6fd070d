/*
 * Shows a text page about letters with a two-column grid of Arabic and English letter pairs, and
 * plays a sound when a grid item is tapped. The adapter reports each tap back through onClick,
 * which hands the item's position and name text to playAudio. The mediaPlayer field holds the
 * current clip. That clip is released before a new one starts, when the fragment pauses, when the
 * page becomes invisible and when the fragment is destroyed. A call-state listener registered in
 * onCreate and removed in onDestroy pauses a playing clip during a call and restarts it
 * afterwards.
 */
package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Adapters.MaddLetterRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DetailFragment8#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DetailFragment8 extends Fragment implements OnItemClickListener {
    /**
     * Bundle key that newInstance writes the page number under and onCreate reads it back from.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Current clip, or null before the first tap and after any release that resets it; playAudio
     * and the call listener both check for null before using it.
     */
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * Set only when the call listener paused a playing clip, so returning to idle restarts just
     * that clip and never one that had already stopped.
     */
    private boolean pausedByCall = false;
    /**
     * Page number from the arguments; stays 0 if the fragment was built without arguments.
     */
    private int pageIndex;

    public DetailFragment8() {
        // Required empty public constructor
    }

    /**
     * Builds a new Typeface from the asset on every call; it needs an attached fragment because it
     * reads assets through getContext().
     */
    private Typeface loadTypeface() {
        return Typeface.createFromAsset(getContext().getAssets(),
                "Roboto_Light.ttf");
    }

    /**
     * Plays one raw clip chosen by name and position, replacing whatever is playing.
     */
    private void playAudio(int position, String nameText) {
        // Releasing the old player first keeps at most one clip alive, so tapping another item
        // cuts the current one off.
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // raw audio resources are numbered from 1
        String audioName = nameText + (position + 1);
        // The resource is found by name at run time, so the raw file names must follow the
        // name-plus-number pattern exactly; for example, name text "x" at position 2 looks up
        // "x3".
        int id = getResources().getIdentifier(audioName, "raw", getContext().getPackageName());
        // A new clip was not paused by a call.
        pausedByCall = false;
        // create returns an already prepared player, so start can be called straight away.
        mediaPlayer = MediaPlayer.create(getContext(), id);
        mediaPlayer.start();
    }

    /**
     * Fills the four text views with a light font and string resources, then wires the grid to the
     * adapter with this fragment as its click listener.
     */
    private View setupViews(View view, int pageIndex) {

        TextView textview1 = view.findViewById(R.id.fbd8_textview1);
        TextView tv2 = view.findViewById(R.id.fbd8_textview2);
        TextView tv3 = view.findViewById(R.id.fbd8_textview3);
        TextView tv4 = view.findViewById(R.id.fbd8_textview4);
        textview1.setTypeface(loadTypeface());
        tv2.setTypeface(loadTypeface());
        tv3.setTypeface(loadTypeface());
        tv4.setTypeface(loadTypeface());
        textview1.setText(getResources().getString(R.string.madd_letters_text1));
        // Focus goes to the first text view, and the grid below is made unfocusable, so the grid
        // does not take focus from it.
        textview1.requestFocus();
        // These three strings hold markup, which Html.fromHtml renders; the first text is set as a
        // plain string.
        tv2.setText(Html.fromHtml(getResources().getString(R.string.madd_letters_text2)));
        tv3.setText(Html.fromHtml(getResources().getString(R.string.madd_letters_text3)));
        tv4.setText(Html.fromHtml(getResources().getString(R.string.madd_letters_text4)));
        RecyclerView arabicRecyclerView = (RecyclerView) view.findViewById(R.id.fbd8_recyclerview);
        // The Arabic and English arrays are passed side by side, and passing this fragment routes
        // each tap to onClick.
        MaddLetterRecyclerAdapter arabicadapter = new MaddLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.madd_letters_arabic),
                getResources().getStringArray(R.array.madd_letters_english),
                this);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        arabicRecyclerView.setLayoutManager(layoutManager);
        arabicRecyclerView.setItemAnimator(new DefaultItemAnimator());
        arabicRecyclerView.setAdapter(arabicadapter);
        arabicRecyclerView.setFocusable(false);
        return view;
    }

    private void registerPhoneListener() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (null != mediaPlayer) {
                    // Ringing and off-hook both pause only a clip that is actually playing, and
                    // record that the call did it.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        // On idle, the clip restarts only if the call paused it.
                        if (pausedByCall && null != mediaPlayer) {
                            pausedByCall = false;
                            mediaPlayer.start();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // If the telephony service is not available, no listener is registered and calls do not
        // affect playback.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment DetailFragment8.
     */
    public static DetailFragment8 newInstance(int param1) {
        // The int argument is the page number that onCreate copies into pageIndex.
        DetailFragment8 fragment = new DetailFragment8();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks OnFragmentInteractionListener fails at once with a
        // RuntimeException.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view, int position, String nameText) {
        // Called by the adapter with the tapped item's position and name text.
        playAudio(position, nameText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt(ARG_PARAM1);
        }
        // The listener is registered once per fragment instance here and removed in onDestroy.
        registerPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_detail_fragment8, container, false);
        view = setupViews(view, pageIndex);
        return view;
    }

    @Override
    public void onDestroy() {
        // The call-state listener registered in onCreate is dropped with the fragment.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE removes this fragment's listener so it no longer receives call events.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        if (null != mediaPlayer) {
            // Leaving the screen stops and frees the clip; nothing restarts it on resume.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a pager moves this page out of view, any playing clip is released.
        if (!isVisibleToUser) {
            if (null != mediaPlayer) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
