/*
 * Connects the processing activity's annotated fields to views under a given layout root and later
 * releases them. The constructor looks up all six views once and stores the target; unbind nulls
 * every field and the stored target, so it can run only once per binding.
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

public class WealthDemandConfirmIncomProcessingActivity_ViewBinding implements Unbinder {
  private WealthDemandConfirmIncomProcessingActivity target;

  @UiThread
  public WealthDemandConfirmIncomProcessingActivity_ViewBinding(
      WealthDemandConfirmIncomProcessingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // type, and the quoted field name is used in that error message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_processing_back, "field 'mTvBack'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_processing_tips, "field 'mTvTips'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_processing_next, "field 'mTvNext'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRealTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_demand_confirm_income_processing_title, "field 'mRealTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthDemandConfirmIncomProcessingActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTips = null;
    target.mTvNext = null;
    target.mTvTitle = null;
    target.mRealTvTitle = null;
    target.mIvBack = null;
  }
}
