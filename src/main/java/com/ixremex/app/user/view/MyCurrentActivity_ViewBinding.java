/*
 * Connects MyCurrentActivity's title bar, list and refresh layout to its fields by id. Clicks on
 * the return icon and on the right-hand title text both go to onClick(View), whose switch on the
 * view id tells them apart. The two clickable views are also kept here so that unbind can detach
 * their listeners after clearing the activity's fields. A second unbind throws because target is
 * already null.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;

public class MyCurrentActivity_ViewBinding implements Unbinder {
  private MyCurrentActivity target;

  private View ivTitleReturnView2131755233;

  /**
   * Kept so that unbind can remove the listener after tvTitleRight on the activity has been
   * nulled.
   */
  private View tvTitleRightView2131755735;

  @UiThread
  public MyCurrentActivity_ViewBinding(MyCurrentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same view both fills tvTitleRight and receives the listener, so a missing or wrongly
    // typed view fails here.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView2131755735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_current_product_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Non-clickable views are looked up and cast in one step, with no listener and no extra field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_mine_current_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCurrentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that any later unbind throws instead of clearing fields twice.
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    ivTitleReturnView2131755233.setOnClickListener(null);
    ivTitleReturnView2131755233 = null;
    // Detaching the listener lets the view drop its reference to the activity.
    tvTitleRightView2131755735.setOnClickListener(null);
    tvTitleRightView2131755735 = null;
  }
}
