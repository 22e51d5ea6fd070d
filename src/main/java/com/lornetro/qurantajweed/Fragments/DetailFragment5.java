/*
 * Shows two labelled two-column grids of letters, one filled from the throat_letters array and one
 * from lips_letters, and plays a raw sound clip when an item in either grid is clicked. Both
 * adapters report clicks to onClick(View, int, String), which passes the grid position and base
 * sound name to playSound. The fragment keeps at most one MediaPlayer, releasing it before each
 * new clip, on pause, when hidden in a pager, and on destroy. A call-state listener registered in
 * onCreate pauses a playing clip while a call rings or is answered and restarts it when the line
 * goes idle.
 */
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

import com.lornetro.qurantajweed.Adapters.ThroatLipsAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListenerForSameAdapters;
import com.lornetro.qurantajweed.R;

public class DetailFragment5 extends Fragment implements OnItemClickListenerForSameAdapters,OnItemClickListener {

    /**
     * Page index read from the "param1" argument in onCreate and handed to initViews.
     */
    private int position;
    /**
     * The one clip currently loaded; null before the first click and after any release.
     */
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * True only while the call listener holds a clip it paused itself, so that an idle call state
     * restarts that clip and not one that simply finished.
     */
    private boolean pausedByCall=false;

    public DetailFragment5() {
    }

    /**
     * Builds a new Typeface from the app assets on every call; initViews calls it once per label.
     */
    private Typeface getTypeface(String typefaceFile){
        return Typeface.createFromAsset(getContext().getAssets(),typefaceFile);
    }

    /**
     * Releasing the previous player first means a second tap stops the first sound instead of
     * overlapping it. The resource name is the base name plus the 1-based position: base "s" at
     * grid position 0 looks up raw resource s1, and position 4 looks up s5.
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
     * Styles both section labels and binds each grid to its own ThroatLipsAdapter over a string
     * array; each adapter is handed this fragment under a different listener interface, and this
     * fragment's single onClick(View, int, String) serves both.
     */
    private View initViews(View view, int position){
        TextView textView_throatLabel = (TextView) view.findViewById(R.id.fbd5_throat_textview);
        TextView textView_lipsLabel = (TextView) view.findViewById(R.id.fbd5_lips_textview);
        RecyclerView recyclerViewThroat = (RecyclerView) view.findViewById(R.id.fbd5_throat_recyclerview);
        RecyclerView recyclerViewLips = (RecyclerView) view.findViewById(R.id.fbd5_lips_recyclerview);
        textView_lipsLabel.setTypeface(getTypeface("Roboto_Bold.ttf"));
        textView_throatLabel.setTypeface(getTypeface("Roboto_Bold.ttf"));
        textView_lipsLabel.setText(getResources().getString(R.string.lips_text));
        textView_throatLabel.setText(getResources().getString(R.string.throat_text));
        ThroatLipsAdapter throatLipsAdapter = new ThroatLipsAdapter(getContext(),getResources().getStringArray(R.array.throat_letters),(OnItemClickListener) this);
        // Two columns per grid; the number of rows follows the length of the letter array.
        recyclerViewThroat.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerViewThroat.setItemAnimator(new DefaultItemAnimator());
        recyclerViewThroat.setAdapter(throatLipsAdapter);
        ThroatLipsAdapter lipsRecyclerAdapter = new ThroatLipsAdapter(getContext(), getResources().getStringArray(R.array.lips_letters), (OnItemClickListenerForSameAdapters) this);
        recyclerViewLips.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerViewLips.setItemAnimator(new DefaultItemAnimator());
        recyclerViewLips.setAdapter(lipsRecyclerAdapter);
        return view;
    }

    /**
     * The same listener instance is unregistered in onDestroy with LISTEN_NONE, so
     * phoneStateListener must keep this object for the fragment's whole life.
     */
    private void setPhoneListener() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                // After onPause, hiding or destroy the player is null, so call changes are ignored
                // until the next clip is played.
                if (mediaPlayer!=null){

                    // Ringing and off-hook both pause only a clip that is actually playing, and
                    // mark the pause as the call's doing.
                    if (state==TelephonyManager.CALL_STATE_RINGING){

                        if (mediaPlayer.isPlaying()){

                            pausedByCall=true;
                            mediaPlayer.pause();

                        }

                    }else if (state==TelephonyManager.CALL_STATE_IDLE){

                        // On return to idle only a clip this listener paused is restarted; a newer
                        // clip from playSound has the flag cleared and stays as it is.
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

        // With a null telephony service nothing is registered and playback carries on through
        // calls.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager!=null)
            telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DetailFragment5.
     */
    public static DetailFragment5 newInstance(int position) {
        // The position rides in the arguments bundle under "param1", which Android keeps across
        // fragment recreation; onCreate reads it back.
        DetailFragment5 fragment = new DetailFragment5();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the host activity implements
        // OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view, int position, String soundName) {
        // Click callback from both grids: position is the grid index that playSound turns into a
        // 1-based suffix.
        playSound(position,soundName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("param1");
        }
        // Registering here, once per fragment instance, pairs with the single unregister in
        // onDestroy.
        setPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_basic_detail_fragment5, container, false);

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
        // Frees a player still held if destroy is reached while one exists.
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
        // Leaving the foreground frees the clip; the call listener stays registered but then has
        // no player to resume.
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
        // When a pager marks this page as not visible the clip is freed, so no sound keeps playing
        // from an off-screen page; becoming visible changes nothing.
        if (!isVisibleToUser) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
