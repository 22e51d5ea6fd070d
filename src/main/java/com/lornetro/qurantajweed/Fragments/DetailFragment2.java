/*
 * Builds a lesson page of intro text over a letter grid. The text resource, the adapter class and
 * the column count are picked from the pager position, which SoundGridFragment reads in onCreate.
 * Each adapter receives this fragment as its OnItemClickListener, so taps land in the inherited
 * onClick and play a sound. The grid wiring itself is left to bindGrid.
 */
package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Adapters.AdvancedMukhroojRecyclerAdapter;
import com.lornetro.qurantajweed.Adapters.ArabicAlphabetsAdapter;
import com.lornetro.qurantajweed.Adapters.RecognizingTheDotsAdapter;
import com.lornetro.qurantajweed.R;

/**
 * Letter grids: the Arabic alphabet (basic page 2), the dotted letters (basic page 3) and the
 * articulation points (advanced page 1). A tap plays the letter's raw sound.
 */
public class DetailFragment2 extends SoundGridFragment {

    public DetailFragment2() {
    }

    /**
     * Positions 2 and 3 get two columns; any other position falls to the articulation-points list,
     * e.g. position 1 gives one column.
     */
    private View initViews(View view, int position) {
        TextView textView = (TextView) view.findViewById(R.id.fbd2_textview);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fbd2_recyclerview);
        textView.setTypeface(getTypeface("Roboto_Light.ttf"));
        RecyclerView.Adapter adapter;
        int columns = 2;
        if (position == 2) {
            textView.setText(getResources().getString(R.string.arabic_alphabets_text));
            adapter = new ArabicAlphabetsAdapter(getContext(), getResources().getStringArray(R.array.arabic_alphabets_arabic), getResources().getStringArray(R.array.arabic_alphabets_english), this);
        } else if (position == 3) {
            textView.setText(getResources().getString(R.string.recognizing_the_dots_text));
            adapter = new RecognizingTheDotsAdapter(getContext(), getResources().getStringArray(R.array.recognizing_dots_arabic), getResources().getStringArray(R.array.recognizing_dots_english), this);
        } else {
            // position 1 of the advanced pager
            textView.setText(getResources().getString(R.string.mukhraj_ul_huroof_text));
            adapter = new AdvancedMukhroojRecyclerAdapter(getContext(), getResources().getStringArray(R.array.mukhraj_arabic), getResources().getStringArray(R.array.mukhraj_english), 1, this);
            // The only single-column grid among DetailFragment2, 3 and 4.
            columns = 1;
        }
        return bindGrid(view, recyclerView, adapter, columns);
    }

    public static DetailFragment2 newInstance(int position) {
        DetailFragment2 fragment = new DetailFragment2();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_basic_detail_fragment2, container, false);
        // this.position is set in SoundGridFragment.onCreate, which runs before onCreateView;
        // without arguments it stays 0 and takes the else branch.
        return initViews(fragmentView, this.position);
    }
}
