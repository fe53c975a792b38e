/*
 * Connects a WealthDemandConfirmIncomeRenActivity to its inflated layout. The constructor looks up
 * each view by its R.id inside the given source view and stores it, cast to the requested class,
 * in the matching field of the activity. Later, unbind sets every one of those fields back to
 * null. The binding holds the activity only between these two calls, so unbind must come after
 * construction and can succeed only once.
 */
package com.ixremex.app.wealth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class WealthDemandConfirmIncomeRenActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private WealthDemandConfirmIncomeRenActivity target;

  /**
   * Must run on the UI thread, with source as the activity's root view. Each lookup throws an
   * exception naming the field when the id is absent from source or the view is not of the
   * requested class. A layout missing any of these views therefore stops binding at that lookup
   * and leaves the later fields unset.
   */
  @UiThread
  public WealthDemandConfirmIncomeRenActivity_ViewBinding(WealthDemandConfirmIncomeRenActivity target,
      View source) {
    this.target = target;

    // The quoted string is the field description that appears in the failure message, so it should
    // keep matching the field name for errors to point at the right view.
    target.mBtnIncomeBuy = Utils.findRequiredViewAsType(source, R.id.btn_demand_confirm_income_ren_buy, "field 'mBtnIncomeBuy'", Button.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_title, "field 'mTvTitle'", TextView.class);
    target.mTvStartMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_start_money_desc, "field 'mTvStartMoneyDesc'", TextView.class);
    target.mTvIncomeAll = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_all, "field 'mTvIncomeAll'", TextView.class);
    target.mTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_money_icon, "field 'mTvMoneyIcon'", TextView.class);
    target.mEtStartMoney = Utils.findRequiredViewAsType(source, R.id.et_demand_confirm_income_start_money, "field 'mEtStartMoney'", EditText.class);
    target.mCbBalance = Utils.findRequiredViewAsType(source, R.id.cb_demand_confirm_income_balance, "field 'mCbBalance'", CheckBox.class);
    target.mCbBankCard = Utils.findRequiredViewAsType(source, R.id.cb_demand_confirm_income_bank_card, "field 'mCbBankCard'", CheckBox.class);
    target.mTvBalanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_balance_desc, "field 'mTvBalanceDesc'", TextView.class);
    target.mTvBalanceDescMoney = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_balance_desc_money, "field 'mTvBalanceDescMoney'", TextView.class);
    target.mRlFromBalance = Utils.findRequiredViewAsType(source, R.id.rl_demand_confirm_income_from_balance, "field 'mRlFromBalance'", RelativeLayout.class);
    target.mRlFromBankCard = Utils.findRequiredViewAsType(source, R.id.rl_demand_confirm_income_from_bank_card, "field 'mRlFromBankCard'", RelativeLayout.class);
    target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_demand_confirm_income_bank_icon, "field 'mIvBankIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_bank_num, "field 'mTvBankNum'", TextView.class);
    target.mTvLimitDesc = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_limit_desc, "field 'mTvLimitDesc'", TextView.class);
    target.mTvIncomeDesc = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_income_desc, "field 'mTvIncomeDesc'", TextView.class);
    target.mTvContract = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_contract, "field 'mTvContract'", TextView.class);
    target.mIvBankCardNoSupply = Utils.findRequiredViewAsType(source, R.id.iv_demand_confirm_income_bank_card_no_supply, "field 'mIvBankCardNoSupply'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_tips, "field 'mTvTips'", TextView.class);
  }

  /**
   * Because of CallSuper, any override of this must call super. Nulling the fields drops the
   * activity's references to the layout's views, so afterwards any code reading these fields sees
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    WealthDemandConfirmIncomeRenActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call to unbind hits the check above even
    // though the local copy is still used below.
    this.target = null;

    target.mBtnIncomeBuy = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvStartMoneyDesc = null;
    target.mTvIncomeAll = null;
    target.mTvMoneyIcon = null;
    target.mEtStartMoney = null;
    target.mCbBalance = null;
    target.mCbBankCard = null;
    target.mTvBalanceDesc = null;
    target.mTvBalanceDescMoney = null;
    target.mRlFromBalance = null;
    target.mRlFromBankCard = null;
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mTvBankNum = null;
    target.mTvLimitDesc = null;
    target.mTvIncomeDesc = null;
    target.mTvContract = null;
    target.mIvBankCardNoSupply = null;
    target.mTvTips = null;
  }
}
