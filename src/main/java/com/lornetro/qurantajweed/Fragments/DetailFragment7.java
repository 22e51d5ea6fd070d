/*
 * Fills four texts from the standing_fathaha, standing_kasra and standing_zamah string resources,
 * wires two cards and an image to fixed sound clips, and shows a two-column grid of six drawables
 * whose items play numbered clips. View clicks go to onClick(View), which plays a clip by its full
 * raw resource name, while grid clicks go to onClick(View, int, String), which builds the name
 * from a base and the item position. Both overloads of playSound share one MediaPlayer, releasing
 * the previous clip first; the player is also released on pause, when hidden in a pager and on
 * destroy. A call-state listener registered in onCreate pauses a playing clip during a call and
 * restarts it afterwards.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Adapters.HamzaRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class DetailFragment7 extends Fragment implements OnItemClickListener,View.OnClickListener {

    /**
     * Page index from the "param1" argument; passed to initViews, whose binding does not depend on
     * it.
     */
    private int position;
    /**
     * The single clip shared by both playSound overloads; null before the first tap and after each
     * release.
     */
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * Set only when the call listener paused the clip, so the idle state resumes that clip alone.
     */
    private boolean pausedByCall=false;

    public DetailFragment7() {
    }

    /**
     * Always loads Roboto_Light.ttf and builds a new Typeface on each of its four calls.
     */
    private Typeface getTypeface(){
        return Typeface.createFromAsset(getContext().getAssets(),"Roboto_Light.ttf");
    }

    private void playSound(int position, String name){
        // grid items map to sound files numbered from 3
        String localSoundName= name+String.valueOf(position + 3);
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        int soundResourceFileId = getResources().getIdentifier(localSoundName, "raw", getContext().getPackageName());
        // A new clip was not paused by a call.
        pausedByCall=false;
        mediaPlayer = MediaPlayer.create(getContext(),soundResourceFileId);
        mediaPlayer.start();
    }

    /**
     * Plays a clip by its complete raw resource name, for the card and image clicks; it releases
     * the previous player just like the grid version.
     */
    private void playSound(String resourceFileName){
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        int soundResourceFileId = getResources().getIdentifier(resourceFileName, "raw", getContext().getPackageName());
        // A new clip was not paused by a call.
        pausedByCall=false;
        mediaPlayer = MediaPlayer.create(getContext(),soundResourceFileId);
        mediaPlayer.start();
    }

    /**
     * Binds the four texts, the two cards, the image and the grid; the position argument is not
     * consulted.
     */
    private View initViews(View view, int position){
        // initialize reference to zamah image resources list
        int[] zamahImageUris = {
                R.drawable.zamah_image1,
                R.drawable.zamah_image2,
                R.drawable.zamah_image3,
                R.drawable.zamah_image4,
                R.drawable.zamah_image5,
                R.drawable.zamah_image6
        };
        TextView textView1 = view.findViewById(R.id.fbd7_textView1); // for fathaha
        TextView textView2 = view.findViewById(R.id.fbd7_textView2); // for fathaha arabic text
        TextView textView3 = view.findViewById(R.id.fbd7_textView3); // for kasra
        TextView textView4 = view.findViewById(R.id.fbd7_textView4); // for zamah
        // Each text gets its own freshly built Typeface from getTypeface.
        textView1.setTypeface(getTypeface());
        textView2.setTypeface(getTypeface());
        textView3.setTypeface(getTypeface());
        textView4.setTypeface(getTypeface());

        CardView cardView1 = view.findViewById(R.id.fbd7_cardview1);
        CardView cardview2 = view.findViewById(R.id.fbd7_cardview2);
        // Cards and image all share this fragment's View.OnClickListener, and onClick(View) tells
        // them apart by view id.
        cardView1.setOnClickListener(this);
        cardview2.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fbd7_recyclerview);
        // The adapter gets the six drawable ids and this fragment as OnItemClickListener, so its
        // item clicks arrive at onClick(View, int, String).
        HamzaRecyclerAdapter hamzaRecyclerAdapter = new HamzaRecyclerAdapter(zamahImageUris, 2, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(hamzaRecyclerAdapter);

        ImageView imageView = view.findViewById(R.id.fbd7_imageview1);
        imageView.setOnClickListener(this);

        // standing fathaha heading and description
        String text1 = "<b>"+getResources().getString(R.string.standing_fathaha)+"</b>"+"<br>"+getResources().getString(R.string.standing_fathaha1);
        textView1.setText(Html.fromHtml(text1));

        // for arabic text
        String arabictext = getResources().getString(R.string.standing_fathaha_arabic);
        // The Arabic line is set as plain text, without HTML parsing.
        textView2.setText(arabictext);

        // standing kasra heading and description
        String text2 = "<b>"+getResources().getString(R.string.standing_kasra)+"</b>"+"<br>"+getResources().getString(R.string.standing_kasra1);
        textView3.setText(Html.fromHtml(text2));

        // standing zamah heading and description
        String text3 = "<b>"+getResources().getString(R.string.standing_zamah)+"</b>"+"<br>"+getResources().getString(R.string.standing_zamah1);
        textView4.setText(Html.fromHtml(text3));

        return view;
    }

    /**
     * The listener object is kept in phoneStateListener because onDestroy unregisters that exact
     * instance.
     */
    private void setPhoneListener() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                // A player already released by onPause, hiding or destroy is null, and call
                // changes are then ignored.
                if (mediaPlayer!=null){

                    // Ringing and off-hook both pause only a clip that is playing and note that
                    // the call caused it.
                    if (state==TelephonyManager.CALL_STATE_RINGING){

                        if (mediaPlayer.isPlaying()){

                            pausedByCall=true;
                            mediaPlayer.pause();

                        }

                    }else if (state==TelephonyManager.CALL_STATE_IDLE){

                        // When the call ends, only a clip this listener paused is started again.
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

        // With a null telephony service no listener is registered and calls leave playback alone.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager!=null)
            telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DetailFragment7.
     */
    public static DetailFragment7 newInstance(int position) {
        // The position is stored under "param1", the same key onCreate reads.
        DetailFragment7 fragment = new DetailFragment7();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws a RuntimeException unless the host activity implements
        // OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view, int position, String soundName) {
        // Grid clicks land here and go to the overload that numbers clips from 3.
        playSound(position,soundName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("param1");
        }
        // Registration happens once per instance and is undone by the one unregister in onDestroy.
        setPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_basic_detail_fragment7, container, false);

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
        // Frees any player still held when the fragment is destroyed.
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
        // Moving to the background frees the clip; the call listener stays registered with nothing
        // to resume.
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
        // In a pager, leaving this page frees the clip so it does not keep playing off screen;
        // becoming visible does nothing.
        if (!isVisibleToUser) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Plays a fixed clip for each wired view; an id not listed in the switch plays nothing.
     */
    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fbd7_cardview1:
                // The first card has a clip of its own.
                playSound("chapter12_1");
                break;

            // The second card holds the kasra image, so both play its sound.
            case R.id.fbd7_cardview2:
            case R.id.fbd7_imageview1:
                playSound("chapter12_2");
                break;

        }
    }
}
