/*
 * Binds the four text views and one image view of a trading record row to
 * CurrentTradingRecordRecyclerViewAdapter.MyViewHolder, and unbind nulls those five fields again.
 * Each lookup resolves the view by id in the row layout and checks its type.
 */
package com.ixremex.app.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class CurrentTradingRecordRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private CurrentTradingRecordRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public CurrentTradingRecordRecyclerViewAdapter$MyViewHolder_ViewBinding(CurrentTradingRecordRecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_trading_record_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_trading_record_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_trading_record_money, "field 'mTvMoney'", TextView.class);
    // rightImageView must be an ImageView. A view of any other type with this id makes the lookup
    // throw.
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.iv_trading_record_iv1, "field 'rightImageView'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_trading_record_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentTradingRecordRecyclerViewAdapter.MyViewHolder target = this.target;
    // The binding can be cleared once; calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.rightImageView = null;
    target.mTvStatus = null;
  }
}
