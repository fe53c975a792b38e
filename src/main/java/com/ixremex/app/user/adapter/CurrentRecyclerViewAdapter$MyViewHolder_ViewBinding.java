/*
 * Attaches the nine text views of a product row to CurrentRecyclerViewAdapter.MyViewHolder, and
 * detaches them again later. The constructor resolves each view by id from the row layout. The
 * adapter then writes balances and earnings into these fields and hangs its click handling on
 * mTvOut and mTvInto. unbind nulls the same nine fields, so the holder no longer references the
 * views.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class CurrentRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind. A null value marks that the bindings are
   * already gone.
   */
  private CurrentRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public CurrentRecyclerViewAdapter$MyViewHolder_ViewBinding(CurrentRecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view with this id that is not a TextView, raises an exception whose
    // message names the field given in the string argument.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_current_title, "field 'mTvTitle'", TextView.class);
    target.mTvOut = Utils.findRequiredViewAsType(source, R.id.tv_item_current_out, "field 'mTvOut'", TextView.class);
    target.mTvInto = Utils.findRequiredViewAsType(source, R.id.tv_item_current_into, "field 'mTvInto'", TextView.class);
    target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.tv_item_current_coins, "field 'mTvCoins'", TextView.class);
    target.mTvCoinsDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_current_coins_desc, "field 'mTvCoinsDesc'", TextView.class);
    target.mTvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_item_current_yesterday_income, "field 'mTvYesterdayIncome'", TextView.class);
    target.mTvYesterdayIncomeDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_current_yesterday_income_desc, "field 'mTvYesterdayIncomeDesc'", TextView.class);
    target.mTvAccumulatedEarnings = Utils.findRequiredViewAsType(source, R.id.tv_item_current_accumulated_earnings, "field 'mTvAccumulatedEarnings'", TextView.class);
    target.mTvAccumulatedEarningsDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_current_accumulated_earnings_desc, "field 'mTvAccumulatedEarningsDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentRecyclerViewAdapter.MyViewHolder target = this.target;
    // Only one unbind per binding is allowed. The second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvOut = null;
    target.mTvInto = null;
    target.mTvCoins = null;
    target.mTvCoinsDesc = null;
    target.mTvYesterdayIncome = null;
    target.mTvYesterdayIncomeDesc = null;
    target.mTvAccumulatedEarnings = null;
    target.mTvAccumulatedEarningsDesc = null;
  }
}
