/*
 * Connects a RegularViewAdapter.MineRegularViewHolder to the views in its card layout. The
 * constructor looks up each view by id in the source view and stores it in the matching holder
 * field. unbind later clears those fields and drops the holder. Binding happens once per holder,
 * and unbind can succeed only once.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class RegularViewAdapter$MineRegularViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run; that is how a repeated unbind is detected.
     */
    private RegularViewAdapter.MineRegularViewHolder target;

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has
     * another type, so the layout must contain all eleven ids.
     */
    @UiThread
    public RegularViewAdapter$MineRegularViewHolder_ViewBinding(RegularViewAdapter.MineRegularViewHolder target, View source) {
        this.target = target;

        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_back, "field 'mTvBack'", TextView.class);
        target.mTvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_back_money, "field 'mTvBackMoney'", TextView.class);
        target.mTvInvest = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_invest, "field 'mTvInvest'", TextView.class);
        target.mTvInvestMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_invest_money, "field 'mTvInvestMoney'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_state, "field 'mTvState'", TextView.class);
        target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_time1, "field 'mTvTime1'", TextView.class);
        target.mTvTime1Data = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_time1_data, "field 'mTvTime1Data'", TextView.class);
        target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_time2, "field 'mTvTime2'", TextView.class);
        target.mTvTime2Data = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_time2_data, "field 'mTvTime2Data'", TextView.class);
        target.mTvPayModeReadMe = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_pay_mode_readme, "field 'mTvPayModeReadMe'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_regular_title, "field 'mTvTitle'", TextView.class);
    }

    /**
     * Subclasses that override this must call super. A second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegularViewAdapter.MineRegularViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call hits the null check above.
        this.target = null;

        target.mTvBack = null;
        target.mTvBackMoney = null;
        target.mTvInvest = null;
        target.mTvInvestMoney = null;
        target.mTvState = null;
        target.mTvTime1 = null;
        target.mTvTime1Data = null;
        target.mTvTime2 = null;
        target.mTvTime2Data = null;
        target.mTvPayModeReadMe = null;
        target.mTvTitle = null;
    }
}
