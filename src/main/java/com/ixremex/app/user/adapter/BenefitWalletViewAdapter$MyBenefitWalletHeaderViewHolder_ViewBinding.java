/*
 * Wires a MyBenefitWalletHeaderViewHolder to the ten views of the header row, resolving each by id
 * in the constructor and clearing them all in unbind. Right after binding, the holder's own
 * constructor uses llInvestting, llFinish and mHeaderView. These lookups must therefore finish
 * before it sets click listeners or posts its height.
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

public class BenefitWalletViewAdapter$MyBenefitWalletHeaderViewHolder_ViewBinding implements
    Unbinder {
  private BenefitWalletViewAdapter.MyBenefitWalletHeaderViewHolder target;

  @UiThread
  public BenefitWalletViewAdapter$MyBenefitWalletHeaderViewHolder_ViewBinding(
      BenefitWalletViewAdapter.MyBenefitWalletHeaderViewHolder target, View source) {
    this.target = target;

    // tvStake, tvAccumulativeIncome and tvInterest receive the three summary amounts that the
    // adapter formats from the first list item.
    target.tvStake = Utils.findRequiredViewAsType(source, R.id.tv_mine_benefit_wallet_stake, "field 'tvStake'", TextView.class);
    target.tvAccumulativeIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_benefit_accumulative_income, "field 'tvAccumulativeIncome'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_mine_benefit_wallet_interest, "field 'tvInterest'", TextView.class);
    // vInvesttingView and vFinishView are looked up as plain View, since updateTabs only sets
    // their background color.
    target.vInvesttingView = Utils.findRequiredView(source, R.id.v_benefit_wallet_investting_view, "field 'vInvesttingView'");
    target.llInvestting = Utils.findRequiredViewAsType(source, R.id.ll_mine_benefit_wallet_investting, "field 'llInvestting'", LinearLayout.class);
    target.vFinishView = Utils.findRequiredView(source, R.id.v_benefit_wallet_finish_view, "field 'vFinishView'");
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_mine_benefit_wallet_finish, "field 'llFinish'", LinearLayout.class);
    target.tvInvesttingText = Utils.findRequiredViewAsType(source, R.id.tv_benefit_wallet_investting_text, "field 'tvInvesttingText'", TextView.class);
    target.tvFinishText = Utils.findRequiredViewAsType(source, R.id.tv_benefit_wallet_finish_text, "field 'tvFinishText'", TextView.class);
    // mHeaderView is the view whose height the holder posts once it has been laid out.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_mine_benefit_wallet_header_view, "field 'mHeaderView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BenefitWalletViewAdapter.MyBenefitWalletHeaderViewHolder target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStake = null;
    target.tvAccumulativeIncome = null;
    target.tvInterest = null;
    target.vInvesttingView = null;
    target.llInvestting = null;
    target.vFinishView = null;
    target.llFinish = null;
    target.tvInvesttingText = null;
    target.tvFinishText = null;
    target.mHeaderView = null;
  }
}
