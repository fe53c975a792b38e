/*
 * Binds HomePageFragment's view fields and click handlers to a layout, and later releases them.
 * The constructor looks up each required view in source by id, casts it where the field needs a
 * type, and stores it on target. For eight clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Those views are kept in this
 * object's own fields so that unbind can detach their listeners after the target's fields are
 * nulled. unbind may run only once; a second call throws.
 */
package com.ixremex.app.homepage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.widget.indIcator.LinePageIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as released.
     */
    private HomePageFragment target;

    /**
     * Kept only so that unbind can remove the click listeners. Three of them, the wealth tabs,
     * have no field on target at all.
     */
    private View newGiftView;
    private View newbieStrategyView;
    private View introduce1View;
    private View introduce2View;
    private View netErrorView;
    private View fixedWealthView;
    private View p2pWealthView;
    private View floatingWealthView;

    /**
     * The annotation marks this constructor for the main thread. Every lookup below requires its
     * id to be present in source.
     */
    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        // Scratch variable, reused for each clickable lookup before the view is cast and stored.
        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has the wrong type. A layout change therefore fails at bind time
        // instead of leaving a null field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
            R.id.rf_homepage_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);

        // This lookup assigns a plain View without the type check that the neighbouring lookups
        // perform.
        target.mBannerLayout = Utils.findRequiredView(source,
            R.id.rl_homepage_banner_layout, "field 'mBannerLayout'");

        target.mBannerViewPager = Utils.findRequiredViewAsType(source,
            R.id.vp_homepage_banner, "field 'mBannerViewPager'", ViewPager.class);

        target.mBannerIndicator = Utils.findRequiredViewAsType(source,
            R.id.lpi_homepage_LinePageIndicator, "field 'mBannerIndicator'", LinePageIndicator.class);

        // The description names both the field and the handler, so an error message shows which
        // binding failed.
        view = Utils.findRequiredView(source,
            R.id.iv_home_fragment_new_gift, "field 'mIvNewGift' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws IllegalStateException with
        // the description if the type does not match.
        target.mIvNewGift = Utils.castView(view,
            R.id.iv_home_fragment_new_gift, "field 'mIvNewGift'", ImageView.class);
        newGiftView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // pass of the main thread, so a quick double tap calls onViewClicked only once.
        newGiftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All eight listeners call the same onViewClicked with the clicked view, so the
                // view's id is what tells them apart.
                target.onViewClicked(clickedView);
            }
        });

        target.mNoticeSwitcher = Utils.findRequiredViewAsType(source,
            R.id.notice_switcher, "field 'mNoticeSwitcher'", TextSwitcher.class);

        target.mNoticeLayout = Utils.findRequiredViewAsType(source,
            R.id.rl_homepage_notice_layout, "field 'mNoticeLayout'", RelativeLayout.class);

        target.mNewbieLayoutParent = Utils.findRequiredViewAsType(source,
            R.id.ll_item_home_fragment_newbie_parent, "field 'mNewbieLayoutParent'", LinearLayout.class);
        target.mNewbieLayout = Utils.findRequiredViewAsType(source,
            R.id.ll_homepage_newbie_layout, "field 'mNewbieLayout'", LinearLayout.class);
        target.mNewbieTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_homepage_newbie_title, "field 'mNewbieTitle'", TextView.class);
        target.mRecommandWealthLayout = Utils.findRequiredViewAsType(source,
            R.id.ll_homepage_recommand_wealth_tag_layout, "field 'mRecommandWealthLayout'", LinearLayout.class);
        // The id is passed again to the cast below only for its error message.
        view = Utils.findRequiredView(source,
            R.id.rl_item_home_fragment_newbie_strategy_parent,
            "field 'mRlNewbieStrategyParent' and method 'onViewClicked'");
        target.mRlNewbieStrategyParent = Utils.castView(view,
            R.id.rl_item_home_fragment_newbie_strategy_parent, "field 'mRlNewbieStrategyParent'", RelativeLayout.class);
        newbieStrategyView = view;
        newbieStrategyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Both introduce images follow the same steps as the new gift image: find, cast, store on
        // target, attach a listener.
        view = Utils.findRequiredView(source,
            R.id.iv_homepage_introduce_1, "field 'mIntroduct1' and method 'onViewClicked'");
        target.mIntroduct1 = Utils.castView(view,
            R.id.iv_homepage_introduce_1, "field 'mIntroduct1'", ImageView.class);
        introduce1View = view;
        introduce1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source,
            R.id.iv_homepage_introduce_2, "field 'mIntroduct2' and method 'onViewClicked'");
        target.mIntroduct2 = Utils.castView(view,
            R.id.iv_homepage_introduce_2, "field 'mIntroduct2'", ImageView.class);
        introduce2View = view;
        introduce2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_title, "field 'mTitle'", TextView.class);

        target.mScrollView = Utils.findRequiredViewAsType(source,
            R.id.sv_scrollView, "field 'mScrollView'", HfaxScrollView.class);

        target.mTvVolume = Utils.findRequiredViewAsType(source,
            R.id.tv_home_fragment_bottom_volume, "field 'mTvVolume'", TextView.class);

        target.mTvAccumulatedEarnings = Utils.findRequiredViewAsType(source,
            R.id.tv_home_fragment_bottom_accumulated_earnings, "field 'mTvAccumulatedEarnings'", TextView.class);

        target.mTvSafeDay = Utils.findRequiredViewAsType(source,
            R.id.tv_home_fragment_bottom_readme, "field 'mTvSafeDay'", TextView.class);

        target.mIvLoadingView = Utils.findRequiredViewAsType(source,
            R.id.iv_home_fragment_loading_view, "field 'mIvLoadingView'", ImageView.class);

        target.mLlPlatformInfo = Utils.findRequiredViewAsType(source,
            R.id.ll_home_page_platform_info, "field 'mLlPlatformInfo'", LinearLayout.class);

        target.mPagerContainerParent = Utils.findRequiredViewAsType(source,
            R.id.rl_home_fragment_pager_container_parent, "field 'mPagerContainerParent'", RelativeLayout.class);

        target.mPlatformInforViewPager = Utils.findRequiredViewAsType(source,
            R.id.vp_home_fragment_view_pager, "field 'mPlatformInforViewPager'", ViewPager.class);

        target.mLlPlatformInfoContentList = Utils.findRequiredViewAsType(source,
            R.id.ll_home_page_platform_info_content_list, "field 'mLlPlatformInfoContentList'", LinearLayout.class);

        // Stored on target as a plain View, and it is also a click source for onViewClicked.
        target.llNetError = Utils.findRequiredView(source,
            R.id.ll_net_error, "field 'llNetError' and method 'onViewClicked'");
        // A second reference is kept because unbind nulls target.llNetError before it removes the
        // listeners.
        netErrorView = target.llNetError;
        netErrorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The three wealth tabs are bound only for clicks; the description names a method but no
        // field. These views are held only in this object's fields.
        view = Utils.findRequiredView(source,
            R.id.tv_homepage_fixed_wealth, "method 'onViewClicked'");
        fixedWealthView = view;
        fixedWealthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source,
            R.id.tv_homepage_p2p_wealth, "method 'onViewClicked'");
        p2pWealthView = view;
        p2pWealthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source,
            R.id.tv_homepage_floating_wealth, "method 'onViewClicked'");
        floatingWealthView = view;
        floatingWealthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        HomePageFragment target = this.target;
        // Reading target into a local and checking it first makes a repeated unbind throw instead
        // of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target here is what the check above detects on any later call.
        this.target = null;

        // Nulling the view fields means the fragment no longer holds views from this hierarchy.
        target.mRefreshLayout = null;
        target.mBannerLayout = null;
        target.mBannerViewPager = null;
        target.mBannerIndicator = null;
        target.mIvNewGift = null;
        target.mNoticeSwitcher = null;
        target.mNoticeLayout = null;
        target.mNewbieLayoutParent = null;
        target.mNewbieLayout = null;
        target.mNewbieTitle = null;
        target.mRecommandWealthLayout = null;
        target.mRlNewbieStrategyParent = null;
        target.mIntroduct1 = null;
        target.mIntroduct2 = null;
        target.mTitle = null;
        target.mScrollView = null;
        target.mTvVolume = null;
        target.mTvAccumulatedEarnings = null;
        target.mTvSafeDay = null;
        target.mIvLoadingView = null;
        target.mLlPlatformInfo = null;
        target.mPagerContainerParent = null;
        target.mPlatformInforViewPager = null;
        target.mLlPlatformInfoContentList = null;
        target.llNetError = null;

        // Each anonymous listener captures target, so the listeners are removed to stop these
        // views from keeping the fragment reachable.
        newGiftView.setOnClickListener(null);
        newGiftView = null;
        newbieStrategyView.setOnClickListener(null);
        newbieStrategyView = null;
        introduce1View.setOnClickListener(null);
        introduce1View = null;
        introduce2View.setOnClickListener(null);
        introduce2View = null;
        netErrorView.setOnClickListener(null);
        netErrorView = null;
        fixedWealthView.setOnClickListener(null);
        fixedWealthView = null;
        p2pWealthView.setOnClickListener(null);
        p2pWealthView = null;
        floatingWealthView.setOnClickListener(null);
        floatingWealthView = null;
    }
}
