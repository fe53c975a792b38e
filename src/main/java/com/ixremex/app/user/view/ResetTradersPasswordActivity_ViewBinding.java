/*
 * Connects ResetTradersPasswordActivity to its layout. The constructor looks up each view by id
 * and stores it in the matching activity field. It routes clicks on the back, SMS and submit views
 * to the activity's onClick. Those three clickable views are also kept here, so unbind can remove
 * their listeners after clearing every activity field; unbind may run only once, because a second
 * call finds target null and throws.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class ResetTradersPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks bindings that are already
   * released.
   */
  private ResetTradersPasswordActivity target;

  /**
   * These clickable views are held only so that unbind can detach their listeners.
   */
  private View titleReturnView;

  private View resetButtonView;

  private View smsCodeButtonView;

  @UiThread
  public ResetTradersPasswordActivity_ViewBinding(final ResetTradersPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that includes this description when the layout lacks
    // the id, so a missing or renamed id fails as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    this.titleReturnView = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResetTraderspasswordPhone = Utils.findRequiredViewAsType(source, R.id.tv_reset_traderspassword_phone, "field 'tvResetTraderspasswordPhone'", TextView.class);
    target.etResetTraderspasswordSmscode = Utils.findRequiredViewAsType(source, R.id.et_reset_traderspassword_smscode, "field 'etResetTraderspasswordSmscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_traderspassword_smscode_btn, "field 'tvResetTraderspasswordSmscodeBtn' and method 'onClick'");
    target.tvResetTraderspasswordSmscodeBtn = Utils.castView(view, R.id.tv_reset_traderspassword_smscode_btn, "field 'tvResetTraderspasswordSmscodeBtn'", TextView.class);
    this.smsCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The user ID and new password fields are cast to ClearEditText, matching the type of the
    // activity's fields.
    target.etResetTraderspasswordUserid = Utils.findRequiredViewAsType(source, R.id.et_reset_traderspassword_userid, "field 'etResetTraderspasswordUserid'", ClearEditText.class);
    target.etResetTraderspasswordNew = Utils.findRequiredViewAsType(source, R.id.et_reset_traderspassword_new, "field 'etResetTraderspasswordNew'", ClearEditText.class);
    target.cbResetTraderspasswordShow = Utils.findRequiredViewAsType(source, R.id.cb_reset_traderspassword_show, "field 'cbResetTraderspasswordShow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_traderspassword_btn, "field 'tvResetTraderspasswordBtn' and method 'onClick'");
    target.tvResetTraderspasswordBtn = Utils.castView(view, R.id.tv_reset_traderspassword_btn, "field 'tvResetTraderspasswordBtn'", TextView.class);
    this.resetButtonView = view;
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
    ResetTradersPasswordActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind call fail
    // here, before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.tvResetTraderspasswordPhone = null;
    target.etResetTraderspasswordSmscode = null;
    target.tvResetTraderspasswordSmscodeBtn = null;
    target.etResetTraderspasswordUserid = null;
    target.etResetTraderspasswordNew = null;
    target.cbResetTraderspasswordShow = null;
    target.tvResetTraderspasswordBtn = null;

    // Removing the listeners means the views no longer reach the activity through target.onClick.
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    smsCodeButtonView.setOnClickListener(null);
    smsCodeButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
