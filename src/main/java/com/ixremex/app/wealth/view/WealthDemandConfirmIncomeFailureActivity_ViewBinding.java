/*
 * Connects the failure activity's annotated fields to views under a given layout root and later
 * releases them. The constructor looks up all seven views once and keeps the target; unbind clears
 * every field and the stored target, so each binding can be unbound only once.
 */
package com.ixremex.app.wealth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class WealthDemandConfirmIncomeFailureActivity_ViewBinding implements Unbinder {
  private WealthDemandConfirmIncomeFailureActivity target;

  @UiThread
  public WealthDemandConfirmIncomeFailureActivity_ViewBinding(
      WealthDemandConfirmIncomeFailureActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // naming the quoted field in the error.
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_failure_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_failure_back, "field 'mTvBack'", TextView.class);
    target.mTvAgain = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_failure_again, "field 'mTvAgain'", TextView.class);
    target.mErrorDes = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_failure_des, "field 'mErrorDes'", TextView.class);
    target.mErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_failure_msg, "field 'mErrorMsg'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'mIvTitleReturn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthDemandConfirmIncomeFailureActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding onto views after unbinding.
    target.mTvPhoneNum = null;
    target.mTvBack = null;
    target.mTvAgain = null;
    target.mErrorDes = null;
    target.mErrorMsg = null;
    target.mTvTitle = null;
    target.mIvTitleReturn = null;
  }
}
