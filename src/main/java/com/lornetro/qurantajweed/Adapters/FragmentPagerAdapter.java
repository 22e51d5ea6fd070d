/*
 * Supplies a two-page pager. Position 0 creates a BasicFragment and any other position creates an
 * AdvanceFragment, each given its position; tab labels come from a fixed two-entry array. getCount
 * fixes the page count at 2, matching the titles, so getPageTitle stays in range.
 */
package com.lornetro.qurantajweed.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornetro.qurantajweed.Fragments.AdvanceFragment;
import com.lornetro.qurantajweed.Fragments.BasicFragment;

public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final String[] titles = {"Basic", "Advanced"};

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Any position other than 0 falls through to AdvanceFragment.
        if (position == 0) {
            fragment = BasicFragment.newInstance(position);
        } else {
            fragment = AdvanceFragment.newInstance(position);
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
