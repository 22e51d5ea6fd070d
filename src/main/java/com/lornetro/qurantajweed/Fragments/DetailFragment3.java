/*
 * Follows the same pattern as DetailFragment2 with two pages. Position 4 selects the pronunciation
 * grid and every other position the similar-sound grid, both in two columns. The position comes
 * from SoundGridFragment.onCreate, and taps reach the inherited onClick, which plays the clip
 * named by the adapter's prefix.
 */
package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Adapters.PronounciationAdapter;
import com.lornetro.qurantajweed.Adapters.SimilarSoundRecyclerAdapter;
import com.lornetro.qurantajweed.R;

/**
 * Letter grids for the pronunciation of letters (basic page 4) and the similar-sounding letters
 * (basic page 5). A tap plays the card's raw sound.
 */
public class DetailFragment3 extends SoundGridFragment {

    public DetailFragment3() {
    }

    private View initViews(View view, int position) {
        TextView textView = (TextView) view.findViewById(R.id.fbd3_textview);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fbd3_recyclerview);
        textView.setTypeface(getTypeface("Roboto_Light.ttf"));
        RecyclerView.Adapter adapter;
        // Only 4 is tested, so e.g. 5, or 0 when arguments are missing, shows the similar-sound
        // page.
        if (position == 4) {
            textView.setText(getResources().getString(R.string.pronounciation_text));
            adapter = new PronounciationAdapter(getContext(), getResources().getStringArray(R.array.pronounciation_arabic), getResources().getStringArray(R.array.pronounciation_english), this);
        } else {
            textView.setText(getResources().getString(R.string.similar_sound_text));
            // Both arrays here are Arabic, unlike the Arabic and English pairs passed to the other
            // adapters.
            adapter = new SimilarSoundRecyclerAdapter(getContext(), getResources().getStringArray(R.array.similar_sound_arabic1), getResources().getStringArray(R.array.similar_sound_arabic2), this);
        }
        return bindGrid(view, recyclerView, adapter, 2);
    }

    public static DetailFragment3 newInstance(int position) {
        DetailFragment3 fragment = new DetailFragment3();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_basic_detail_fragment3, container, false);
        return initViews(fragmentView, this.position);
    }
}
