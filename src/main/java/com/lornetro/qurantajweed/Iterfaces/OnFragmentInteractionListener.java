/*
 * In the shown code, DetailFragment12 and SoundGridFragment only check for this type in onAttach
 * and never call the method.
 */
package com.lornetro.qurantajweed.Iterfaces;

/**
 * Implemented by every activity that hosts the lesson fragments.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(int page_identity, String Pager_Tab_Name, String toolbar_title);
}
