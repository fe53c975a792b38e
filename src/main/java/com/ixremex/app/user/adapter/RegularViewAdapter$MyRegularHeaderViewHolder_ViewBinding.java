/*
 * Connects a RegularViewAdapter.MyRegularHeaderViewHolder to the views in the header layout. The
 * constructor finds each view by id in the source view and assigns it to the holder. unbind nulls
 * every field again and forgets the holder. It may run only once per binding, and later calls
 * throw.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class RegularViewAdapter$MyRegularHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there relies on it.
     */
    private RegularViewAdapter.MyRegularHeaderViewHolder target;

    /**
     * Eight of the ten lookups are type-checked. The two underline views are fetched as plain
     * View, so any view class is accepted for them. A missing id fails with an exception naming
     * the field.
     */
    @UiThread
    public RegularViewAdapter$MyRegularHeaderViewHolder_ViewBinding(RegularViewAdapter.MyRegularHeaderViewHolder target, View source) {
        this.target = target;

        target.tvDueInInterest = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_due_in_interest, "field 'tvDueInInterest'", TextView.class);
        target.tvStake = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_stake, "field 'tvStake'", TextView.class);
        target.tvAccumulativeIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_accumulative_income, "field 'tvAccumulativeIncome'", TextView.class);
        target.vInvesttingView = Utils.findRequiredView(source, R.id.v_regular_investting_view, "field 'vInvesttingView'");
        target.llInvestting = Utils.findRequiredViewAsType(source, R.id.ll_mine_regular_investting, "field 'llInvestting'", LinearLayout.class);
        target.vFinishView = Utils.findRequiredView(source, R.id.v_regular_finish_view, "field 'vFinishView'");
        target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_mine_regular_finish, "field 'llFinish'", LinearLayout.class);
        target.tvInvesttingText = Utils.findRequiredViewAsType(source, R.id.tv_regular_investting_text, "field 'tvInvesttingText'", TextView.class);
        target.tvFinishText = Utils.findRequiredViewAsType(source, R.id.tv_regular_finish_text, "field 'tvFinishText'", TextView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_mine_regular_header_view, "field 'mHeaderView'", LinearLayout.class);
    }

    /**
     * Overrides must call super. Calling this twice throws IllegalStateException because the
     * holder reference is already gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegularViewAdapter.MyRegularHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated call fails at the check above instead of running again.
        this.target = null;

        target.tvDueInInterest = null;
        target.tvStake = null;
        target.tvAccumulativeIncome = null;
        target.vInvesttingView = null;
        target.llInvestting = null;
        target.vFinishView = null;
        target.llFinish = null;
        target.tvInvesttingText = null;
        target.tvFinishText = null;
        target.mHeaderView = null;
    }
}
