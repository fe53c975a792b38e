/*
 * Assigns the fund holder's three TextView fields by id from the source view. unbind nulls them
 * and drops the holder, so each instance can be unbound only once.
 */
package com.ixremex.app.homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixremex.app.R;

public class RecommendItemFundViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that is the already-cleared marker checked there.
     */
    private RecommendItemFundViewHolder target;

    @UiThread
    public RecommendItemFundViewHolder_ViewBinding(RecommendItemFundViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids, or holding another view
        // type there, fails during binding.
        target.mRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_fund_rate, "field 'mRate'", TextView.class);
        target.mInvestTypeName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_fund_invest_type_name, "field 'mInvestTypeName'", TextView.class);
        target.mFund_desc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_fund_desc, "field 'mFund_desc'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendItemFundViewHolder target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRate = null;
        target.mInvestTypeName = null;
        target.mFund_desc = null;
    }
}
