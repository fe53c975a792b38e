/*
 * Binds HfaxDepositoryDialog's four view fields from the dialog's content and wires the open
 * button and the close icon to its onViewClicked method. unbind reverses this by nulling the
 * fields and removing both click listeners, and it throws if called twice.
 */
package com.ixremex.app.wealth.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class HfaxDepositoryDialog_ViewBinding implements Unbinder {
  private HfaxDepositoryDialog target;

  /**
   * Kept so unbind can detach the listeners after the target's fields are cleared.
   */
  private View openView;

  private View closeView;

  @UiThread
  public HfaxDepositoryDialog_ViewBinding(final HfaxDepositoryDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_depository_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_depository_content, "field 'mTvContent'", TextView.class);
    // The view is looked up once and used for both the field and the listener; castView throws if
    // it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_depository_open, "field 'mBtnOpen' and method 'onViewClicked'");
    target.mBtnOpen = Utils.castView(view, R.id.btn_depository_open, "field 'mBtnOpen'", Button.class);
    openView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_depository_dialog_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_depository_dialog_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HfaxDepositoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mBtnOpen = null;
    target.mIvClose = null;

    // Removing the listener ends the anonymous listener's reference to the dialog.
    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
