/*
 * Feeds a ViewPager from a caller-supplied fragment list, one page per entry, and labels each page
 * from a fixed title array at the same position.
 */
package com.ixremex.app.wealth.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class WealthTabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    /**
     * Only three titles exist, so getPageTitle throws ArrayIndexOutOfBoundsException for any
     * position past 2.
     */
    private String[] titles = new String[]{"网贷", "固定收益定期", "浮动收益定期"};

    public WealthTabPagerAdapter (FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem (int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount () {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle (int position) {
        return titles[position];
    }
}
