/*
 * Binds the fund flow fragment's list and refresh layout from the inflated view and clears both
 * fields again on unbind; no click handlers are attached here.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;

public class FunFlowFragment_ViewBinding implements Unbinder {
    private FunFlowFragment target;

    @UiThread
    public FunFlowFragment_ViewBinding(FunFlowFragment target, View source) {
        this.target = target;

        target.rvFundFlowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fund_flow_RecyclerView, "field 'rvFundFlowRecyclerView'", RecyclerView.class);
        target.rfFundFlowRefresh = Utils.findRequiredViewAsType(source, R.id.rf_fund_flow_refresh, "field 'rfFundFlowRefresh'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunFlowFragment target = this.target;
        // Throws if unbind runs a second time, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvFundFlowRecyclerView = null;
        target.rfFundFlowRefresh = null;
    }
}
