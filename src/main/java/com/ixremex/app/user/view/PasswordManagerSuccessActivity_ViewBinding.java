/*
 * Binds PasswordManagerSuccessActivity's five view fields from a layout and attaches click
 * handling to the return arrow and the acknowledge button. Those two views are also kept in this
 * binding's own fields so unbind can remove the listeners it set; the other three views are only
 * looked up and cast. Each click goes through a DebouncingOnClickListener into the activity's
 * single onClick, which tells the two views apart by id.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class PasswordManagerSuccessActivity_ViewBinding implements Unbinder {
  private PasswordManagerSuccessActivity target;

  /**
   * Held only so unbind can detach this view's listener; the activity's own field is nulled
   * separately.
   */
  private View ivTitleReturnView;

  private View tvChangePasswordKnowView;

  @UiThread
  public PasswordManagerSuccessActivity_ViewBinding(PasswordManagerSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup is split into findRequiredView and castView because the untyped view is needed
    // for the field, for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView = view;
    // DebouncingOnClickListener ignores a click that closely follows an earlier one, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChangePasswordDialog = Utils.findRequiredViewAsType(source, R.id.tv_change_password_dialog, "field 'tvChangePasswordDialog'", TextView.class);
    target.tvChangePasswordDialogSmall = Utils.findRequiredViewAsType(source, R.id.tv_change_password_dialog_small, "field 'tvChangePasswordDialogSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_password_know, "field 'tvChangePasswordKnow' and method 'onClick'");
    target.tvChangePasswordKnow = Utils.castView(view, R.id.tv_change_password_know, "field 'tvChangePasswordKnow'", TextView.class);
    tvChangePasswordKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordManagerSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.tvChangePasswordDialog = null;
    target.tvChangePasswordDialogSmall = null;
    target.tvChangePasswordKnow = null;

    // Removing the listeners means a later click can no longer call onClick on the released
    // activity.
    ivTitleReturnView.setOnClickListener(null);
    ivTitleReturnView = null;
    tvChangePasswordKnowView.setOnClickListener(null);
    tvChangePasswordKnowView = null;
  }
}
