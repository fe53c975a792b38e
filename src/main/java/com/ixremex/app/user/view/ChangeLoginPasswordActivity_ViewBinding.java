/*
 * Connects ChangeLoginPasswordActivity's six annotated fields to views in the inflated layout.
 * Clicks on the return icon and the submit button are sent to the activity's onClick. unbind
 * reverses the wiring and may run only once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class ChangeLoginPasswordActivity_ViewBinding implements Unbinder {
  private ChangeLoginPasswordActivity target;

  private View viewTitleReturn;

  private View viewChangeLoginpasswordBtn;

  @UiThread
  public ChangeLoginPasswordActivity_ViewBinding(final ChangeLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The return icon and submit button are kept in fields so unbind can detach their listeners.
    // The other four views are only assigned to the target.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    viewTitleReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etChangeLoginpasswordOld = Utils.findRequiredViewAsType(source, R.id.et_change_loginpassword_old, "field 'etChangeLoginpasswordOld'", ClearEditText.class);
    target.etChangeLoginpasswordNew = Utils.findRequiredViewAsType(source, R.id.et_change_loginpassword_new, "field 'etChangeLoginpasswordNew'", ClearEditText.class);
    target.cbChangeLoginpasswordShow = Utils.findRequiredViewAsType(source, R.id.cb_change_loginpassword_show, "field 'cbChangeLoginpasswordShow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_change_loginpassword_btn, "field 'tvChangeLoginpasswordBtn' and method 'onClick'");
    target.tvChangeLoginpasswordBtn = Utils.castView(view, R.id.tv_change_loginpassword_btn, "field 'tvChangeLoginpasswordBtn'", TextView.class);
    viewChangeLoginpasswordBtn = view;
    // Debouncing drops a rapid second tap, so one tap on submit starts at most one password-change
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLoginPasswordActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.etChangeLoginpasswordOld = null;
    target.etChangeLoginpasswordNew = null;
    target.cbChangeLoginpasswordShow = null;
    target.tvChangeLoginpasswordBtn = null;

    viewTitleReturn.setOnClickListener(null);
    viewTitleReturn = null;
    viewChangeLoginpasswordBtn.setOnClickListener(null);
    viewChangeLoginpasswordBtn = null;
  }
}
