/*
 * Wires a MineBenefitWalletViewHolder to the ten views of one benefit-wallet row. The constructor
 * resolves each view by id, as a TextView where the holder needs text and as a plain View for
 * mVChannelView and mVLine, and assigns it to the holder. unbind reverses this by nulling every
 * field, and it can do so only once.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class BenefitWalletViewAdapter$MineBenefitWalletViewHolder_ViewBinding implements Unbinder {
  private BenefitWalletViewAdapter.MineBenefitWalletViewHolder target;

  @UiThread
  public BenefitWalletViewAdapter$MineBenefitWalletViewHolder_ViewBinding(
      BenefitWalletViewAdapter.MineBenefitWalletViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id, so a layout change
    // that drops one fails here when the row is created.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_benefit_wallet_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_item_benefit_wallet_title_hint, "field 'mTvTitleHint'", TextView.class);
    // findRequiredView returns an untyped View, which is enough for mVChannelView because the
    // adapter only changes its visibility.
    target.mVChannelView = Utils.findRequiredView(source, R.id.v_item_benefit_wallet_channel, "field 'mVChannelView'");
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_item_benefit_wallet_state, "field 'mTvState'", TextView.class);
    target.mTvStartDay = Utils.findRequiredViewAsType(source, R.id.tv_item_benefit_wallet_time1_data, "field 'mTvStartDay'", TextView.class);
    target.mTvInvestMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_benefit_wallet_invest_money, "field 'mTvInvestMoney'", TextView.class);
    target.mTvDateDue = Utils.findRequiredViewAsType(source, R.id.tv_item_benefit_wallet_time2_data, "field 'mTvDateDue'", TextView.class);
    target.mTvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_benefit_wallet_back_money, "field 'mTvBackMoney'", TextView.class);
    target.mTvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_item_benefit_wallet_payment_method, "field 'mTvPaymentMethod'", TextView.class);
    // The same untyped lookup serves mVLine, which the adapter hides on the last row.
    target.mVLine = Utils.findRequiredView(source, R.id.v_benefit_wallet_line, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BenefitWalletViewAdapter.MineBenefitWalletViewHolder target = this.target;
    // The holder reference is read and cleared before the fields, so a repeat call sees null and
    // throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTitleHint = null;
    target.mVChannelView = null;
    target.mTvState = null;
    target.mTvStartDay = null;
    target.mTvInvestMoney = null;
    target.mTvDateDue = null;
    target.mTvBackMoney = null;
    target.mTvPaymentMethod = null;
    target.mVLine = null;
  }
}
