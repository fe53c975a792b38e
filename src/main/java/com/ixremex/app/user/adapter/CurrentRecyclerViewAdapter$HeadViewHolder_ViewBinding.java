/*
 * Connects the six text views of the header row to the fields of
 * CurrentRecyclerViewAdapter.HeadViewHolder, and disconnects them again later. The constructor
 * looks up each view by its resource id in the inflated header layout. unbind releases the same
 * six fields. The holder's own constructor starts this binding through ButterKnife.bind.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class CurrentRecyclerViewAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set by the constructor and becomes null after unbind, which is
   * how a repeated unbind call is detected.
   */
  private CurrentRecyclerViewAdapter.HeadViewHolder target;

  @UiThread
  public CurrentRecyclerViewAdapter$HeadViewHolder_ViewBinding(CurrentRecyclerViewAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not a TextView, so the header layout must contain all six ids.
    target.mTvAssets = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_current_holding_assets, "field 'mTvAssets'", TextView.class);
    target.mTvAssetsDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_current_holding_assets_desc, "field 'mTvAssetsDesc'", TextView.class);
    target.mTvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_current_yesterday_income, "field 'mTvYesterdayIncome'", TextView.class);
    target.mTvYesterdayIncomeDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_current_yesterday_income_desc, "field 'mTvYesterdayIncomeDesc'", TextView.class);
    target.mTvAccumulatedEarnings = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_current_accumulated_earnings, "field 'mTvAccumulatedEarnings'", TextView.class);
    target.mTvAccumulatedEarningsDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_current_accumulated_earnings_desc, "field 'mTvAccumulatedEarningsDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentRecyclerViewAdapter.HeadViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAssets = null;
    target.mTvAssetsDesc = null;
    target.mTvYesterdayIncome = null;
    target.mTvYesterdayIncomeDesc = null;
    target.mTvAccumulatedEarnings = null;
    target.mTvAccumulatedEarningsDesc = null;
  }
}
