/*
 * Hosts the wealth tabs: a ViewPager of child fragments driven by a TabStrip, with one P2P list
 * page added in initViews. From initViews to onDestroy it listens on the event bus for
 * NamedAmountBean events, which change the tab strip's title text and size. Each onResume asks the
 * current page to reload, and onStart can jump to a page named by the hosting activity's
 * "wealthPage" intent extra.
 */
package com.ixremex.app.wealth.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.ixremex.app.BaseFragment;
import com.ixremex.app.R;
import com.ixremex.app.p2p.model.bean.NamedAmountBean;
import com.ixremex.app.p2p.view.WealthP2pListFragment;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.wealth.adapter.WealthTabPagerAdapter;
import com.ixremex.app.widget.TabStrip;
import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WealthFragment extends BaseFragment {
    private WealthTabPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.vp_wealth_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabstrip)
    TabStrip mTabStrip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth;
    }

    @Override
    protected void initViews() {
        EventBusUtils.registerIfNeeded(this);
        // Cleared first so that a repeated initViews does not add duplicate pages.
        fragments.clear();

        fragments.add(new WealthP2pListFragment());

        // Keeps every page alive off screen; with the single page added here the limit is 1.
        mViewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new WealthTabPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabStrip.setViewPager(mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the visible page every time this fragment resumes, not just on first creation.
        refreshFragment(mViewPager.getCurrentItem());
    }

    @Override
    protected void initData() {

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTabStripTitle(NamedAmountBean eventBean) {
        if (eventBean != null) {
            // amount is treated as a dip value and converted to pixels for the title size.
            mTabStrip.setTitleSize(Utils.dip2px(getContext(), eventBean.amount));
            mTabStrip.setCurrentTitle(eventBean.name);
        }
    }

    private void refreshFragment(int currentItem) {
        // Each known page type gets its own pair of reload calls; pages of any other type are left
        // alone.
        Fragment currentFragment = fragments.get(currentItem);
        if (currentFragment instanceof WealthP2pListFragment) {
            WealthP2pListFragment p2pFragment = (WealthP2pListFragment) currentFragment;
            p2pFragment.loadDataIfNeeded();
            p2pFragment.loadMore();
        } else if (currentFragment instanceof WealthFixedIncomeListFragment) {
            WealthFixedIncomeListFragment fixedIncomeFragment = (WealthFixedIncomeListFragment) currentFragment;
            fixedIncomeFragment.loadDataIfNeeded();
            fixedIncomeFragment.refreshList();
        }
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Read before the activity check; the switch below is skipped when the requested page is
        // already the current one.
        int tabStripTitleIndex = mTabStrip.getTabIndex();

        if (getActivity() == null) {
            return;
        }

        Intent intent = getActivity().getIntent();

        if (intent == null || !intent.hasExtra("wealthPage")) {
            return;
        }

        int index = -1;
        String wealthPage = intent.getStringExtra("wealthPage");
        // Removed at once so the same intent does not force this page again on the next onStart.
        intent.removeExtra("wealthPage");
        if (!TextUtils.isEmpty(wealthPage) && Utils.isNumeric(wealthPage)) {
            // Integer.valueOf can still reject a string that passed the numeric check, for example
            // one too large for an int. index then stays -1 and no page change happens.
            try {
                index = Integer.valueOf(wealthPage);
            } catch (NumberFormatException e) {
                index = -1;
                e.printStackTrace();
            }
        }

        if (index == -1 || index == tabStripTitleIndex) {
            return;
        }

        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBusUtils.unregister(this);
    }
}
