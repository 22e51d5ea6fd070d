/*
 * Builds one of several lesson pages from one layout, chosen by the page number passed to
 * newInstance. Pages 8, 9, 10 and 13 fill an intro text and two, three or four cards. Each card
 * has a header, a description and an Arabic line, and tapping it plays its own raw clip. Any other
 * page number leaves the inflated layout as the XML defines it. A single MediaPlayer field holds
 * the current clip, which is released on a new tap, on pause, when the page is hidden and on
 * destroy. A call-state listener registered in onCreate and removed in onDestroy pauses playback
 * during calls and resumes it afterwards.
 */
package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DetailFragment9#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DetailFragment9 extends Fragment {
    /**
     * Bundle key for the page number set by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Current clip, or null before the first tap and after a release that resets it; callers check
     * for null first.
     */
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * True only while a clip is held paused by the call listener, so returning to idle never
     * starts a clip that was not playing when the call began.
     */
    private boolean pausedByCall = false;
    /**
     * Selects which branch of setupViews fills the page; it stays 0 when no arguments were given,
     * and 0 matches no branch.
     */
    private int pageIndex;

    public DetailFragment9() {
        // Required empty public constructor
    }

    /**
     * Loads a new Typeface from the named asset on each call, through the attached context.
     */
    private Typeface loadTypeface(String assetName) {
        return Typeface.createFromAsset(getContext().getAssets(),
                assetName);
    }

    /**
     * Plays the raw resource whose name is given exactly; for example, "madd_audio2" resolves to
     * the raw file of that name.
     */
    private void playAudio(String audioName) {
        // The previous player is released first, so a new tap always replaces the current clip.
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The lookup is by name at run time, so each string passed from setupViews must match a
        // raw file name.
        int id = getResources().getIdentifier(audioName, "raw", getContext().getPackageName());
        // A new clip was not paused by a call.
        pausedByCall = false;
        // create returns a prepared player, so start follows directly.
        mediaPlayer = MediaPlayer.create(getContext(), id);
        mediaPlayer.start();
    }

    /**
     * Every card container uses the same child ids, so each lookup is made on its own
     * RelativeLayout to reach that card's views. A lookup on the whole view would return the first
     * card's views.
     */
    private View setupViews(View view, int pageIndex) {
        // Page 8 fills the intro and two cards, each with its own clip.
        if (pageIndex == 8) {
            TextView textView = view.findViewById(R.id.fbd9_textview);
            // First card container; its card3, header, description and last text are looked up
            // inside it.
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout);
            CardView cardView = relativeLayout.findViewById(R.id.card3);
            // Each card's listener plays a fixed clip name for that card.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("wao_leen_audio");
                }
            });
            TextView textViewHeader = relativeLayout.findViewById(R.id.headertextview);
            TextView descriptionTextview = relativeLayout.findViewById(R.id.description_text);
            TextView textViewLast = relativeLayout.findViewById(R.id.lasttextview);
            // The Arabic line uses the PDMS font, and the header and description use Roboto_Light.
            textViewLast.setTypeface(loadTypeface("PDMS.ttf"));
            textViewHeader.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview.setTypeface(loadTypeface("Roboto_Light.ttf"));


            // The second container repeats the same ids, so it is searched separately.
            RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout1);
            CardView cardView1 = relativeLayout1.findViewById(R.id.card3);
            cardView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("yaa_leen_audio");
                }
            });
            TextView textViewHeader1 = relativeLayout1.findViewById(R.id.headertextview);
            TextView descriptionTextview1 = relativeLayout1.findViewById(R.id.description_text);
            TextView textViewLast1 = relativeLayout1.findViewById(R.id.lasttextview);
            textViewLast.setTypeface(loadTypeface("PDMS.ttf"));
            textView.setTypeface(loadTypeface("Roboto_Light.ttf"));
            textViewHeader.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview.setTypeface(loadTypeface("Roboto_Light.ttf"));
            // The intro string holds markup rendered by Html.fromHtml; the card strings are set as
            // plain text.
            textView.setText(Html.fromHtml(getResources().getString(R.string.leen_letters)));
            textViewHeader.setText(getResources().getString(R.string.leen_letters_wao_leen_text));
            descriptionTextview.setText(getResources().getString(R.string.leen_letters_wao_leen_text1));
            textViewLast.setText(getResources().getString(R.string.leen_letters_wao_leen_arabic));
            // Fonts and texts for the second card.
            textViewLast1.setTypeface(loadTypeface("PDMS.ttf"));
            textViewHeader1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            textViewHeader1.setText(getResources().getString(R.string.leen_letters_ya_leen_text));
            descriptionTextview1.setText(getResources().getString(R.string.leen_letters_ya_leen_text1));
            textViewLast1.setText(getResources().getString(R.string.leen_letters_arabic_ya_leen));
        } else if (pageIndex == 9) {

            // Page 9 fills the intro and three cards.
            TextView textView = view.findViewById(R.id.fbd9_textview);
            textView.setTypeface(loadTypeface("Roboto_Light.ttf"));
            textView.setText(Html.fromHtml(getResources().getString(R.string.harkat_text_introduction)));
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout);
            TextView textView3 = relativeLayout.findViewById(R.id.headertextview);
            CardView cardView = relativeLayout.findViewById(R.id.card3);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("harkat_fatah_audio");
                }
            });
            TextView descriptionTextview = relativeLayout.findViewById(R.id.description_text);
            TextView textViewLast = relativeLayout.findViewById(R.id.lasttextview);
            textViewLast.setTypeface(loadTypeface("PDMS.ttf"));
            textView3.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview.setTypeface(loadTypeface("Roboto_Light.ttf"));
            textView3.setText(getResources().getString(R.string.harkat_fatah_header));
            descriptionTextview.setText(getResources().getString(R.string.harkat_fatah_description));
            textViewLast.setText(getResources().getString(R.string.harkat_fatah_arabic));
            // Second card, found in its own container.
            RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout1);
            TextView textViewHeader = relativeLayout1.findViewById(R.id.headertextview);
            TextView descriptionTextview1 = relativeLayout1.findViewById(R.id.description_text);
            CardView cardView1 = relativeLayout1.findViewById(R.id.card3);
            cardView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("harkat_kasrah_audio");
                }
            });
            TextView textViewLast1 = relativeLayout1.findViewById(R.id.lasttextview);
            textViewLast1.setTypeface(loadTypeface("PDMS.ttf"));
            textViewHeader.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            textViewHeader.setText(getResources().getString(R.string.harkat_kasrah_header));
            descriptionTextview1.setText(getResources().getString(R.string.harkat_kasrah_descriptoin));
            textViewLast1.setText(getResources().getString(R.string.harkat_kasrah_arabic));

            // Pages 9, 10 and 13 make the third container visible here; page 8 leaves it as the
            // layout defines it.
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout2);
            relativeLayout2.setVisibility(View.VISIBLE);
            CardView cardView2 = relativeLayout2.findViewById(R.id.card3);
            cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("harkat_dammah_audio");
                }
            });
            // Views inside the third card, found within relativeLayout2.
            TextView headerTextview2 = relativeLayout2.findViewById(R.id.headertextview);
            TextView descriptionTextview2 = relativeLayout2.findViewById(R.id.description_text);
            TextView textviewLast2 = relativeLayout2.findViewById(R.id.lasttextview);
            textviewLast2.setTypeface(loadTypeface("PDMS.ttf"));
            headerTextview2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextview2.setText(getResources().getString(R.string.harkat_damah_header));
            descriptionTextview2.setText(getResources().getString(R.string.harkat_damah_description));
            textviewLast2.setText(getResources().getString(R.string.harkat_damah_arabic));
        } else if (pageIndex == 10) {
            // Page 10 uses the same three-card structure as page 9 with its own strings and clips.
            TextView textView = view.findViewById(R.id.fbd9_textview);
            textView.setTypeface(loadTypeface("Roboto_Light.ttf"));
            textView.setText(Html.fromHtml(getResources().getString(R.string.tanween_intro_text)));
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout);
            CardView cardView = relativeLayout.findViewById(R.id.card3);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("tanween_fata__audio");
                }
            });
            TextView headerTextView = relativeLayout.findViewById(R.id.headertextview);
            TextView descriptionTextview = relativeLayout.findViewById(R.id.description_text);
            TextView textviewlast = relativeLayout.findViewById(R.id.lasttextview);
            textviewlast.setTypeface(loadTypeface("PDMS.ttf"));
            headerTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView.setText(getResources().getString(R.string.tanween_fathatain_header));
            descriptionTextview.setText(getResources().getString(R.string.tanween_fathatain_description));
            textviewlast.setText(getResources().getString(R.string.tanween_fathatain_arabic));
            // Second card for this page.
            RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout1);
            CardView cardView1 = relativeLayout1.findViewById(R.id.card3);
            cardView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("tanween_kasra__audio");
                }
            });
            TextView headerTextView1 = relativeLayout1.findViewById(R.id.headertextview);
            TextView descriptionTextview1 = relativeLayout1.findViewById(R.id.description_text);
            TextView textviewlast1 = relativeLayout1.findViewById(R.id.lasttextview);
            textviewlast1.setTypeface(loadTypeface("PDMS.ttf"));
            descriptionTextview1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView1.setText(getResources().getString(R.string.tanween_kasratain_header));
            descriptionTextview1.setText(getResources().getString(R.string.tanween_kasratain_description));
            textviewlast1.setText(getResources().getString(R.string.tanween_kasratain_arabic));
            // The third container is shown again for this page's third card.
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout2);
            relativeLayout2.setVisibility(View.VISIBLE);
            CardView cardView2 = relativeLayout2.findViewById(R.id.card3);
            cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("tanween_dam_audio");
                }
            });
            TextView headerTextView2 = relativeLayout2.findViewById(R.id.headertextview);
            TextView descriptionTextview2 = relativeLayout2.findViewById(R.id.description_text);
            TextView textviewlast2 = relativeLayout2.findViewById(R.id.lasttextview);
            textviewlast2.setTypeface(loadTypeface("PDMS.ttf"));
            descriptionTextview2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView2.setText(getResources().getString(R.string.tanween_dammatain_header));
            descriptionTextview2.setText(getResources().getString(R.string.tanween_dammatain_description));
            textviewlast2.setText(getResources().getString(R.string.tanween_dammatain_arabic));
        } else if (pageIndex == 13) {

            // Page 13 is the only page with four cards, and its intro is set as plain text without
            // HTML rendering.
            TextView textView = view.findViewById(R.id.fbd9_textview);
            textView.setTypeface(loadTypeface("Roboto_Light.ttf"));
            textView.setText(getResources().getString(R.string.madd_intro));
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout);
            CardView cardView = relativeLayout.findViewById(R.id.card3);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("madd_audio1");
                }
            });
            TextView headerTextView = relativeLayout.findViewById(R.id.headertextview);
            TextView descriptionTextview = relativeLayout.findViewById(R.id.description_text);
            TextView textviewlast = relativeLayout.findViewById(R.id.lasttextview);
            textviewlast.setTypeface(loadTypeface("PDMS.ttf"));
            headerTextView.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView.setText(getResources().getString(R.string.madd_mutassil_header));
            descriptionTextview.setText(getResources().getString(R.string.madd_mutassil_detail));
            textviewlast.setText(getResources().getString(R.string.madd_mutassil_arabic));
            // Second card for this page.
            RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout1);
            CardView cardView1 = relativeLayout1.findViewById(R.id.card3);
            cardView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("madd_audio2");
                }
            });
            TextView headerTextView1 = relativeLayout1.findViewById(R.id.headertextview);
            TextView descriptionTextview1 = relativeLayout1.findViewById(R.id.description_text);
            TextView textviewlast1 = relativeLayout1.findViewById(R.id.lasttextview);
            textviewlast1.setTypeface(loadTypeface("PDMS.ttf"));
            headerTextView1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView1.setText(getResources().getString(R.string.madd_munfasil_header));
            descriptionTextview1.setText(getResources().getString(R.string.madd_munfasil_detail));
            textviewlast1.setText(getResources().getString(R.string.madd_munfasil_arabic));
            // Third card, made visible as on pages 9 and 10.
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout2);
            relativeLayout2.setVisibility(View.VISIBLE);
            CardView cardView2 = relativeLayout2.findViewById(R.id.card3);
            cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("madd_audio3");
                }
            });
            TextView headerTextView2 = relativeLayout2.findViewById(R.id.headertextview);
            TextView descriptionTextview2 = relativeLayout2.findViewById(R.id.description_text);
            TextView textviewlast2 = relativeLayout2.findViewById(R.id.lasttextview);
            textviewlast2.setTypeface(loadTypeface("PDMS.ttf"));
            descriptionTextview2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView2.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView2.setText(getResources().getString(R.string.madd_aarith_header));
            descriptionTextview2.setText(getResources().getString(R.string.madd_aarith_detail));
            textviewlast2.setText(getResources().getString(R.string.madd_aarith_arabic));
            // Only page 13 makes the fourth container visible.
            RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.fbd9_card_layout3);
            relativeLayout3.setVisibility(View.VISIBLE);
            CardView cardView3 = relativeLayout3.findViewById(R.id.card3);
            cardView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio("madd_audio4");
                }
            });
            TextView headerTextView3 = relativeLayout3.findViewById(R.id.headertextview);
            TextView descriptionTextview3 = relativeLayout3.findViewById(R.id.description_text);
            TextView textviewlast3 = relativeLayout3.findViewById(R.id.lasttextview);
            textviewlast3.setTypeface(loadTypeface("PDMS.ttf"));
            headerTextView3.setTypeface(loadTypeface("Roboto_Light.ttf"));
            descriptionTextview3.setTypeface(loadTypeface("Roboto_Light.ttf"));
            headerTextView3.setText(getResources().getString(R.string.madd_lazim_header));
            descriptionTextview3.setText(getResources().getString(R.string.madd_lazim_detail));
            textviewlast3.setText(getResources().getString(R.string.madd_lazim_arabic));
        }
        // For page numbers outside the four branches, the view is returned unchanged.
        return view;
    }

    private void registerPhoneListener() {
        // Ringing and off-hook pause only a playing clip and set pausedByCall, and idle restarts
        // the clip only when that flag is set.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (null != mediaPlayer) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (mediaPlayer.isPlaying()) {
                            pausedByCall = true;
                            mediaPlayer.pause();
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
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

        // Without a telephony service, nothing is registered and calls have no effect on playback.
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
     * @return A new instance of fragment DetailFragment9.
     */
    public static DetailFragment9 newInstance(int param1) {
        // The int argument is the page number that picks the branch in setupViews.
        DetailFragment9 fragment = new DetailFragment9();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener causes an immediate
        // RuntimeException.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt(ARG_PARAM1);
        }
        // The call listener is registered here once per instance, and onDestroy removes it.
        registerPhoneListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // API 21 and later get the _1 layout, and older versions get the other one. Both pass
        // through the same setupViews, so both layouts must contain all the ids it looks up.
        if (Build.VERSION.SDK_INT >= 21) {
            view = inflater.inflate(R.layout.fragment_basic_detail_fragment9_1, container, false);
            view = setupViews(view, pageIndex);
        } else {
            view = inflater.inflate(R.layout.fragment_basic_detail_fragment9, container, false);
            view = setupViews(view, pageIndex);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The call-state listener registered in onCreate is dropped with the fragment.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE stops call events for this fragment's listener.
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
        // Leaving the screen releases the clip, and nothing restarts it on resume.
        if (null != mediaPlayer) {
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
