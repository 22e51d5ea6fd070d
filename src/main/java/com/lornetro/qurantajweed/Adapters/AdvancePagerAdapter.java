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

/**
 * Fixed set of 19 lesson pages. Several positions share one fragment class, and the position
 * passed to newInstance is what tells those pages apart.
 */
public class AdvancePagerAdapter extends FragmentPagerAdapter {
    public AdvancePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem, positions 0 to 18. A larger count would reach the
        // default case, which returns null, and the pager cannot use that.
        return 19;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps created fragments in the FragmentManager by position and
        // calls this only for a position that has not been created yet. Keep each position tied to
        // the same class and argument.
        switch (position) {
            case 0:
                DetailFragment1 detailFragmentTayaisKaUkhraj = new DetailFragment1();
                // Each fragment gets its own position as the argument; for example, page 5 is
                // DetailFragment1.newInstance(5).
                return DetailFragment1.newInstance(0);

            case 1:
                DetailFragment2 detailFragmentKafKaUkhraj = new DetailFragment2();
                return DetailFragment2.newInstance(1);
            case 2:
                DetailFragment12 detailFramgmentSeenKaUkhraj = new DetailFragment12();
                return DetailFragment12.newInstance(2);
            case 3:
                DetailFragment4 detailFragmentWao = new DetailFragment4();
                return DetailFragment4.newInstance(3);
            case 4:
                DetailFragment4 detailFragmentWawai = new DetailFragment4();
                return DetailFragment4.newInstance(4);
            case 5:
                DetailFragment1 detailFragmentAainKaUkhraj = new DetailFragment1();
                return DetailFragment1.newInstance(5);
            case 6:
                DetailFragment1 detailFragmentHamza = new DetailFragment1();
                return DetailFragment1.newInstance(6);
            case 7:
                DetailFragment1 detailFragmentKhe = new DetailFragment1();
                return DetailFragment1.newInstance(7);
            case 8:
                DetailFragment9 detailFragmentJazm = new DetailFragment9();
                return DetailFragment9.newInstance(8);
            case 9:
                DetailFragment9 detailFragmentFatha = new DetailFragment9();
                return DetailFragment9.newInstance(9);
            case 10:
                DetailFragment9 detailFragmentKasra = new DetailFragment9();
                return DetailFragment9.newInstance(10);
            case 11:
                DetailFragment1 detailFragmentZaal = new DetailFragment1();
                return DetailFragment1.newInstance(11);
            case 12:
                DetailFragment1 detailFragmentZwad = new DetailFragment1();
                return DetailFragment1.newInstance(12);
            case 13:
                DetailFragment9 detailFragmentUppar = new DetailFragment9();
                return DetailFragment9.newInstance(13);
            case 14:
                DetailFragment10 detailFragmentTwoFatha = new DetailFragment10();
                return DetailFragment10.newInstance(14);
            case 15:
                DetailFragment10 detailFragmentTwoKasra = new DetailFragment10();
                return DetailFragment10.newInstance(15);
            case 16:
                DetailFragment11 detailFragmentNoonMukhfa = new DetailFragment11();
                return DetailFragment11.newInstance(16);
            case 17:
                DetailFragment11 detailFragmentToClear = new DetailFragment11();
                return DetailFragment11.newInstance(17);
            case 18:
                DetailFragment11 detailFragmentToHide = new DetailFragment11();
                return DetailFragment11.newInstance(18);
            default:
                return null;
        }
    }
}
