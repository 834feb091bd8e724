/*
 * Pages come directly from the list passed in, which is held by reference. A null list gives zero
 * pages, and getItem is then never asked for a position.
 */
package com.talrivel.neixun;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the internal-training tab screens: page i is fragmentList.get(i).
 */
public class NXViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public NXViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
