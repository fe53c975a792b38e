/*
 * Injects the five views of WealthDemandConfirmIncomeSucceedActivity from its layout into the
 * activity's @BindView fields, and clears them again in unbind, which can succeed only once. If
 * any id is missing from the layout or has the wrong view class, binding throws an exception
 * naming the field.
 */
package com.ixremex.app.wealth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class WealthDemandConfirmIncomeSucceedActivity_ViewBinding implements Unbinder {
  private WealthDemandConfirmIncomeSucceedActivity target;

  /**
   * Fills the fields that initView and initData read. Those fields stay null until this
   * constructor has run.
   */
  @UiThread
  public WealthDemandConfirmIncomeSucceedActivity_ViewBinding(
      WealthDemandConfirmIncomeSucceedActivity target, View source) {
    this.target = target;

    target.mRvTimeline = Utils.findRequiredViewAsType(source, R.id.rv_demand_confirm_income_succeed_timeline, "field 'mRvTimeline'", RecyclerView.class);
    target.mTvKonw = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_succeed_know, "field 'mTvKonw'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'mIvBack'", ImageView.class);
    target.mTvRealTitle = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_succeed_title, "field 'mTvRealTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthDemandConfirmIncomeSucceedActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTimeline = null;
    target.mTvKonw = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvRealTitle = null;
  }
}
