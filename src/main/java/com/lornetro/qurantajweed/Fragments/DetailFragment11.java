/*
 * Shows one of three lesson sections, picked by an int that newInstance stores in the arguments,
 * onCreate reads back and onCreateView passes to bindSection. bindSection fills two reusable card
 * layouts with header, description and Arabic text, and adds a section-specific number of sub-card
 * parts to them. Each header card and each part plays a named raw audio clip through playAudio
 * when clicked. Only one MediaPlayer is held at a time: playAudio releases the previous one, and
 * onPause, a false visibility hint and onDestroy release it too. A call-state listener registered
 * in onCreate pauses a playing clip on ringing or off-hook, and resumes it on idle only if
 * pausedByCall shows that the listener paused it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;

/**
 * onAttach throws unless the host activity implements OnFragmentInteractionListener. All texts,
 * fonts and audio names are fixed in bindSection, so a new section needs a new branch there.
 */
public class DetailFragment11 extends Fragment {

    /**
     * Set from the "param1" argument in onCreate. It stays 0 when no arguments were set, and any
     * value other than 16 or 17, 0 included, falls into the else branch of bindSection.
     */
    private int sectionIndex;
    /**
     * The player for the clip loaded most recently, or null when none is loaded. The click
     * handlers, the call listener and the lifecycle methods all read it, and some also replace or
     * release it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept as a field so onDestroy can unregister the same listener instance that onCreate
     * registered.
     */
    private PhoneStateListener phoneStateListener;
    /**
     * True only from the moment the call listener pauses a playing clip until it resumes it or a
     * new clip starts. It stops an idle call state from restarting a clip that the user stopped or
     * that ended on its own.
     */
    private boolean pausedByCall = false;

    /**
     * Reads the font from the app's assets on every call and caches nothing, so each call below
     * builds its own Typeface. It needs an attached fragment, because getContext() is null
     * otherwise.
     */
    private Typeface loadTypeface(String fontName) {
        return Typeface.createFromAsset(getContext().getAssets(), fontName);
    }

    /**
     * Inflates one card_parts view with no parent and inserts it into container at index. Callers
     * pass 0, 1, 2, ... in order, so the parts appear in call order. An index larger than the
     * container's child count makes addView throw.
     */
    private View addCardPart(LinearLayout container, int index) {
        View cardPart = getActivity().getLayoutInflater().inflate(R.layout.card_parts, null);
        container.addView(cardPart, index);
        return cardPart;
    }

