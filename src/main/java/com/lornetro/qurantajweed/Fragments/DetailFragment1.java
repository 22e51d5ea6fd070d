/*
 * Renders one lesson page of a tajweed pager, chosen by an index passed in the arguments. It fills
 * a shared layout's text views with fixed strings and fonts, and on some pages shows a card whose
 * tap plays a raw audio clip. A single MediaPlayer field is shared by playback, call handling and
 * the lifecycle hooks. Each new clip releases the previous one, and a call-state listener pauses
 * playback on ringing or off-hook and resumes it when the line goes idle. Pausing, hiding or
 * destroying the fragment releases the player; the listener is registered in onCreate and
 * unregistered in onDestroy.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lornetro.qurantajweed.Activities.AdvancePagerActivity;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;

public class DetailFragment1 extends Fragment {

    /**
     * Page number read from the "param1" argument in onCreate; it stays 0 when no arguments are
     * set.
     */
    private int pageIndex;

    //media player
    private MediaPlayer mediaPlayer;
    /**
     * Created and registered in registerPhoneStateListener; onDestroy must pass this same instance
     * to unregister it.
     */
    private PhoneStateListener callStateListener;
 /**
  * Set only when a call pauses audio that was playing, so an idle call state restarts only
  * playback that a call interrupted.
  */
 private boolean resumeAfterCall = false;
    /**
     * Builds a new Typeface from the asset file on every call; nothing is cached.
     */
    private Typeface loadTypeface(String s) {
        return Typeface.createFromAsset(getContext().getAssets(), s);
    }

    /**
     * Releases any earlier player first, so only one clip plays and its native resources are
     * freed. The name must match an existing raw resource, because MediaPlayer.create returns null
     * when it cannot open the resource.
     */
    private void playRawAudio(String s) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        int resID = getResources().getIdentifier(s, "raw", getContext().getPackageName());
        // A new clip was not paused by a call.
        resumeAfterCall = false;
        mediaPlayer = MediaPlayer.create(getContext(), resID);
        mediaPlayer.start();
    }

    /**
     * Branches are tested in order, so index 0 takes the first branch unless the host is
     * AdvancePagerActivity; for example, index 0 in any other activity shows the what_is_tajweed
     * text. Indexes 16 and 1 match whatever the host is. An index with no branch leaves the layout
     * as inflated and returns null, and onCreateView ignores the return value either way.
     */
    private View populateView(View rootView, int index) {
        // Index 0 is the first page of both pagers; the advanced one gets its own text below.
        if (index == 0 && !(getActivity() instanceof AdvancePagerActivity)) {
            TextView title = rootView.findViewById(R.id.fd1_textview1);
            title.setTypeface(loadTypeface("Roboto_Light.ttf"));
            // Only this page parses its string as HTML; the other pages set the raw string text.
            title.setText(Html.fromHtml(getResources().getString(R.string.what_is_tajweed)));
            return rootView;
        } else if (index == 16) {
            TextView title = rootView.findViewById(R.id.fd1_textview1);
            FrameLayout card = rootView.findViewById(R.id.fd1_cardview);
            TextView arabicText = rootView.findViewById(R.id.fd1_textview2);
            title.setTypeface(loadTypeface("Roboto_Light.ttf"));
            title.setText(getResources().getString(R.string.ghunna_text));
            // The card becomes visible, and tapping it plays the chapter17_1 clip through
            // playRawAudio.
            card.setVisibility(View.VISIBLE);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playRawAudio("chapter17_1");
                }
            });
            arabicText.setTypeface(loadTypeface("PDMS.ttf"));
            arabicText.setText(getResources().getString(R.string.ghunna_text_arabic));
            return rootView;
        } else if (index == 1) {
            TextView title = rootView.findViewById(R.id.fd1_textview1);
            FrameLayout card = rootView.findViewById(R.id.fd1_cardview);
            TextView arabicText = rootView.findViewById(R.id.fd1_textview2);
            title.setTypeface(loadTypeface("Roboto_Light.ttf"));
            title.setText(getResources().getString(R.string.etiquettes_of_the_holy_quran));
            // The card is shown without a click listener, so this page plays no audio.
            card.setVisibility(View.VISIBLE);
            arabicText.setTypeface(loadTypeface("PDMS.ttf"));
            arabicText.setText(getResources().getString(R.string.etiquettes_of_the_holy_quran_arabic));
            return rootView;
        }
        //advance

        else if (index == 0) {
            TextView title1 = rootView.findViewById(R.id.fd1_textview1);
            title1.setTypeface(loadTypeface("Roboto_Light.ttf"));
            title1.setText(getResources().getString(R.string.advanced_tajweed_introduction));
            return rootView;
        } else if (index == 5) {
            TextView title = rootView.findViewById(R.id.fd1_textview1);
            FrameLayout card = rootView.findViewById(R.id.fd1_cardview);
            TextView arabicText = rootView.findViewById(R.id.fd1_textview2);
            title.setTypeface(loadTypeface("Roboto_Light.ttf"));
            title.setText(getResources().getString(R.string.bold_letters_text));
            // As with index 1, the card is shown with no click handler, so no clip is attached to
            // this page.
            card.setVisibility(View.VISIBLE);
            arabicText.setTypeface(loadTypeface("PDMS.ttf"));
            arabicText.setText(getResources().getString(R.string.bold_letter_arabic));

            return rootView;
        } else if (index == 6) {
            TextView title = rootView.findViewById(R.id.fd1_textview1);
            FrameLayout card = rootView.findViewById(R.id.fd1_cardview);
            title.setTypeface(loadTypeface("Roboto_Light.ttf"));
            title.setText(getResources().getString(R.string.silent_letters_text));
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playRawAudio("advance_silent_letter");
                }
            });
            card.setVisibility(View.VISIBLE);
            TextView arabicText = rootView.findViewById(R.id.fd1_textview2);
            arabicText.setTypeface(loadTypeface("PDMS.ttf"));
            arabicText.setText(getResources().getString(R.string.silent_letter_arabic));
            return rootView;
        } else if (index == 7) {
            TextView title = rootView.findViewById(R.id.fd1_textview1);
            FrameLayout card = rootView.findViewById(R.id.fd1_cardview);
            TextView arabicText = rootView.findViewById(R.id.fd1_textview2);

            title.setTypeface(loadTypeface("Roboto_Light.ttf"));
            title.setText(getResources().getString(R.string.qalqalah_letters_text1));
            card.setVisibility(View.VISIBLE);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playRawAudio("qalqalah_audio");
                }
            });
            arabicText.setTypeface(loadTypeface("PDMS.ttf"));
            arabicText.setText(getResources().getString(R.string.qalqalah_letter_text_arabic));
            return rootView;
        } else if (index == 11) {
            TextView title = rootView.findViewById(R.id.fd1_textview1);
            FrameLayout card = rootView.findViewById(R.id.fd1_cardview);
            TextView arabicText = rootView.findViewById(R.id.fd1_textview2);
            title.setTypeface(loadTypeface("Roboto_Light.ttf"));
            title.setText(getResources().getString(R.string.sukoon_letters_text));
            card.setVisibility(View.VISIBLE);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playRawAudio("sukoon_audio");
                }
            });
            arabicText.setTypeface(loadTypeface("PDMS.ttf"));
            arabicText.setText(getResources().getString(R.string.sukoon_letters_arabic));
            return rootView;
        } else if (index == 12) {
            TextView title = rootView.findViewById(R.id.fd1_textview1);
            FrameLayout card = rootView.findViewById(R.id.fd1_cardview);
            TextView arabicText = rootView.findViewById(R.id.fd1_textview2);
            title.setTypeface(loadTypeface("Roboto_Light.ttf"));
            title.setText(getResources().getString(R.string.shaddah_text));
            card.setVisibility(View.VISIBLE);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playRawAudio("shaddah_audio");
                }
            });
            arabicText.setTypeface(loadTypeface("PDMS.ttf"));
            arabicText.setText(getResources().getString(R.string.shaddah_arabic));
            return rootView;
        }
        return null;
    }

    /**
     * The anonymous listener reads the mediaPlayer field on every callback, so it acts on
     * whichever clip is currently loaded, and it ignores state changes while no player exists.
     * Ringing and off-hook both pause only a playing clip and set resumeAfterCall; idle restarts
     * playback only when that flag is set.
     */
    private void registerPhoneStateListener() {
        callStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                if (mediaPlayer != null) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {

                        if (mediaPlayer.isPlaying()) {
                            resumeAfterCall = true;
                            mediaPlayer.pause();
                        }

                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {

                        if (resumeAfterCall && mediaPlayer != null) {
                            // Clears the flag before restarting, so a later idle event with no new
                            // call does not start playback again.
                            resumeAfterCall = false;
                            mediaPlayer.start();
                        }

                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        if (mediaPlayer.isPlaying()) {
                            resumeAfterCall = true;
                            mediaPlayer.pause();
                        }
                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // Register listener for LISTEN_CALL_STATE
        TelephonyManager mgr = (TelephonyManager) getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Skips registration when the telephony service is unavailable, and the listener then
        // never fires.
        if (mgr != null) {
            mgr.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; the page
     * index travels through newInstance's arguments instead.
     */
    public DetailFragment1() {
        // Required empty public constructor
    }

    /**
     * Puts the page index in the arguments bundle under "param1", which survives recreation, where
     * a constructor field would not.
     */
    public static DetailFragment1 newInstance(int param1) {
        DetailFragment1 fragment = new DetailFragment1();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the host's type is checked; the cast result stays in a local and is never stored.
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
            pageIndex = getArguments().getInt("param1");
        }
        // Registering here ties the listener to the fragment's lifetime, and onDestroy removes it.
        registerPhoneStateListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_basic_detail_fragment1, container, false);
        // populateView fills rootView in place, so its return value is not needed.
        populateView(rootView, pageIndex);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The call-state listener registered in onCreate is dropped with the fragment.
        TelephonyManager mgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            // LISTEN_NONE with the same instance stops the callbacks, so the listener no longer
            // reaches this fragment's player.
            mgr.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The player is released after the listener is removed, so no later call-state callback
        // sees a released player.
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
        // Releasing on pause stops audio when the fragment leaves the foreground; the next tap
        // starts the clip over from the beginning. A leftover resumeAfterCall is harmless because
        // the listener ignores calls while the player is null, and playRawAudio resets the flag.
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
        // When a pager marks this page as not visible, releasing the player stops audio from a
        // page that has been swiped off screen.
        if (!isVisibleToUser) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
