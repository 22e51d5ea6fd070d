/*
 * Shows one zoomable image page and exposes its image view through a static field. onCreateView
 * overwrites that field every time the layout is inflated, so outside code always reaches the most
 * recently inflated view. newInstance stores the pager position under "param1", though nothing in
 * this class reads it back.
 */
package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.R;
import com.ortiz.touchview.TouchImageView;

/**
 * The articulation-points diagram (advanced page 2) in a zoomable image. The view is kept in a
 * static field so the pager activity can reset its zoom when the page is selected again.
 */
public class DetailFragment12 extends Fragment {

    /**
     * Static, so it keeps pointing at the last inflated image even after that view is gone, until
     * the next onCreateView replaces it.
     */
    public static TouchImageView hImageView;

    public DetailFragment12() {
    }

    public static DetailFragment12 newInstance(int position) {
        DetailFragment12 fragment = new DetailFragment12();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_detail_fragment12, container, false);
        hImageView = (TouchImageView) view.findViewById(R.id.fbd12_imageview);
        return view;
    }
}
