/*
 * Wires a FloatingProfit-free FixedIncomeRecyclerViewAdapter.FixedIncomeViewHolder to the views of
 * one inflated row, and later releases them. The constructor looks up each view by id in the given
 * row view and stores it in the matching holder field. It also resolves the sold-out color once
 * from the row's context. unbind nulls the same view fields again and may run only once per
 * binding.
 */
package com.ixremex.app.wealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class FixedIncomeRecyclerViewAdapter$FixedIncomeViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private FixedIncomeRecyclerViewAdapter.FixedIncomeViewHolder target;

    @UiThread
    public FixedIncomeRecyclerViewAdapter$FixedIncomeViewHolder_ViewBinding(FixedIncomeRecyclerViewAdapter.FixedIncomeViewHolder fixedIncomeViewHolder, View view) {
        this.target = fixedIncomeViewHolder;
        // Each lookup is required. If the id is missing from the row, or the view there has
        // another type, the lookup fails with an error that names the field from the quoted
        // string. So the holder never continues with a null view in these fields.
        fixedIncomeViewHolder.mIvNullIcon = Utils.findRequiredViewAsType(view, R.id.iv_item_wealth_fixed_income_null_icon, "field 'mIvNullIcon'", ImageView.class);
        fixedIncomeViewHolder.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_fixed_income_title, "field 'mTvTitle'", TextView.class);
        fixedIncomeViewHolder.mIvTitleNew = Utils.findRequiredViewAsType(view, R.id.im_item_wealth_fixed_income_new, "field 'mIvTitleNew'", ImageView.class);
        fixedIncomeViewHolder.mIvTitleMark = Utils.findRequiredViewAsType(view, R.id.iv_item_wealth_fixed_income_new_mark, "field 'mIvTitleMark'", ImageView.class);
        fixedIncomeViewHolder.mTvRate = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_fixed_income_rate, "field 'mTvRate'", TextView.class);
        fixedIncomeViewHolder.mTvRateMe = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_fixed_income_rate_me, "field 'mTvRateMe'", TextView.class);
        fixedIncomeViewHolder.mTvDay = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_fixed_income_day, "field 'mTvDay'", TextView.class);
        fixedIncomeViewHolder.mTvStartMoney = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_fixed_income_start_money, "field 'mTvStartMoney'", TextView.class);
        fixedIncomeViewHolder.mTvBalanceMoney = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_fixed_income_balance_money, "field 'mTvBalanceMoney'", TextView.class);
        fixedIncomeViewHolder.mLabelParent = Utils.findRequiredViewAsType(view, R.id.ll_item_wealth_fixed_income_label_parent, "field 'mLabelParent'", LinearLayout.class);
        fixedIncomeViewHolder.mTvLabel4 = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_fixed_income_label4, "field 'mTvLabel4'", TextView.class);

        // Read once from the row's context when the binding is made. As a primitive int it is left
        // untouched by unbind.
        fixedIncomeViewHolder.mColorSellOut = ContextCompat.getColor(view.getContext(), R.color.wealth_list_sell_out);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixedIncomeRecyclerViewAdapter.FixedIncomeViewHolder fixedIncomeViewHolder = this.target;
        if (fixedIncomeViewHolder == null) {
            // A second unbind reaches this point, because the first call already set target to
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each view field drops the holder's references to the row's views. After this,
        // any use of these fields through the holder finds null.
        fixedIncomeViewHolder.mIvNullIcon = null;
        fixedIncomeViewHolder.mTvTitle = null;
        fixedIncomeViewHolder.mIvTitleNew = null;
        fixedIncomeViewHolder.mIvTitleMark = null;
        fixedIncomeViewHolder.mTvRate = null;
        fixedIncomeViewHolder.mTvRateMe = null;
        fixedIncomeViewHolder.mTvDay = null;
        fixedIncomeViewHolder.mTvStartMoney = null;
        fixedIncomeViewHolder.mTvBalanceMoney = null;
        fixedIncomeViewHolder.mLabelParent = null;
        fixedIncomeViewHolder.mTvLabel4 = null;
    }
}
