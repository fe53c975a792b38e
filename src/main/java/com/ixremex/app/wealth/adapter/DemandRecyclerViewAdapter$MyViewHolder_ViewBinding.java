/*
 * Fills the eight view fields of a demand product row from the inflated layout, and nulls them all
 * on unbind. ButterKnife.bind in the holder's constructor reaches this constructor, so every field
 * is set before onBindViewHolder writes text into it. After unbind every field is null and the
 * holder can no longer be bound.
 */
package com.ixremex.app.wealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class DemandRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DemandRecyclerViewAdapter.MyViewHolder target;

    @UiThread
    public DemandRecyclerViewAdapter$MyViewHolder_ViewBinding(DemandRecyclerViewAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each call throws if the id is absent or the view is not of the stated class, so the row
        // layout must contain all eight views.
        target.mIvNullIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_wealth_demand_null_icon, "field 'mIvNullIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_demand_title, "field 'mTvTitle'", TextView.class);
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_demand_rate, "field 'mTvRate'", TextView.class);
        target.mTvRateMe = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_demand_rate_me, "field 'mTvRateMe'", TextView.class);
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_income, "field 'mTvIncome'", TextView.class);
        target.mTvIncomeMe = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_income_me, "field 'mTvIncomeMe'", TextView.class);
        target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_demand_start_money, "field 'mTvStartMoney'", TextView.class);
        target.mTvStartMoneyMe = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_demand_start_money_me, "field 'mTvStartMoneyMe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemandRecyclerViewAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind stop at the check above rather
        // than null the fields a second time.
        this.target = null;

        target.mIvNullIcon = null;
        target.mTvTitle = null;
        target.mTvRate = null;
        target.mTvRateMe = null;
        target.mTvIncome = null;
        target.mTvIncomeMe = null;
        target.mTvStartMoney = null;
        target.mTvStartMoneyMe = null;
    }
}
