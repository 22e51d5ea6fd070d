/*
 * Supplies the 19 pages of a pager, choosing one of eight detail fragment classes for each page.
 * Each fragment is created with its page position, so pages that share a class, such as the eight
 * DetailFragment4 pages, can still show different content. FragmentPagerAdapter calls getItem only
 * when the FragmentManager does not already hold that page's fragment.
 */
package com.lornetro.qurantajweed.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lornetro.qurantajweed.Fragments.DetailFragment1;
import com.lornetro.qurantajweed.Fragments.DetailFragment2;
import com.lornetro.qurantajweed.Fragments.DetailFragment3;
import com.lornetro.qurantajweed.Fragments.DetailFragment4;
import com.lornetro.qurantajweed.Fragments.DetailFragment5;
import com.lornetro.qurantajweed.Fragments.DetailFragment6;
import com.lornetro.qurantajweed.Fragments.DetailFragment7;
import com.lornetro.qurantajweed.Fragments.DetailFragment8;

public class BasicPagerAdapter extends FragmentPagerAdapter {


    /**
     * The context argument is not kept; only the FragmentManager is passed on.
     */
    public BasicPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {

        // Example: position 7 creates DetailFragment5.newInstance(7), while positions 0, 1 and 16
        // each create DetailFragment1 with their own position.
        switch (position) {
            case 0:
                return DetailFragment1.newInstance(position);

            case 1:
                return DetailFragment1.newInstance(position);
            case 2:
                return DetailFragment2.newInstance(position);

            case 3:
                return DetailFragment2.newInstance(position);

            case 4:
                return DetailFragment3.newInstance(position);
            case 5:
                return DetailFragment3.newInstance(position);

            case 6:
                return DetailFragment4.newInstance(position);

            case 7:
                return DetailFragment5.newInstance(position);
            case 8:
                return DetailFragment4.newInstance(position);
            case 9:
                return DetailFragment4.newInstance(position);
            case 10:
                return DetailFragment4.newInstance(position);
            case 11:
                return DetailFragment7.newInstance(position);

            case 12:
                return DetailFragment8.newInstance(position);
            case 13:
                return DetailFragment6.newInstance(position);

            case 14:
                return DetailFragment4.newInstance(position);
            case 15:
                return DetailFragment4.newInstance(position);

            case 16:
                return DetailFragment1.newInstance(position);

            case 17:
                return DetailFragment4.newInstance(position);
            case 18:
                return DetailFragment4.newInstance(position);
            // Reached only for positions outside 0 to 18, which the pager never requests because
            // getCount returns 19.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem; raising it without adding a case makes
        // getItem return null for the new page.
        return 19;
    }

}