    /**
     * Clicking any card stops whatever clip is loaded and plays the named clip from its start. The
     * old player is released before the new one is created.
     */
    private void playAudio(String audioName) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Looks up the clip by name at run time, so audioName must match a file name in res/raw. A
        // renamed file is not caught when the code compiles.
        int audioResId = getResources().getIdentifier(audioName, "raw", getContext().getPackageName());
        // A new clip was not paused by a call.
        pausedByCall = false;
        // MediaPlayer.create returns a player that is already prepared, which is why start can
        // follow at once.
        mediaPlayer = MediaPlayer.create(getContext(), audioResId);
        mediaPlayer.start();
    }

    /**
     * Binds the view for section sec_no and returns the same v; onCreateView ignores the return
     * value. Section 16 adds 4 parts to the first layout and 3 to the second. Section 17 adds 2
     * and 1. Any other value adds none to the first and 2 to the second. In each layout the header
     * card plays clip 1 of its group and the parts play the following numbers in order.
     */
    private View bindSection(View v,int sec_no){
        if (sec_no==16)   // Raa tafkheem and tarqeeq
        {
            // Both reusable layouts contain the same child ids, so every lookup goes through r1
            // rather than v to reach the right copy.
            RelativeLayout r1=v.findViewById(R.id.fbd11_card_resuable_layout1);
            LinearLayout parent = r1.findViewById(R.id.card_resuable_container);
            // Parts are added first so their views can be looked up. Each part repeats the
            // card_parts ids, so the lookups go through convert1 to convert4 individually.
            View convert1=addCardPart(parent,0);
            View convert2=addCardPart(parent,1);
            View convert3=addCardPart(parent,2);
            View convert4=addCardPart(parent,3);

            // These three views and card3 belong to the first layout's own card, not to any part.
            TextView heading = r1.findViewById(R.id.headertextview);
            TextView main_text = r1.findViewById(R.id.description_text);
            TextView arabic_text = r1.findViewById(R.id.lasttextview);

            CardView cardView = r1.findViewById(R.id.card3);

            // The listener's parameter v hides the method's v inside onClick, which does not use
            // it.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio1");
                }
            });

            // Each part supplies a plain text view, an Arabic text view and a clickable card; the
            // same three lookups repeat for every part.
            TextView text = convert1.findViewById(R.id.card_parts_textview);
            TextView tex_arabic=convert1.findViewById(R.id.card_parts_arabic_textview);

            CardView cardView_inner=convert1.findViewById(R.id.cardparts_cardview);

            cardView_inner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio2");
                }
            });

            TextView text2 = convert2.findViewById(R.id.card_parts_textview);
            TextView tex_arabic2=convert2.findViewById(R.id.card_parts_arabic_textview);

            CardView cardView_inner2=convert2.findViewById(R.id.cardparts_cardview);

            cardView_inner2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio3");
                }
            });

            TextView text3 = convert3.findViewById(R.id.card_parts_textview);
            TextView tex_arabic3=convert3.findViewById(R.id.card_parts_arabic_textview);

            CardView cardView_inner3=convert3.findViewById(R.id.cardparts_cardview);

            cardView_inner3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio4");
                }
            });

            TextView text4 = convert4.findViewById(R.id.card_parts_textview);
            TextView tex_arabic4=convert4.findViewById(R.id.card_parts_arabic_textview);

            CardView cardView_inner4=convert4.findViewById(R.id.cardparts_cardview);

            cardView_inner4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_thkfm_audio5");
                }
            });

            // Heading, description and part texts get Roboto_Light.ttf, and every Arabic text view
            // gets PDMS.ttf. The same split is used in every branch.
            heading.setTypeface(loadTypeface("Roboto_Light.ttf"));
            main_text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            arabic_text.setTypeface(loadTypeface("PDMS.ttf"));
            text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            tex_arabic.setTypeface(loadTypeface("PDMS.ttf"));
            text2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            tex_arabic2.setTypeface(loadTypeface("PDMS.ttf"));
            text3.setTypeface(loadTypeface("Roboto_Light.ttf"));
            tex_arabic3.setTypeface(loadTypeface("PDMS.ttf"));
            text4.setTypeface(loadTypeface("Roboto_Light.ttf"));
            tex_arabic4.setTypeface(loadTypeface("PDMS.ttf"));

            // The first layout takes the tafkheem strings; the parts take part1 to part4 with
            // arabic1 to arabic4 in insertion order.
            heading.setText(R.string.raa_tafkheem_header);
            main_text.setText(R.string.raa_tafkheem_description);
            arabic_text.setText(R.string.raa_tafkheem_arabic);

            text.setText(R.string.raa_tafkheem_part1);
            tex_arabic.setText(R.string.raa_tafkheem_arabic1);

            text2.setText(R.string.raa_tafkheem_part2);
            tex_arabic2.setText(R.string.raa_tafkheem_arabic2);

            text3.setText(R.string.raa_tafkheem_part3);
            tex_arabic3.setText(R.string.raa_tafkheem_arabic3);

            text4.setText(R.string.raa_tafkheem_part4);
            tex_arabic4.setText(R.string.raa_tafkheem_arabic4);


            // Reassigning r1 and, below, the view variables leaves the first layout alone, because
            // its listeners and texts are already attached to its own views.
            r1=v.findViewById(R.id.fbd11_card_resuable_layout2);
            LinearLayout parent2 = r1.findViewById(R.id.card_resuable_container);
            // The second container gets three parts at indices 0, 1 and 2, so they show in the
            // order convert5, convert6, convert7.
            View convert5=addCardPart(parent2,0);
            View convert6=addCardPart(parent2,1);
            View convert7=addCardPart(parent2,2);

            // Looked up again through the new r1, these now point to the second layout's header,
            // description and Arabic views.
            heading = r1.findViewById(R.id.headertextview);
            main_text = r1.findViewById(R.id.description_text);
            arabic_text = r1.findViewById(R.id.lasttextview);

            cardView = r1.findViewById(R.id.card3);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_tarqeeq_audio1");
                }
            });

            // cardView_inner and the other part variables now refer to the second layout's parts,
            // and each gets its own new listener.
            text = convert5.findViewById(R.id.card_parts_textview);
            tex_arabic=convert5.findViewById(R.id.card_parts_arabic_textview);

            cardView_inner=convert5.findViewById(R.id.cardparts_cardview);

            cardView_inner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_tarqeeq_audio2");
                }
            });

            text2 = convert6.findViewById(R.id.card_parts_textview);
            tex_arabic2=convert6.findViewById(R.id.card_parts_arabic_textview);
            cardView_inner2=convert6.findViewById(R.id.cardparts_cardview);

            cardView_inner2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_tarqeeq_audio3");
                }
            });

            text3 = convert7.findViewById(R.id.card_parts_textview);
            tex_arabic3=convert7.findViewById(R.id.card_parts_arabic_textview);

            cardView_inner3=convert7.findViewById(R.id.cardparts_cardview);

            cardView_inner3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("raa_tarqeeq_audio4");
                }
            });

            // The second layout has three parts, so only three pairs of part fonts are set here,
            // unlike the four above.
            heading.setTypeface(loadTypeface("Roboto_Light.ttf"));
            main_text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            arabic_text.setTypeface(loadTypeface("PDMS.ttf"));
            text.setTypeface(loadTypeface("Roboto_Light.ttf"));
            tex_arabic.setTypeface(loadTypeface("PDMS.ttf"));
            text2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            tex_arabic2.setTypeface(loadTypeface("PDMS.ttf"));
            text3.setTypeface(loadTypeface("Roboto_Light.ttf"));
            tex_arabic3.setTypeface(loadTypeface("PDMS.ttf"));

            // The order of these setText calls has no effect, because each one targets a different
            // view.
            heading.setText(R.string.raa_tareeq_header);
            arabic_text.setText(R.string.raa_tareeq_arabic);
            main_text.setText(R.string.raa_tareeq_detail);

            text.setText(R.string.raa_tareeq_part1);
            tex_arabic.setText(R.string.raa_tareeq_arabic1);

            text2.setText(R.string.raa_tareeq_part2);
            tex_arabic2.setText(R.string.raa_tareeq_arabic2);

            text3.setText(R.string.raa_tareeq_part3);
            tex_arabic3.setText(R.string.raa_tareeq_arabic3);

            // At this point the first layout shows the tafkheem content with audio1 to audio5 and
            // the second shows tarqeeq with audio1 to audio4.
            return v;
        }
        else if (sec_no==17)  // Laam takhfeem and tarqeeq
        {
            //=======first card========
            RelativeLayout r1=v.findViewById(R.id.fbd11_card_resuable_layout1);

            // Fetched through r1 for the same reason as in section 16, since both layouts repeat
            // these ids.
            TextView heading = r1.findViewById(R.id.headertextview);
            TextView main_text = r1.findViewById(R.id.description_text);
            TextView arabic_text = r1.findViewById(R.id.lasttextview);
            CardView cardView = r1.findViewById(R.id.card3);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("laam_audio1");
                }
            });

            // This branch builds its fonts with Typeface.createFromAsset directly instead of
            // loadTypeface, which gives the same result. Font files are re-read once for each
            // view.
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            heading.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            main_text.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
            arabic_text.setTypeface(font);

            heading.setText(R.string.laam_takhfeem_header);
            main_text.setText(R.string.laam_takhfeem_detail);
            arabic_text.setText(R.string.laam_takhfeem_arabic);

            // Adding the parts after the header text is set makes no difference to the result,
            // because they go into the separate card_resuable_container.
            LinearLayout parent = r1.findViewById(R.id.card_resuable_container);
            // Two parts go into the first layout: index 0 holds part1 and plays laam_audio2, and
            // index 1 holds part2 and plays laam_audio3.
            View convert_view1 = addCardPart(parent,0);
            View convert_view2 = addCardPart(parent,1);

            TextView heading_text = convert_view1.findViewById(R.id.card_parts_textview);
            TextView arabic_text2 = convert_view1.findViewById(R.id.card_parts_arabic_textview);
            CardView inner_cardview = convert_view1.findViewById(R.id.cardparts_cardview);

            inner_cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("laam_audio2");
                }
            });

            TextView heading_text2 = convert_view2.findViewById(R.id.card_parts_textview);
            TextView arabic_text3 = convert_view2.findViewById(R.id.card_parts_arabic_textview);
            CardView inner_cardview2 = convert_view2.findViewById(R.id.cardparts_cardview);

            inner_cardview2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("laam_audio3");
                }
            });

            font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            heading_text.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
            arabic_text2.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            heading_text2.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
            arabic_text3.setTypeface(font);

            heading_text.setText(R.string.laam_takhfeem_part1);
            arabic_text2.setText(R.string.laam_takhfeem_arabic1);

            heading_text2.setText(R.string.laam_takhfeem_part2);
            arabic_text3.setText(R.string.laam_takhfeem_arabic2);

            //second card

            r1=v.findViewById(R.id.fbd11_card_resuable_layout2);
            // Looked up again through the second layout; the first layout's views keep their texts
            // and listeners.
            heading = r1.findViewById(R.id.headertextview);
            main_text = r1.findViewById(R.id.description_text);
            arabic_text = r1.findViewById(R.id.lasttextview);
            cardView = r1.findViewById(R.id.card3);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second layout's header card plays laam_audio4, and its single part plays
                    // laam_audio5.
                    playAudio("laam_audio4");
                }
            });

            font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            heading.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
            arabic_text.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            main_text.setTypeface(font);

            heading.setText(R.string.laam_tarqeeq_header);
            main_text.setText(R.string.laam_tarqeeq_detial);
            arabic_text.setText(R.string.laam_tarqeeq_arabic);

            // parent and convert_view1 are reused for the second layout's container and its one
            // part, at index 0.
            parent = r1.findViewById(R.id.card_resuable_container);
            convert_view1 = addCardPart(parent,0);

            heading_text = convert_view1.findViewById(R.id.card_parts_textview);
            arabic_text2 = convert_view1.findViewById(R.id.card_parts_arabic_textview);
            inner_cardview = convert_view1.findViewById(R.id.cardparts_cardview);

            inner_cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("laam_audio5");
                }
            });

            font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            heading_text.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
            arabic_text2.setTypeface(font);

            heading_text.setText(R.string.laam_tarqeeq_part1);
            arabic_text2.setText(R.string.laam_tarqeeq_arabic1);

            return v;
        }
        else   // Hamza-tul-wasl and Hamza-tul-qat
        {
            // Reached for every sec_no other than 16 and 17, including the 0 that sectionIndex
            // holds when no arguments were given.
            RelativeLayout r1 = v.findViewById(R.id.fbd11_card_resuable_layout1);

            TextView heading = r1.findViewById(R.id.headertextview);
            TextView main_text = r1.findViewById(R.id.description_text);
            TextView arabic_text = r1.findViewById(R.id.lasttextview);
            CardView cardView = r1.findViewById(R.id.card3);

            // The first layout gets no parts in this branch, so its container keeps only what the
            // layout inflates; this card plays hamza_audio1.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("hamza_audio1");
                }
            });

            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            heading.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            main_text.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
            arabic_text.setTypeface(font);

            heading.setText(R.string.hamza_tul_wasl_header);
            main_text.setText(R.string.hamza_tul_wasl_detail);
            arabic_text.setText(R.string.hamza_tul_wasl_arabic);

                            //second layout
            r1 = v.findViewById(R.id.fbd11_card_resuable_layout2);

            // The second layout's views, found again through the new r1; its header card plays
            // hamza_audio3.
            heading = r1.findViewById(R.id.headertextview);
             main_text = r1.findViewById(R.id.description_text);
             arabic_text = r1.findViewById(R.id.lasttextview);
             cardView = r1.findViewById(R.id.card3);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("hamza_audio3");
                }
            });

             font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            heading.setTypeface(font);

             font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            main_text.setTypeface(font);

             font = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
            arabic_text.setTypeface(font);

            heading.setText(R.string.hamza_tul_qat_header);
            main_text.setText(R.string.hamza_tul_qat_detail);
            arabic_text.setText(R.string.hamza_tul_qat_arabic);

            LinearLayout parent = r1.findViewById(R.id.card_resuable_container);
            View convert_view1 = addCardPart(parent,0);
            // convert_view2 goes below convert_view1. The top part shows part1 and plays
            // hamza_audio4. The lower part shows part2 and plays hamza_audio2.
            View convert_view2 = addCardPart(parent,1);

            TextView heading_text = convert_view1.findViewById(R.id.card_parts_textview);
            TextView arabic_text2 = convert_view1.findViewById(R.id.card_parts_arabic_textview);
            CardView inner_cardview = convert_view1.findViewById(R.id.cardparts_cardview);

            inner_cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("hamza_audio4");
                }
            });

            TextView heading_text2 = convert_view2.findViewById(R.id.card_parts_textview);
            TextView arabic_text3 = convert_view2.findViewById(R.id.card_parts_arabic_textview);
            CardView inner_cardview2 = convert_view2.findViewById(R.id.cardparts_cardview);

            inner_cardview2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio("hamza_audio2");
                }
            });

            font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            heading_text.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
            arabic_text2.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf");
            heading_text2.setTypeface(font);

            font = Typeface.createFromAsset(getContext().getAssets(), "PDMS.ttf");
            arabic_text3.setTypeface(font);

            heading_text.setText(R.string.hamza_tul_qat_part1);
            arabic_text2.setText(R.string.hamza_tul_qat_arabic1);

            heading_text2.setText(R.string.hamza_tul_qat_part2);
            arabic_text3.setText(R.string.hamza_tul_qat_arabic2);

            return v;
        }
    }

    /**
     * Registers for call-state changes. RINGING or OFFHOOK while a clip is playing pauses it and
     * sets pausedByCall; IDLE with the flag set clears it and resumes. For example, a clip plays
     * and a call rings, so it pauses and the flag becomes true. Answering gives OFFHOOK, but
     * isPlaying is false, so nothing happens. Hanging up gives IDLE with the flag true, so
     * playback resumes. A clip that was not playing when the call came in is left alone.
     */
    private void registerCallListener() {

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Once onPause or a false visibility hint has released and nulled the player,
                // every state change is ignored.
                if (mediaPlayer != null) {
                    if (TelephonyManager.CALL_STATE_RINGING == state) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    } else if (TelephonyManager.CALL_STATE_IDLE == state) {
                        if (pausedByCall) {
                            if (mediaPlayer != null) {
                                pausedByCall = false;
                                // start after pause continues from the paused position rather than
                                // from the beginning.
                                mediaPlayer.start();
                            }
                        }
                    } else if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                        // Covers a call that goes straight to off-hook without ringing first.
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    }


                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // Needs an attached context, which onCreate has. If no TelephonyManager is returned, no
        // listener is registered and calls do not affect playback.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so the section
     * number must travel in the arguments Bundle rather than through a constructor.
     */
    public DetailFragment11() {
        // Required empty public constructor
    }

    /**
     * The "param1" key must match the one read in onCreate. For example, newInstance(17) makes
     * onCreate set sectionIndex to 17, and bindSection then shows the section-17 content.
     */
    public static DetailFragment11 newInstance(int param1) {
        DetailFragment11 fragment = new DetailFragment11();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attaching to a host that does not implement OnFragmentInteractionListener fails here with a
     * RuntimeException naming that host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Runs once for each fragment instance and is paired with onDestroy. The listener is therefore
     * registered once per fragment, not once per view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, sectionIndex keeps its default 0.
            sectionIndex = getArguments().getInt("param1");
        }
        registerCallListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v=inflater.inflate(R.layout.fragment_basic_detail_fragment11, container, false);

        // Runs on each new view, and each time the layout has just been inflated, so parts from an
        // earlier view are never added twice.
        bindSection(v,sectionIndex);
        return v;

    }

    @Override
    public void onDestroy() {
        // The call-state listener registered in onCreate is dropped with the fragment.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Releases any clip still loaded when the fragment is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Only delegates to the superclass; no state is cleared here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Stops playback whenever the fragment leaves the foreground. Nulling the field makes the call
     * listener ignore later states and makes playAudio skip its release. onResume restarts
     * nothing, so the user must tap a card again.
     */
    @Override
    public void onPause() {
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

    /**
     * Pagers call this as a page gains or loses visibility. Losing visibility releases the clip so
     * an off-screen page goes quiet, while becoming visible starts nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser)
        {
            if (mediaPlayer != null) {
                 mediaPlayer.release();
                 mediaPlayer = null;
            }
        }
    }

}
