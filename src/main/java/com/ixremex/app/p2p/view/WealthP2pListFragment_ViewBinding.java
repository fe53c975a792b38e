/*
 * Finds the eight views of the P2p list screen in a root view and stores them in
 * WealthP2pListFragment's fields, and unbind clears them again. Each lookup is required, so a
 * missing ID or a view of another class throws at bind time. unbind may run once, and a second
 * call throws IllegalStateException.
 */
package com.ixremex.app.p2p.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;

public class WealthP2pListFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private WealthP2pListFragment target;

    @UiThread
    public WealthP2pListFragment_ViewBinding(WealthP2pListFragment target, View source) {
        this.target = target;

        // The quoted field names appear in the exception thrown when a view is missing or has the
        // wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_wealth_p2p_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_wealth_p2p_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.mRlSortFloatingHeader = Utils.findRequiredViewAsType(source, R.id.rl_wealth_p2p_sort_floating_header, "field 'mRlSortFloatingHeader'", LinearLayout.class);
        target.mRlSortParent = Utils.findRequiredViewAsType(source, R.id.rl_wealth_p2p_sort_parent, "field 'mRlSortParent'", LinearLayout.class);
        target.mTvSortHot = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_sort_hot, "field 'mTvSortHot'", TextView.class);
        target.mTvSortRate = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_sort_rate, "field 'mTvSortRate'", TextView.class);
        target.mLlSortLimit = Utils.findRequiredViewAsType(source, R.id.ll_wealth_p2p_sort_limit, "field 'mLlSortLimit'", LinearLayout.class);
        target.mIvLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_wealth_p2p_loading_view, "field 'mIvLoadingView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WealthP2pListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding keeps no reference to the fragment afterwards.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mRlSortFloatingHeader = null;
        target.mRlSortParent = null;
        target.mTvSortHot = null;
        target.mTvSortRate = null;
        target.mLlSortLimit = null;
        target.mIvLoadingView = null;
    }
}
