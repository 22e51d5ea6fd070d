/*
 * Supplies a ViewPager with five quiz pages, each a QuizFragment built from the matching entry of
 * the quiz data list and its page index. FragmentPagerAdapter tags the fragments it adds, so
 * instantiateItem records each page's tag by position. getFragment then uses that tag to look up
 * the live fragment through the same FragmentManager. getFragment can only find a page after
 * instantiateItem has run for it.
 */
package com.lornetro.qurantajweed.Adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lornetro.qurantajweed.Fragments.QuizFragment;
import com.lornetro.qurantajweed.Helper.QuizModelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public  class QuizPagerAdapter extends FragmentPagerAdapter{

    private final ArrayList<QuizModelData> quizData;
    private final FragmentManager fragmentManager;
    /**
     * Position-to-tag map filled by instantiateItem; it is empty until the pager creates pages.
     */
    private final Map<Integer, String> fragmentTags;

    public QuizPagerAdapter(FragmentManager fm, ArrayList<QuizModelData> data, int numberOfTests) {
         super(fm);
         this.quizData = data;
         this.fragmentManager = fm;
         this.fragmentTags = new HashMap<>();
     }

    // Method to get the fragment instance
    public Fragment getFragment(int position) {
        // Returns null when the page at this position has not been instantiated yet, or when the
        // manager holds no fragment with that tag.
        String tag = fragmentTags.get(position);
        return tag != null ? fragmentManager.findFragmentByTag(tag) : null;
    }

    @Override
    public Fragment getItem(int position) {
        // Each case reads quizData at its own index, so the list must hold at least five entries,
        // or get throws IndexOutOfBoundsException.
        switch (position) {
            case 0:
                return QuizFragment.newInstance(quizData.get(0), position);
            case 1:
                return QuizFragment.newInstance(quizData.get(1), position);
            case 2:
                return QuizFragment.newInstance(quizData.get(2), position);
            case 3:
                return QuizFragment.newInstance(quizData.get(3), position);
            case 4:
                return QuizFragment.newInstance(quizData.get(4), position);
        }
        return null;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Save the tag for the fragment
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof Fragment) {
            String tag = ((Fragment) fragment).getTag();
            fragmentTags.put(position, tag);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
