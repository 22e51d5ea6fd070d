/*
 * Lists the basic tajweed lessons from a string-array resource in a vertical RecyclerView. When a
 * row is tapped, its position and title go to the host activity with the label "Basic Lessons".
 * The host listener is captured in onAttach and cleared in onDetach, the titles are loaded in
 * onCreate, and the adapter is built in onCreateView.
 */
package com.lornetro.qurantajweed.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.qurantajweed.Adapters.BasicRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class BasicFragment extends Fragment implements OnItemClickListener {

    private OnFragmentInteractionListener listener;
    private String[] lessonTitles;

    /**
     * Stores the section number under "ARG_PAGE"; nothing in this class reads it back.
     */
    public static BasicFragment newInstance(int sectionNumber) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", sectionNumber);
        BasicFragment fragment = new BasicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails at once unless the host implements the interaction interface, so a
        // missing callback shows up before any tap.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view, int position, String title) {
        // Ignores taps that arrive after onDetach has cleared the listener.
        if (listener != null) {
            listener.onFragmentInteraction(position, title, "Basic Lessons");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lessonTitles = getResources().getStringArray(R.array.basic_tajweed_array);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic, container, false);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.basic_recycler);
        // The adapter is kept only in a local, so the RecyclerView is its sole holder.
        BasicRecyclerAdapter adapter = new BasicRecyclerAdapter(getContext(), lessonTitles, this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the fragment no longer points at a detached activity.
        listener = null;
    }

}
