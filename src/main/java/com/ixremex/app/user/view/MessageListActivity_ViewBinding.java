/*
 * Binds MessageListActivity's views from a root view and clears them again. The constructor looks
 * up each required view by id, casts it into the activity's fields, and attaches debounced click
 * handlers to the return icon and the right title text; both handlers forward to target.onClick.
 * The two clickable views are also kept in fields so that unbind, which may run only once, can
 * remove their listeners and drop every reference.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private MessageListActivity target;

  private View ivTitleReturnView;

  private View tvTitleRightView;

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views cannot bind.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvMessageList'", RecyclerView.class);
    target.rfMessageListRefresh = Utils.findRequiredViewAsType(source, R.id.rf_message_list_refresh, "field 'rfMessageListRefresh'", BGARefreshLayout.class);
    target.mMessageEmpty = Utils.findRequiredViewAsType(source, R.id.ll_messagelist_empty, "field 'mMessageEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call throws instead
    // of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rvMessageList = null;
    target.rfMessageListRefresh = null;
    target.mMessageEmpty = null;

    ivTitleReturnView.setOnClickListener(null);
    ivTitleReturnView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
