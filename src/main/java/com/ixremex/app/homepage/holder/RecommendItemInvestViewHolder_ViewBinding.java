/*
 * Pairs every investment holder field with its layout id and expected widget class. The holder's
 * bind depends on all eight being set before it runs.
 */
package com.ixremex.app.homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixremex.app.R;

/**
 * Assigns the holder's eight view fields from source. unbind releases all of them.
 */
public class RecommendItemInvestViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    private RecommendItemInvestViewHolder target;

    @UiThread
    public RecommendItemInvestViewHolder_ViewBinding(RecommendItemInvestViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed. A missing id, or a view of another class under that
        // id, fails here instead of leaving a null field.
        target.mTvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_invest_name, "field 'mTvName'", TextView.class);
        target.mTvRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_invest_rate, "field 'mTvRate'", TextView.class);
        target.mTvRatePercent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_invest_rate_percent, "field 'mTvRatePercent'", TextView.class);
        target.mTvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_invest_message, "field 'mTvMessage'", TextView.class);
        target.mTvStartAmt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_invest_start_money, "field 'mTvStartAmt'", TextView.class);
        target.mTvDeadline = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_invest_days, "field 'mTvDeadline'", TextView.class);
        target.mResidAmt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_invest_resid_amt, "field 'mResidAmt'", TextView.class);
        target.mIvPreheat = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_home_fragment_invest_preheat, "field 'mIvPreheat'", ImageView.class);

    }

    /**
     * The annotation makes subclasses that override unbind call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        RecommendItemInvestViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer references the holder.
        this.target = null;

        // The holder's views are nulled, so using the holder after unbind leads to
        // NullPointerException.
        target.mTvName = null;
        target.mTvRate = null;
        target.mTvRatePercent = null;
        target.mTvMessage = null;
        target.mTvStartAmt = null;
        target.mTvDeadline = null;
        target.mResidAmt = null;
        target.mIvPreheat = null;
    }
}
