/*
 * Drives a seven-tab fund-flow ViewPager whose pages come from a fragment list supplied by the
 * caller and whose titles come from a parallel list of menu entries. The two lists are kept
 * index-aligned. switchMenus swaps the title set and, when the slot at index 5 must appear or
 * disappear, inserts or removes the fragment there too before notifying the pager. getItemPosition
 * and getItemId let the pager follow those changes instead of reusing pages by position.
 * setFragments must be called before the pager first asks for a count or a page.
 */
package com.ixremex.app.user.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixremex.app.user.view.FunFlowFragment;
import com.ixremex.app.user.widget.FundFlowMenuEnum;

import java.util.ArrayList;
import java.util.Arrays;

public class FundFlowPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    /**
     * Title set for "p2p"; the transfer entry sits at index 5, the slot addFragment fills.
     */
    private FundFlowMenuEnum[] p2pMenus = new FundFlowMenuEnum[]{FundFlowMenuEnum.FUNDFLOW_ALL,
            FundFlowMenuEnum.FUNDFLOW_TOPUP, FundFlowMenuEnum.FUNDFLOW_WITHDRAW,
            FundFlowMenuEnum.FUNDFLOW_LEND, FundFlowMenuEnum.FUNDFLOW_RETURNED_MONEY,
            FundFlowMenuEnum.FUNDFLOW_TRANSFER, FundFlowMenuEnum.FUNDFLOW_OTHER};

    /**
     * Title set for "fix"; differs from the p2p set only at index 3 and also keeps transfer at
     * index 5.
     */
    private FundFlowMenuEnum[] fixMenus = new FundFlowMenuEnum[]{FundFlowMenuEnum.FUNDFLOW_ALL,
            FundFlowMenuEnum.FUNDFLOW_TOPUP, FundFlowMenuEnum.FUNDFLOW_WITHDRAW,
            FundFlowMenuEnum.FUNDFLOW_INVEST, FundFlowMenuEnum.FUNDFLOW_RETURNED_MONEY,
            FundFlowMenuEnum.FUNDFLOW_TRANSFER, FundFlowMenuEnum.FUNDFLOW_OTHER};

    /**
     * Title set for any other type; its earnings entry at index 5 is removed right after loading,
     * leaving six tabs.
     */
    private FundFlowMenuEnum[] currentMenus = new FundFlowMenuEnum[]{FundFlowMenuEnum.FUNDFLOW_ALL,
            FundFlowMenuEnum.FUNDFLOW_TOPUP, FundFlowMenuEnum.FUNDFLOW_WITHDRAW,
            FundFlowMenuEnum.FUNDFLOW_INTO, FundFlowMenuEnum.FUNDFLOW_ROLLOUT,
            FundFlowMenuEnum.FUNDFLOW_EARNINGS, FundFlowMenuEnum.FUNDFLOW_OTHER};


    /**
     * Titles are read by position, so this list must be at least as long as the fragment list
     * while the pager is showing.
     */
    private ArrayList<FundFlowMenuEnum> menus = new ArrayList<FundFlowMenuEnum>(Arrays.asList(p2pMenus));


    public FundFlowPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ArrayList<FundFlowMenuEnum> getMenus() {
        return menus;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * menuType must be non-null. A title list shorter than the target set means the six-tab layout
     * is showing, so a new transfer fragment refills index 5; for example, six titles against
     * seven p2p entries leads to addFragment. Any other type acts only when all seven tabs are
     * present, so a second call does not remove another page.
     */
    public void switchMenus(String menuType) {
        if (menuType.equals("p2p")) {
            if (menus.size() < p2pMenus.length) {
                menus = new ArrayList<FundFlowMenuEnum>(Arrays.asList(p2pMenus));
                addFragment(createTransferFragment());
            } else {
                menus = new ArrayList<FundFlowMenuEnum>(Arrays.asList(p2pMenus));
                // No page is added, but notifying still refreshes titles; going from p2p to fix
                // changes only the index-3 title.
                notifyDataSetChanged();
            }
        } else if (menuType.equals("fix")) {
            if (menus.size() < fixMenus.length) {
                menus = new ArrayList<FundFlowMenuEnum>(Arrays.asList(fixMenus));
                addFragment(createTransferFragment());
            } else {
                menus = new ArrayList<FundFlowMenuEnum>(Arrays.asList(fixMenus));
                notifyDataSetChanged();
            }
        } else if (menus.size() == currentMenus.length) {
            menus = new ArrayList<FundFlowMenuEnum>(Arrays.asList(currentMenus));
            // In currentMenus the earnings entry is at index 5, so both the title and the fragment
            // at index 5 are dropped.
            removeMenu(FundFlowMenuEnum.FUNDFLOW_EARNINGS);
        }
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
        return menus.get(position).menuName;
    }

    /**
     * Always inserts at index 5, just before the last tab; add throws IndexOutOfBoundsException if
     * the list has fewer than five entries.
     */
    public void addFragment(Fragment frag) {
        fragments.add(5, frag);
        notifyDataSetChanged();
    }

    /**
     * Removes the same index from both lists so that titles keep matching pages.
     */
    public void removeMenu(FundFlowMenuEnum menu) {
        int indexRemove = menus.indexOf(menu);
        menus.remove(indexRemove);
        fragments.remove(indexRemove);
        notifyDataSetChanged();
    }

    /**
     * Returning the fragment's current index lets pages shift after an insert or removal, and
     * POSITION_NONE makes the pager destroy a fragment that is no longer in the list.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    /**
     * FragmentPagerAdapter tags its cached fragments with this id, so using the instance hash
     * keeps an inserted page from being matched to the fragment cached earlier at that position.
     */
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    /**
     * Passes the transfer menu id under the "FundFlowTag" argument key to a fresh page.
     */
    private Fragment createTransferFragment() {
        Bundle args = new Bundle();
        args.putString("FundFlowTag", FundFlowMenuEnum.FUNDFLOW_TRANSFER.menuID);
        FunFlowFragment fragment = new FunFlowFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
