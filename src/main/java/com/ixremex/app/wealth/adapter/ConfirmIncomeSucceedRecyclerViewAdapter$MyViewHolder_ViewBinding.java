/*
 * Looks up the four timeline row views in an inflated item layout, stores them in the holder's
 * fields, and releases them again on unbind. The constructor must run before any of these fields
 * is read. unbind works once only: it nulls its own target, so a second call throws.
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

public class ConfirmIncomeSucceedRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ConfirmIncomeSucceedRecyclerViewAdapter.MyViewHolder target;

    @UiThread
    public ConfirmIncomeSucceedRecyclerViewAdapter$MyViewHolder_ViewBinding(ConfirmIncomeSucceedRecyclerViewAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another class makes construction
        // fail instead of leaving a null field.
        target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_item_demand_income_income_succeed_circle, "field 'mIvCircle'", ImageView.class);
        target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_item_demand_confirm_income_succeed_line, "field 'mIvLine'", ImageView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_demand_income_income_succeed_time, "field 'mTvTime'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_item_demand_income_income_succeed_msg, "field 'mTvMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmIncomeSucceedRecyclerViewAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCircle = null;
        target.mIvLine = null;
        target.mTvTime = null;
        target.mTvMsg = null;
    }
}
