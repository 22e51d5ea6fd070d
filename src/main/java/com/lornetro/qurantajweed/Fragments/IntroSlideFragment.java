/*
 * Shows one intro slide whose whole content is the layout resource passed to newInstance. That
 * resource id is stored in the arguments, copied into a field in onCreate and inflated in
 * onCreateView.
 */
package com.lornetro.qurantajweed.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class IntroSlideFragment extends Fragment {

    private int layoutResId;

    public IntroSlideFragment() {
    }

    /**
     * Stores the layout id in the arguments so the fragment can be rebuilt through the empty
     * constructor.
     */
    public static IntroSlideFragment newInstance(int layoutResId) {
        IntroSlideFragment sampleSlide = new IntroSlideFragment();

        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutResId);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the key, layoutResId stays 0.
        if (getArguments() != null && getArguments().containsKey("layoutResId"))
            layoutResId = getArguments().getInt("layoutResId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the stored layout as the slide's only view.
        return inflater.inflate(layoutResId, container, false);
    }

}
