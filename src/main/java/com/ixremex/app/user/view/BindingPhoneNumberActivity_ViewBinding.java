/*
 * Connects BindingPhoneNumberActivity's annotated fields to the views of an inflated layout. It
 * also routes clicks on four of those views to the activity's onClick. The constructor does the
 * wiring and unbind undoes it, and unbind may run only once per binding.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class BindingPhoneNumberActivity_ViewBinding implements Unbinder {
  private BindingPhoneNumberActivity target;

  private View viewBinding;

  private View viewTitleReturn;

  private View viewBindingGetcode;

  private View viewImageCode;

  /**
   * Each lookup requires the view id to exist and have the expected type. The get-code label, bind
   * button, return icon and captcha image are kept in fields so that unbind can detach their
   * listeners.
   */
  @UiThread
  public BindingPhoneNumberActivity_ViewBinding(final BindingPhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.etBindingPhone = Utils.findRequiredViewAsType(source, R.id.et_binding_phone, "field 'etBindingPhone'", ClearEditText.class);
    target.etBindingCode = Utils.findRequiredViewAsType(source, R.id.et_binding_code, "field 'etBindingCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_binding_getcode, "field 'TVBindingGetcode' and method 'onClick'");
    target.TVBindingGetcode = Utils.castView(view, R.id.tv_binding_getcode, "field 'TVBindingGetcode'", TextView.class);
    viewBindingGetcode = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another one. A
    // quick double tap on get-code therefore sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tvBinding' and method 'onClick'");
    target.tvBinding = Utils.castView(view, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    viewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.iv_binding_phone_imgcode, "field 'ivImageCode' and method 'onClick'");
    target.ivImageCode = Utils.castView(view, R.id.iv_binding_phone_imgcode, "field 'ivImageCode'", ImageView.class);
    viewImageCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.et_binding_phone_imgcode, "field 'etImageCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneNumberActivity target = this.target;
    // A second unbind call finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindingPhone = null;
    target.etBindingCode = null;
    target.TVBindingGetcode = null;
    target.tvBinding = null;
    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.ivImageCode = null;
    target.etImageCode = null;

    // Removing each listener stops a late click from calling onClick on an activity whose views
    // were just set to null.
    viewBindingGetcode.setOnClickListener(null);
    viewBindingGetcode = null;
    viewBinding.setOnClickListener(null);
    viewBinding = null;
    viewTitleReturn.setOnClickListener(null);
    viewTitleReturn = null;
    viewImageCode.setOnClickListener(null);
    viewImageCode = null;
  }
}
