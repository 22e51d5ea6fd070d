/*
 * Lists the advanced tajweed lessons from a string-array resource in a vertical RecyclerView. When
 * a row is tapped, its position and title go to the host activity with the label "Advance
 * Lessons". The host listener is captured in onAttach, the titles are loaded in onCreate and the
 * adapter is built in onCreateView, which is the order the fragment lifecycle runs them in.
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

import com.lornetro.qurantajweed.Adapters.AdvanceRecyclerAdapter;
import com.lornetro.qurantajweed.Iterfaces.OnFragmentInteractionListener;
import com.lornetro.qurantajweed.Iterfaces.OnItemClickListener;
import com.lornetro.qurantajweed.R;

public class AdvanceFragment extends Fragment implements OnItemClickListener {

    private String[] lessonTitles;
    private OnFragmentInteractionListener listener;
    private AdvanceRecyclerAdapter adapter;

    /**
     * Stores the section number under "ARG_PAGE"; nothing in this class reads it back.
     */
    public static AdvanceFragment newInstance(int sectionNumber) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", sectionNumber);
        AdvanceFragment fragment = new AdvanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails at once unless the host implements the interaction interface, rather
        // than failing on the first tap.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view, int position, String title) {
        // Forwards the tapped row's position and title with the section label "Advance Lessons" to
        // the listener stored in onAttach.
        listener.onFragmentInteraction(position, title, "Advance Lessons");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lessonTitles = getResources().getStringArray(R.array.advance_tajweed_array);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advance, container, false);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.advance_recycler);
        // The fragment passes itself as the click listener, so row taps in the adapter arrive at
        // onClick.
        adapter = new AdvanceRecyclerAdapter(getContext(), lessonTitles, this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row whenever the fragment returns to the foreground; the adapter exists by
        // now because onCreateView runs before onResume.
        adapter.notifyDataSetChanged();
    }

}
