/*
 * Supplies the pages of a nineteen-page pager. Each position maps to one of seven detail fragment
 * types, built with that position as its argument, so pages sharing a type still differ by index.
 * FragmentPagerAdapter keeps the created fragments in the FragmentManager by position and calls
 * getItem only for a page it doesn't already hold.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lornetro.qurantajweed.Fragments.DetailFragment1;
import com.lornetro.qurantajweed.Fragments.DetailFragment10;
import com.lornetro.qurantajweed.Fragments.DetailFragment11;
import com.lornetro.qurantajweed.Fragments.DetailFragment12;
import com.lornetro.qurantajweed.Fragments.DetailFragment2;
import com.lornetro.qurantajweed.Fragments.DetailFragment4;
import com.lornetro.qurantajweed.Fragments.DetailFragment9;

public class AdvancePagerAdapter extends FragmentPagerAdapter {
    public AdvancePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem, which cover positions 0 to 18. A larger count would
        // reach the default branch and give the pager a null page.
        return 19;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions are not tied one-to-one to fragment types; for example, DetailFragment1 serves
        // positions 0, 5, 6, 7, 11 and 12.
        switch (position) {
            case 0:
                return DetailFragment1.newInstance(0);

            case 1:
                return DetailFragment2.newInstance(1);
            case 2:
                return DetailFragment12.newInstance(2);
            case 3:
                return DetailFragment4.newInstance(3);
            case 4:
                return DetailFragment4.newInstance(4);
            case 5:
                return DetailFragment1.newInstance(5);
            case 6:
                return DetailFragment1.newInstance(6);
            case 7:
                return DetailFragment1.newInstance(7);
            case 8:
                return DetailFragment9.newInstance(8);
            case 9:
                return DetailFragment9.newInstance(9);
            case 10:
                return DetailFragment9.newInstance(10);
            case 11:
                return DetailFragment1.newInstance(11);
            case 12:
                return DetailFragment1.newInstance(12);
            case 13:
                return DetailFragment9.newInstance(13);
            case 14:
                return DetailFragment10.newInstance(14);
            case 15:
                return DetailFragment10.newInstance(15);
            case 16:
                return DetailFragment11.newInstance(16);
            case 17:
                return DetailFragment11.newInstance(17);
            case 18:
                return DetailFragment11.newInstance(18);
            default:
                // Not reached while getCount returns 19.
                return null;
        }
    }
}
