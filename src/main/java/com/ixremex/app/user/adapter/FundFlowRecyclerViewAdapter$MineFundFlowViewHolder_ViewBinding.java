/*
 * Fills the five view fields of a fund-flow row holder from the row's inflated layout, then clears
 * them again in unbind. The constructor must run first: unbind works once, and a second call finds
 * the target already null and throws.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class FundFlowRecyclerViewAdapter$MineFundFlowViewHolder_ViewBinding implements Unbinder {
  private FundFlowRecyclerViewAdapter.MineFundFlowViewHolder target;

  @UiThread
  public FundFlowRecyclerViewAdapter$MineFundFlowViewHolder_ViewBinding(FundFlowRecyclerViewAdapter.MineFundFlowViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at bind time if the row layout lacks the id or holds a different
    // view type, so a layout change surfaces here rather than as a later null field.
    target.mTvFundFlowAvalbl = Utils.findRequiredViewAsType(source, R.id.tv_item_fund_flow_avalbl, "field 'mTvFundFlowAvalbl'", TextView.class);
    target.mTvFundFlowCoctam = Utils.findRequiredViewAsType(source, R.id.tv_item_fund_flow_coctam, "field 'mTvFundFlowCoctam'", TextView.class);
    target.mTvFundFlowOprttp = Utils.findRequiredViewAsType(source, R.id.tv_item_fund_flow_oprttp, "field 'mTvFundFlowOprttp'", TextView.class);
    target.mTvFundFlowTrastm = Utils.findRequiredViewAsType(source, R.id.tv_item_fund_flow_trastm, "field 'mTvFundFlowTrastm'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.v_fundflow_item_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FundFlowRecyclerViewAdapter.MineFundFlowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so a repeated unbind hits the check
    // above instead of clearing twice.
    this.target = null;

    target.mTvFundFlowAvalbl = null;
    target.mTvFundFlowCoctam = null;
    target.mTvFundFlowOprttp = null;
    target.mTvFundFlowTrastm = null;
    target.mLine = null;
  }
}
