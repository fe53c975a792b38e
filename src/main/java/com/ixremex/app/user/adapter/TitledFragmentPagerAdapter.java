/*
 * Serves a fixed list of fragments to a ViewPager, with each title taken from a parallel array by
 * index. The page count comes from the fragment list alone, so titles needs at least as many
 * entries as there are fragments.
 */
package com.ixremex.app.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Public and held by reference, so editing an entry changes what the next getPageTitle call
     * returns.
     */
    public String[] titles;
    private ArrayList<Fragment> fragments;

    public TitledFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
