/*
 * Wires a FloatingProfitRecyclerViewAdapter.FixedIncomeViewHolder to the views of one inflated
 * floating-profit row, and releases them again. The constructor finds each view by id in the row,
 * stores it in the holder field of the same name, and reads the sold-out color once. unbind clears
 * every view field and fails if it is called a second time.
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

public class FloatingProfitRecyclerViewAdapter$FixedIncomeViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It becomes null in unbind, and that null is what marks the binding
     * as cleared.
     */
    private FloatingProfitRecyclerViewAdapter.FixedIncomeViewHolder target;

    @UiThread
    public FloatingProfitRecyclerViewAdapter$FixedIncomeViewHolder_ViewBinding(FloatingProfitRecyclerViewAdapter.FixedIncomeViewHolder fixedIncomeViewHolder, View view) {
        this.target = fixedIncomeViewHolder;
        // Every lookup is required. A missing id, or a view of another type, makes the lookup fail
        // with an error naming the field in the quoted string, instead of leaving the field null.
        fixedIncomeViewHolder.mIvNullIcon = Utils.findRequiredViewAsType(view, R.id.iv_item_wealth_floating_profit_null_icon, "field 'mIvNullIcon'", ImageView.class);
        fixedIncomeViewHolder.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_title, "field 'mTvTitle'", TextView.class);
        fixedIncomeViewHolder.mIvTitleIcon = Utils.findRequiredViewAsType(view, R.id.iv_item_wealth_floating_profit_title_icon, "field 'mIvTitleIcon'", ImageView.class);
        fixedIncomeViewHolder.mTvMinRate = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_min_rate, "field 'mTvMinRate'", TextView.class);
        fixedIncomeViewHolder.mTvCenter = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_center, "field 'mTvCenter'", TextView.class);
        fixedIncomeViewHolder.mTvMaxRate = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_max_rate, "field 'mTvMaxRate'", TextView.class);
        fixedIncomeViewHolder.mTvRateAdd = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_rate_add, "field 'mTvRateAdd'", TextView.class);
        fixedIncomeViewHolder.mIvRateAddIcon = Utils.findRequiredViewAsType(view, R.id.iv_item_wealth_floating_profit_rate_add, "field 'mIvRateAddIcon'", ImageView.class);
        fixedIncomeViewHolder.mTvDay = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_day, "field 'mTvDay'", TextView.class);
        fixedIncomeViewHolder.mTvStartMoney = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_start_money, "field 'mTvStartMoney'", TextView.class);
        fixedIncomeViewHolder.mTvBalanceMoney = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_balance_money, "field 'mTvBalanceMoney'", TextView.class);
        fixedIncomeViewHolder.mLabelParent = Utils.findRequiredViewAsType(view, R.id.ll_item_wealth_floating_profit_label_parent, "field 'mLabelParent'", LinearLayout.class);
        // The three label TextViews are fixed views inside the row layout. They are bound here
        // like any other field, not created at bind time.
        fixedIncomeViewHolder.mTvLabel1 = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_label1, "field 'mTvLabel1'", TextView.class);
        fixedIncomeViewHolder.mTvLabel2 = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_label2, "field 'mTvLabel2'", TextView.class);
        fixedIncomeViewHolder.mTvLabel3 = Utils.findRequiredViewAsType(view, R.id.tv_item_wealth_floating_profit_label3, "field 'mTvLabel3'", TextView.class);

        // Read once from the row's context. As an int it is not reset in unbind.
        fixedIncomeViewHolder.mColorSellOut = ContextCompat.getColor(view.getContext(), R.color.wealth_list_sell_out);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatingProfitRecyclerViewAdapter.FixedIncomeViewHolder fixedIncomeViewHolder = this.target;
        if (fixedIncomeViewHolder == null) {
            // A repeated unbind ends here, because target was already set to null by the first
            // call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each view field releases the holder's references to the row's views. After this,
        // any use of these fields finds null.
        fixedIncomeViewHolder.mIvNullIcon = null;
        fixedIncomeViewHolder.mTvTitle = null;
        fixedIncomeViewHolder.mIvTitleIcon = null;
        fixedIncomeViewHolder.mTvMinRate = null;
        fixedIncomeViewHolder.mTvCenter = null;
        fixedIncomeViewHolder.mTvMaxRate = null;
        fixedIncomeViewHolder.mTvRateAdd = null;
        fixedIncomeViewHolder.mIvRateAddIcon = null;
        fixedIncomeViewHolder.mTvDay = null;
        fixedIncomeViewHolder.mTvStartMoney = null;
        fixedIncomeViewHolder.mTvBalanceMoney = null;
        fixedIncomeViewHolder.mLabelParent = null;
        fixedIncomeViewHolder.mTvLabel1 = null;
        fixedIncomeViewHolder.mTvLabel2 = null;
        fixedIncomeViewHolder.mTvLabel3 = null;
    }
}
