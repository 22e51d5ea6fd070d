/*
 * Shows an introductory page of three HTML-formatted texts followed by two two-column grids, one
 * built from the leen_letters arrays and one from the yaa_e_leen arrays, each pairing an Arabic
 * and an English string per item. All of this is bound only when the page position read from the
 * arguments is 13; otherwise the inflated layout is returned as it is. Clicks in either grid reach
 * onClick(View, int, String), which plays a raw clip through a single MediaPlayer that is released
 * before each new clip, on pause, when hidden in a pager and on destroy. A call-state listener
 * registered in onCreate pauses a playing clip during a call and restarts it afterwards.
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

import com.lornetro.qurantajweed.Adapters.LeenLetterRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListenerForSameAdapters;
import com.lornetro.qurantajweed.R;

public class DetailFragment6 extends Fragment implements OnItemClickListener,OnItemClickListenerForSameAdapters {

    /**
     * Page index from the "param1" argument; initViews binds views only when it is 13.
     */
    private int position;
    /**
     * The single clip in use; null until an item is clicked and again after each release.
     */
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * Marks a pause made by the call listener, so that only such a clip is restarted when the call
     * ends.
     */
    private boolean pausedByCall=false;

    public DetailFragment6() {
    }

    /**
     * Always loads Roboto_Light.ttf, creating a new Typeface object on each of its three calls.
     */
    private Typeface getTypeface(){
        return Typeface.createFromAsset(getContext().getAssets(),"Roboto_Light.ttf");
    }

    /**
     * Any earlier player is released before the next is created, so taps never overlap. The
     * resource is the base name plus position + 1: base "s" at grid position 2 plays raw resource
     * s3.
     */
    private void playSound(int position, String name){
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        int id = getResources().getIdentifier(name + String.valueOf((position + 1)), "raw", getContext().getPackageName());
        // A new clip was not paused by a call.
        pausedByCall=false;
        mediaPlayer = MediaPlayer.create(getContext(),id);
        mediaPlayer.start();
    }

    /**
     * For any position other than 13 none of the texts or grids below are bound.
     */
    private View initViews(View view, int position){
        if (position==13) { // position ==13 refers to position of this fragment in the pager
            TextView textView_starting_text_1 = view.findViewById(R.id.fbd6_textview1);
            TextView textView_starting_text_2 = view.findViewById(R.id.fbd6_textview2);
            TextView textView_starting_text_3 = view.findViewById(R.id.fbd6_textview3);
            textView_starting_text_1.setTypeface(getTypeface());
            textView_starting_text_2.setTypeface(getTypeface());
            textView_starting_text_3.setTypeface(getTypeface());
            // Html.fromHtml turns markup inside the string resources into styled text.
            textView_starting_text_1.setText(Html.fromHtml(getResources().getString(R.string.leen_letters_text1)));
            textView_starting_text_2.setText(Html.fromHtml(getResources().getString(R.string.leen_letters_text2)));
            textView_starting_text_3.setText(Html.fromHtml(getResources().getString(R.string.leen_letters_text3)));

            textView_starting_text_1.requestFocus();

            // this recycler view contains a grid of leen letters
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fbd6_recyclerview1);
            // Grids are made non-focusable so the focus requested for the first text stays there.
            recyclerView.setFocusable(false);
            // Both grids use LeenLetterRecyclerAdapter, but the first receives this fragment as
            // OnItemClickListener and the second as OnItemClickListenerForSameAdapters; the single
            // onClick(View, int, String) handles both.
            LeenLetterRecyclerAdapter leenLetterRecyclerAdapter1 = new LeenLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.leen_letters_arabic), getResources().getStringArray(R.array.leen_letters_english), (OnItemClickListener) this);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(leenLetterRecyclerAdapter1);

            // this recycler view contains a grid of yaa e leen
            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.fbd6_recyclerview2);
            recyclerView2.setFocusable(false);
            LeenLetterRecyclerAdapter leenLetterRecyclerAdapter2 = new LeenLetterRecyclerAdapter(getContext(), getResources().getStringArray(R.array.yaa_e_leen_arabic), getResources().getStringArray(R.array.yaa_e_leen_english), (OnItemClickListenerForSameAdapters) this);
            recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView2.setItemAnimator(new DefaultItemAnimator());
            recyclerView2.setAdapter(leenLetterRecyclerAdapter2);
        }
        return view;
    }

    /**
     * The created listener is kept in phoneStateListener because onDestroy must pass the same
     * instance to unregister it.
     */
    private void setPhoneListener() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                // A player already released by onPause, hiding or destroy is null here, and call
                // changes are then ignored.
                if (mediaPlayer!=null){

                    // Ringing and off-hook both pause only a clip that is playing and record that
                    // the call caused the pause.
                    if (state==TelephonyManager.CALL_STATE_RINGING){

                        if (mediaPlayer.isPlaying()){

                            pausedByCall=true;
                            mediaPlayer.pause();

                        }

                    }else if (state==TelephonyManager.CALL_STATE_IDLE){

                        // When the line goes idle, only a clip this listener paused is started
                        // again.
                        if (pausedByCall){

                            if (mediaPlayer!=null){

                                pausedByCall=false;
                                mediaPlayer.start();

                            }

                        }

                    }else if (state==TelephonyManager.CALL_STATE_OFFHOOK){

                        if (mediaPlayer.isPlaying()){

                            pausedByCall=true;
                            mediaPlayer.pause();

                        }

                    }

                }

                super.onCallStateChanged(state, incomingNumber);

            }

        };

        // A null telephony service means no listener is registered and calls do not affect
        // playback.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager!=null)
            telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DetailFragment6.
     */
    public static DetailFragment6 newInstance(int position) {
        // Stores the position under "param1"; onCreate reads it back, so the same key must be used
        // on both sides.
        DetailFragment6 fragment = new DetailFragment6();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement OnFragmentInteractionListener, otherwise attaching
        // throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view, int position, String soundName) {
        // Receives item clicks from both grids and plays the clip for that grid index.
        playSound(position,soundName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("param1");
        }
        // Registering once per instance here matches the single unregister in onDestroy.
        setPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_basic_detail_fragment6, container, false);

        // initViews
        initViews(fragmentView,this.position);

        return fragmentView;

    }

    @Override
    public void onDestroy() {
        // The call-state listener registered in onCreate is dropped with the fragment.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Any player still held is freed together with the fragment.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Going to the background frees the clip; the listener stays registered with nothing to
        // resume.
        if (mediaPlayer!=null) {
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
        // In a pager, moving away from this page frees the clip so it does not keep sounding off
        // screen; becoming visible does nothing.
        if (!isVisibleToUser) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
