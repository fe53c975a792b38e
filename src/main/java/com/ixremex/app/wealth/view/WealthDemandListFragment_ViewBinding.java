/*
 * Assigns the fragment's RecyclerView and BGARefreshLayout fields from views found by id in the
 * given root view; construction fails if either id is missing or has another type. unbind clears
 * both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.ixremex.app.wealth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;

public class WealthDemandListFragment_ViewBinding implements Unbinder {
    private WealthDemandListFragment target;

    @UiThread
    public WealthDemandListFragment_ViewBinding(WealthDemandListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_wealth_demand_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_wealth_demand_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WealthDemandListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;

    }
}
