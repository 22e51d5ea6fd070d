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

/**
 * A fixed set of nineteen pages. The fragment class depends on the position, and the position is
 * also handed to the fragment. Pages that share a class, such as DetailFragment4 at 6, 8, 9, 10,
 * 14, 15, 17 and 18, differ only by that index.
 */
public class BasicPagerAdapter extends FragmentPagerAdapter {


    public BasicPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {

        // Cases 0 to 18 must stay in step with getCount. The default returns null only for
        // positions outside that range.
        switch (position) {
            case 0:
                DetailFragment1 mFragmentVideo = new DetailFragment1();
                // The position is forwarded so the fragment can pick its own content. The same
                // DetailFragment1 class serves pages 0, 1 and 16.
                return mFragmentVideo.newInstance(position);

            case 1:
                DetailFragment1 mFragmentQuestion = new DetailFragment1();
                return mFragmentQuestion.newInstance(position);
            case 2:
                DetailFragment2 mFragmentVideo1 = new DetailFragment2();
                return mFragmentVideo1.newInstance(position);

            case 3:
                DetailFragment2 mFragmentQuestion2 = new DetailFragment2();
                return mFragmentQuestion2.newInstance(position);

            case 4:
                DetailFragment3 mFragmentVideo2 = new DetailFragment3();
                return mFragmentVideo2.newInstance(position);
            case 5:
                DetailFragment3 mFragmentQuestion4 = new DetailFragment3();
                return mFragmentQuestion4.newInstance(position);

            case 6:
                DetailFragment4 mFragmentVideo4 = new DetailFragment4();
                return mFragmentVideo4.newInstance(position);

            case 7:
                DetailFragment5 mFragmentQuestion5 = new DetailFragment5();
                return mFragmentQuestion5.newInstance(position);
            case 8:
                DetailFragment4 mFragmentOtherTraits = new DetailFragment4();
                return mFragmentOtherTraits.newInstance(position);
            case 9:
                DetailFragment4 mFragmentOtherTraits2 = new DetailFragment4();
                return mFragmentOtherTraits2.newInstance(position);
            case 10:
                DetailFragment4 mFragmentOtherTraits3 = new DetailFragment4();
                return mFragmentOtherTraits3.newInstance(position);
            case 11:
                DetailFragment7 mFragmentQuestionNine = new DetailFragment7();
                return mFragmentQuestionNine.newInstance(position);

            case 12:
                DetailFragment8 mFragmentQuestionTen = new DetailFragment8();
                return mFragmentQuestionTen.newInstance(position);
            case 13:
                DetailFragment6 mFragmentVideo3 = new DetailFragment6();
                return mFragmentVideo3.newInstance(position);

            case 14:
                DetailFragment4 mFragmentOtherTraits4 = new DetailFragment4();
                return mFragmentOtherTraits4.newInstance(position);
            case 15:
                DetailFragment4 mFragmentOtherTraits5 = new DetailFragment4();
                return mFragmentOtherTraits5.newInstance(position);

            case 16:
                DetailFragment1 mFragmentVideo5 = new DetailFragment1();
                return mFragmentVideo5.newInstance(position);

            case 17:
                DetailFragment4 mFragmentOtherTraits6 = new DetailFragment4();
                return mFragmentOtherTraits6.newInstance(position);
            case 18:
                DetailFragment4 mFragmentOtherTraits7 = new DetailFragment4();
                return mFragmentOtherTraits7.newInstance(position);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // This must equal the number of cases in getItem. Raising it without adding a case makes
        // getItem return null for the new page.
        return 19;
    }

}
