/*
 * Fills the activity's view fields from a root view and clears them again. The constructor looks
 * up each of the thirteen fields by id through findRequiredViewAsType, which throws if a view is
 * missing or of another type, so the layout must contain every id. unbind nulls the same fields so
 * the views are no longer referenced.
 */
package com.ixremex.app.wealth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class WealthDemandConfirmIncomeWinkingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private WealthDemandConfirmIncomeWinkingActivity target;

  /**
   * Must run after the layout is set on the source view and before any code reads the fields,
   * because until then they are all null.
   */
  @UiThread
  public WealthDemandConfirmIncomeWinkingActivity_ViewBinding( WealthDemandConfirmIncomeWinkingActivity target,
      View source) {
    this.target = target;

    target.mBtnBuyNext = Utils.findRequiredViewAsType(source, R.id.btn_demand_confirm_income_winking_buy, 
        "field 'mBtnBuyNext'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'mIvBack'", ImageView.class);
    target.mTvStartMoneyDesc = Utils.findRequiredViewAsType(source,
        R.id.tv_demand_confirm_income_winking_start_money_desc, 
        "field 'mTvStartMoneyDesc'", TextView.class);
    target.mEtStartMoney = Utils.findRequiredViewAsType(source, R.id.et_demand_confirm_income_winking_start_money, 
        "field 'mEtStartMoney'", EditText.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_winking_all, 
        "field 'mTvAll'", TextView.class);
    target.mTvBalanceDesc = Utils.findRequiredViewAsType(source,
        R.id.tv_demand_confirm_income_winking_balance_desc, 
        "field 'mTvBalanceDesc'", TextView.class);
    target.mTvBalanceDescMoney = Utils.findRequiredViewAsType(source, 
        R.id.tv_demand_confirm_income_winking_balance_desc_money, 
        "field 'mTvBalanceDescMoney'", TextView.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_winking_recharge,
        "field 'mTvRecharge'", TextView.class);
    target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_demand_confirm_income_winking_refresh, 
        "field 'mIvRefresh'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_income_winking_desc, 
        "field 'mTvDesc'", TextView.class);
    target.mTvContract = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_winking_contract,
        "field 'mTvContract'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_winking_tips,
        "field 'mTvTips'", TextView.class);
  }

  /**
   * Can run only once: the second call finds target null and throws IllegalStateException.
   * Subclasses overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    WealthDemandConfirmIncomeWinkingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mBtnBuyNext = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvStartMoneyDesc = null;
    target.mEtStartMoney = null;
    target.mTvAll = null;
    target.mTvBalanceDesc = null;
    target.mTvBalanceDescMoney = null;
    target.mTvRecharge = null;
    target.mIvRefresh = null;
    target.mTvDesc = null;
    target.mTvContract = null;
    target.mTvTips = null;
  }
}
