/*
 * Shows tajweed rule cards for one rule group, picked by the rule index passed through
 * newInstance, and plays a short audio clip when a card is tapped. The index is read in onCreate,
 * which also registers a call-state listener; onCreateView then inflates the layout and
 * bindRuleCards fills it. Index 14 fills four card groups, including one extra inflated card, and
 * index 15 fills three. Any other index leaves the layout exactly as inflated. At most one
 * MediaPlayer exists at a time. It is released when a new clip starts, on pause, when the fragment
 * is hidden and on destroy, and a ringing or answered call pauses it until the call ends.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;

public class DetailFragment10 extends Fragment {


    /**
     * Bundle key under which newInstance stores the rule index and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";




    /**
     * Selects which card set bindRuleCards fills. It stays 0, binding no cards, when no arguments
     * were set.
     */
    private int ruleIndex;

    /**
     * The current clip's player, or null when nothing is loaded. Every path that releases it also
     * nulls it, except onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept in a field so onDestroy can unregister the same instance that was registered.
     */
    private PhoneStateListener phoneStateListener;
    /**
     * True only while a clip is paused because of a call, so the end of a call resumes that clip
     * and never restarts one that was not playing.
     */
    private boolean pausedByCall = false;


    public DetailFragment10() {
        // Required empty public constructor
    }


    /**
     * Fills the cards for ruleIndex and returns the same rootView. Each card group is a container
     * whose children reuse the same ids (headertextview, card3, description_text, lasttextview),
     * so every lookup is scoped to its container to reach that group's own views.
     */
    private View bindRuleCards(View rootView, int ruleIndex) {

        if(ruleIndex == 14){

            // First group of index 14: one card whose tap plays a single clip.
            RelativeLayout rl=rootView.findViewById(R.id.fbd10_card_layout);

            TextView header=rl.findViewById(R.id.headertextview);
            CardView cardView=rl.findViewById(R.id.card3);

            cardView.setOnClickListener(v -> playAudio("nun_izhar_audio"));

            TextView description=rl.findViewById(R.id.description_text);
            TextView arabic=rl.findViewById(R.id.lasttextview);


            arabic.setTypeface(loadFont("PDMS.ttf"));
            header.setTypeface(loadFont("Roboto_Light.ttf"));
            description.setTypeface(loadFont("Roboto_Light.ttf"));

            header.setText(getResources().getString(R.string.nun_sakin_izhar_header));
            // Parsed as HTML so markup in this string is formatted; descriptions set without
            // Html.fromHtml appear as plain text.
            description.setText(Html.fromHtml(getResources().getString(R.string.nun_sakin_izhar_detail)));
            arabic.setText(getResources().getString(R.string.nun_sakin_izhar_arabic));

            // This group is made visible only for index 14 and carries two clips: its own card
            // plus the inflated card_parts card.
            RelativeLayout rl1=rootView.findViewById(R.id.fbd10_card_resuable_layout);
            rl1.setVisibility(View.VISIBLE);
            LinearLayout ll=rl1.findViewById(R.id.card_resuable_container);
            CardView cardView1=rl1.findViewById(R.id.card3);

            cardView1.setOnClickListener(v -> playAudio("nun_idgham_audio2"));


            TextView header1=rl1.findViewById(R.id.headertextview);
            TextView description1=rl1.findViewById(R.id.description_text);
            TextView arabic1=rl1.findViewById(R.id.lasttextview);

            // Inflated without a parent and then inserted at index 0, so the extra card sits
            // before the container's existing children.
            View view=getActivity().getLayoutInflater().inflate(R.layout.card_parts, null);
            ll.addView(view,0);

            CardView cardView11=view.findViewById(R.id.cardparts_cardview);
            cardView11.setOnClickListener(v -> playAudio("nun_idgham_audio1"));

            TextView card_parts_textview=view.findViewById(R.id.card_parts_textview);
            TextView card_parts_arabic_textview=view.findViewById(R.id.card_parts_arabic_textview);


            arabic1.setTypeface(loadFont("PDMS.ttf"));
            card_parts_arabic_textview.setTypeface(loadFont("PDMS.ttf"));
            header1.setTypeface(loadFont("Roboto_Light.ttf"));
            description1.setTypeface(loadFont("Roboto_Light.ttf"));
            card_parts_textview.setTypeface(loadFont("Roboto_Light.ttf"));

            header1.setText(getResources().getString(R.string.nun_sakin_idgham_header));
            description1.setText(Html.fromHtml(getResources().getString(R.string.nun_sakin_idgham_detail)));
            arabic1.setText(getResources().getString(R.string.nun_sakin_idgham_arabic1));
            card_parts_textview.setText(Html.fromHtml(getResources().getString(R.string.nun_sakin_idgham_detail1)));
            card_parts_arabic_textview.setText(getResources().getString(R.string.nun_sakin_idgham_arabic2));

            // Third and fourth groups of index 14 follow the same pattern with one clip each.
            RelativeLayout rl2=rootView.findViewById(R.id.fbd10_card_layout1);


            CardView cardView2=rl2.findViewById(R.id.card3);

            cardView2.setOnClickListener(v -> playAudio("nun_iqlaab_audio"));

            TextView header2=rl2.findViewById(R.id.headertextview);
            TextView description2=rl2.findViewById(R.id.description_text);
            TextView arabic2=rl2.findViewById(R.id.lasttextview);


            arabic2.setTypeface(loadFont("PDMS.ttf"));
            header2.setTypeface(loadFont("Roboto_Light.ttf"));
            description2.setTypeface(loadFont("Roboto_Light.ttf"));

            header2.setText(getResources().getString(R.string.nun_sakin_iqlaab_header));
            description2.setText(getResources().getString(R.string.nun_sakin_iqlaab_detail));
            arabic2.setText(getResources().getString(R.string.nun_sakin_iqlaab_arabic));


            RelativeLayout rl3=rootView.findViewById(R.id.fbd10_card_layout2);

            CardView cardView3=rl3.findViewById(R.id.card3);

            cardView3.setOnClickListener(v -> playAudio("nun_ikhfa_audio"));

            TextView header3=rl3.findViewById(R.id.headertextview);
            TextView description3=rl3.findViewById(R.id.description_text);
            TextView arabic3=rl3.findViewById(R.id.lasttextview);

            arabic3.setTypeface(loadFont("PDMS.ttf"));
            header3.setTypeface(loadFont("Roboto_Light.ttf"));
            description3.setTypeface(loadFont("Roboto_Light.ttf"));

            header3.setText(getResources().getString(R.string.nun_sakin_ikhfa_header));
            description3.setText(getResources().getString(R.string.nun_sakin_ikhfa_detail));
            arabic3.setText(getResources().getString(R.string.nun_sakin_ikhfa_arabic));



        }

        // Index 15 reuses three of the same containers (fbd10_card_layout, fbd10_card_layout1,
        // fbd10_card_layout2) and never touches the reusable layout.
        if (ruleIndex == 15) {

            RelativeLayout rl = rootView.findViewById(R.id.fbd10_card_layout);

            TextView header = rl.findViewById(R.id.headertextview);
            CardView cardView = rl.findViewById(R.id.card3);

            cardView.setOnClickListener(v -> playAudio("meem_audio1"));


            TextView description = rl.findViewById(R.id.description_text);
            TextView arabic = rl.findViewById(R.id.lasttextview);


            arabic.setTypeface(loadFont("PDMS.ttf"));
            header.setTypeface(loadFont("Roboto_Light.ttf"));
            description.setTypeface(loadFont("Roboto_Light.ttf"));

            header.setText(getResources().getString(R.string.meem_sakin_Idghame_shafwi_header));
            description.setText(getResources().getString(R.string.meem_sakin_Idghame_shafwi_detail));
            arabic.setText(getResources().getString(R.string.meem_sakin_Idghame_shafwi_arabic));


            RelativeLayout rl1 = rootView.findViewById(R.id.fbd10_card_layout1);

            CardView cardView1=rl1.findViewById(R.id.card3);

            cardView1.setOnClickListener(v -> playAudio("meem_audio2"));


            TextView header1 = rl1.findViewById(R.id.headertextview);
            TextView description1 = rl1.findViewById(R.id.description_text);
            TextView arabic1 = rl1.findViewById(R.id.lasttextview);


            arabic1.setTypeface(loadFont("PDMS.ttf"));
            header1.setTypeface(loadFont("Roboto_Light.ttf"));
            description1.setTypeface(loadFont("Roboto_Light.ttf"));

            header1.setText(getResources().getString(R.string.meem_sakin_Ikhfa_shafwi_header));
            description1.setText(getResources().getString(R.string.meem_sakin_Ikhfa_shafwi_detail));
            arabic1.setText(getResources().getString(R.string.meem_sakin_Ikhfa_shafwi_arabic));


            RelativeLayout rl2 = rootView.findViewById(R.id.fbd10_card_layout2);

            CardView cardView2=rl2.findViewById(R.id.card3);

            cardView2.setOnClickListener(v -> playAudio("meem_audio3"));

            TextView header2 = rl2.findViewById(R.id.headertextview);
            TextView description2 = rl2.findViewById(R.id.description_text);
            TextView arabic2 = rl2.findViewById(R.id.lasttextview);


            arabic2.setTypeface(loadFont("PDMS.ttf"));
            header2.setTypeface(loadFont("Roboto_Light.ttf"));
            description2.setTypeface(loadFont("Roboto_Light.ttf"));


            header2.setText(getResources().getString(R.string.meem_sakin_Izhar_shafwi_header));
            description2.setText(getResources().getString(R.string.meem_sakin_Izhar_shafwi_detial));
            arabic2.setText(getResources().getString(R.string.meem_sakin_Izhar_shafwi_arabic));

        }

        return rootView;
    }





    /**
     * Builds a new Typeface from the app's assets on every call, so each text view loads its font
     * file separately. It needs an attached context.
     */
    private Typeface loadFont(String fontName) {

        return Typeface.createFromAsset(getContext().getAssets(), fontName);
    }

    /**
     * Resolves audioName to a resource id in the raw folder of this package. It then swaps in a
     * fresh player for that resource and starts it at once.
     */
    private void playAudio(String audioName) {


        int resourceId = getResources().getIdentifier(audioName, "raw", getContext().getPackageName());



        // Releasing the old player first means tapping a second card stops the first clip instead
        // of overlapping it.
        if (mediaPlayer != null) {

            mediaPlayer.release();
            mediaPlayer = null;

        }

        // A new clip was not paused by a call.
        pausedByCall = false;
        mediaPlayer = MediaPlayer.create(getContext(), resourceId);
        mediaPlayer.start();


    }


    // Pauses playback while a call rings or is active, and resumes it once the call ends.
    private void registerPhoneListener() {

        // Call states map to actions as follows. RINGING or OFFHOOK pauses a playing clip and sets
        // the flag, and IDLE resumes only when the flag is set. For example, ringing pauses and
        // sets the flag; the following off-hook finds nothing playing and changes nothing; idle
        // then resumes and clears the flag.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                // With no player loaded, call events change nothing.
                if (mediaPlayer == null) {


                } else {


                    if (state == TelephonyManager.CALL_STATE_RINGING) {


                        if (mediaPlayer.isPlaying()) {


                            pausedByCall = true;
                            mediaPlayer.pause();

                        }

                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {


                        if (pausedByCall) {

                            if (mediaPlayer != null) {

                                pausedByCall = false;
                                mediaPlayer.start();

                            }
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

        // Registration happens only when the telephony service is available; otherwise calls never
        // pause playback.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {

            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }


    }



    /**
     * Passes the index through arguments rather than a constructor, so the system can re-create
     * the fragment with it through the empty constructor.
     */
    public static DetailFragment10 newInstance(int ruleIndex) {
        DetailFragment10 fragment = new DetailFragment10();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, ruleIndex);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement OnFragmentInteractionListener, or attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ruleIndex = getArguments().getInt(ARG_PARAM1);
        }

        // Registered once per fragment instance and unregistered in onDestroy, so the listener
        // spans the whole create-to-destroy lifetime rather than just the visible one.
        registerPhoneListener();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view= inflater.inflate(R.layout.fragment_basic_detail_fragment10, container, false);

        bindRuleCards(view,ruleIndex);


        return view;
    }

    @Override
    public void onDestroy() {
        // The call-state listener registered in onCreate is dropped with the fragment.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE stops call-state callbacks for this listener before the fragment goes
            // away.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if(mediaPlayer!=null) mediaPlayer.release();
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPause() {

        // Playback stops whenever the fragment leaves the foreground, and nulling the field makes
        // later call events and taps see no player.
        if (mediaPlayer != null) {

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

        // A pager that hides this page reports false here, which releases any playing clip just
        // like onPause.
        if(!isVisibleToUser){
            if( mediaPlayer!=null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }










}
