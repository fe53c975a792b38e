/*
 * Connects the views of an InputTradePasswordActivity to its fields by resource id, and later cuts
 * those links, following the ButterKnife Unbinder contract. The constructor looks up each view
 * under the given source view and casts it to the field's type. unbind drops the target reference
 * and nulls each field, so the binding no longer holds the activity's view tree. The layout must
 * already be inflated when the constructor runs, and unbind can succeed only once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.widget.LoadingView;

public class InputTradePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private InputTradePasswordActivity target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type. The quoted
   * field name appears in that error. So removing or retyping one of these ids in the layout makes
   * construction fail instead of leaving a null field.
   */
  @UiThread
  public InputTradePasswordActivity_ViewBinding(InputTradePasswordActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Both password inputs are bound as ClearEditText from this package, so the layout must
    // declare that class for et_trade_password and et_set_trade_password.
    target.etTradePassword = Utils.findRequiredViewAsType(source, R.id.et_trade_password, "field 'etTradePassword'", ClearEditText.class);
    target.cbPasswordShow = Utils.findRequiredViewAsType(source, R.id.cb_password_show, "field 'cbPasswordShow'", CheckBox.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    // Several ids differ from their field names, such as tv_input_trade_forgetpassword, root,
    // content and the pwd_lock_* buttons. Matching is by id only, so renaming a field does not
    // require a layout change.
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_input_trade_forgetpassword, "field 'forgetPassword'", TextView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_trade_layout, "field 'mInputLayout'", LinearLayout.class);
    target.tvSetTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_title, "field 'tvSetTitle'", TextView.class);
    target.etSetTradePassword = Utils.findRequiredViewAsType(source, R.id.et_set_trade_password, "field 'etSetTradePassword'", ClearEditText.class);
    target.cbSetPasswordShow = Utils.findRequiredViewAsType(source, R.id.cb_set_password_show, "field 'cbSetPasswordShow'", CheckBox.class);
    target.setCancel = Utils.findRequiredViewAsType(source, R.id.set_cancel, "field 'setCancel'", TextView.class);
    target.setSure = Utils.findRequiredViewAsType(source, R.id.set_sure, "field 'setSure'", TextView.class);
    target.llSetTradeLayout = Utils.findRequiredViewAsType(source, R.id.ll_set_trade_layout, "field 'llSetTradeLayout'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoading'", LoadingView.class);
    target.setSucSure = Utils.findRequiredViewAsType(source, R.id.set_suc_sure, "field 'setSucSure'", TextView.class);
    target.llSetTradeSucLayout = Utils.findRequiredViewAsType(source, R.id.ll_set_trade_suc_layout, "field 'llSetTradeSucLayout'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.llTradePwdLockLayout = Utils.findRequiredViewAsType(source, R.id.ll_trade_pwd_lock_layout, "field 'llTradePwdLockLayout'", LinearLayout.class);
    target.lockCancel = Utils.findRequiredViewAsType(source, R.id.pwd_lock_cancel, "field 'lockCancel'", TextView.class);
    target.lockSure = Utils.findRequiredViewAsType(source, R.id.pwd_lock_sure, "field 'lockSure'", TextView.class);
    target.lockMessage = Utils.findRequiredViewAsType(source, R.id.lock_message, "field 'lockMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputTradePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound. A field added to the constructor needs
    // a matching line here, or the activity keeps that view after unbinding.
    target.tvTitle = null;
    target.etTradePassword = null;
    target.cbPasswordShow = null;
    target.cancel = null;
    target.sure = null;
    target.forgetPassword = null;
    target.mInputLayout = null;
    target.tvSetTitle = null;
    target.etSetTradePassword = null;
    target.cbSetPasswordShow = null;
    target.setCancel = null;
    target.setSure = null;
    target.llSetTradeLayout = null;
    target.mLoading = null;
    target.setSucSure = null;
    target.llSetTradeSucLayout = null;
    target.mRootView = null;
    target.mContent = null;
    target.llTradePwdLockLayout = null;
    target.lockCancel = null;
    target.lockSure = null;
    target.lockMessage = null;
  }
}
