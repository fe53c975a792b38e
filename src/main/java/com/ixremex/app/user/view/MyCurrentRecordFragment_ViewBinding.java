/*
 * Looks up the fragment's RecyclerView and BGARefreshLayout in the given source view, stores them
 * in its fields, and clears them again on unbind.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;

public class MyCurrentRecordFragment_ViewBinding implements Unbinder {
  private MyCurrentRecordFragment target;

  /**
   * Both lookups are required: a missing id, or a view of another class, throws an exception that
   * names the field.
   */
  @UiThread
  public MyCurrentRecordFragment_ViewBinding(MyCurrentRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_trading_record_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_trading_record_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  /**
   * Nulls target first, so a second unbind throws IllegalStateException rather than clearing the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCurrentRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
