/*
 * Connects BindingBankCardActivity's fields to views found in the given root view, and wires seven
 * clickable views to its onClick. For each id the constructor looks up the view, checks its type
 * and stores it in the activity's field. Every clickable view is also kept in a field here so that
 * unbind can remove its listener. unbind clears the activity's fields and listeners, and can run
 * only once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.user.widget.BankNameScrollView;

public class BindingBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks the bindings as already cleared.
   */
  private BindingBankCardActivity target;

  /**
   * These hold the clickable views so unbind can detach their listeners; the quota view is kept
   * only here, as the activity has no field for it.
   */
  private View ivTitleReturnView;
  private View ivTitleRightView;
  private View tvBindingBankcardNextView;
  private View mPickerShowView;
  private View mPickerCancleView;
  private View mPickerSureView;
  private View tvBindingBankcardQuotaView;

  @UiThread
  public BindingBankCardActivity_ViewBinding(BindingBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView = view;
    // Every clickable view forwards doClick to the same target.onClick, which tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no clicks are found and type-checked in one call, without a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBindingBankcardUser = Utils.findRequiredViewAsType(source, R.id.tv_binding_bankcard_user, "field 'tvBindingBankcardUser'", TextView.class);
    target.etBindingBankcardBanknumber = Utils.findRequiredViewAsType(source, R.id.et_binding_bankcard_banknumber, "field 'etBindingBankcardBanknumber'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_binding_bankcard_next, "field 'tvBindingBankcardNext' and method 'onClick'");
    target.tvBindingBankcardNext = Utils.castView(view, R.id.tv_binding_bankcard_next, "field 'tvBindingBankcardNext'", TextView.class);
    tvBindingBankcardNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBindingBankcardLogo = Utils.findRequiredViewAsType(source, R.id.iv_binding_bankcard_logo, "field 'ivBindingBankcardLogo'", ImageView.class);
    target.mBankCardSelectShow = Utils.findRequiredViewAsType(source, R.id.rl_bancard_select_show, "field 'mBankCardSelectShow'", RelativeLayout.class);
    target.mBindingBankCard = Utils.findRequiredViewAsType(source, R.id.rl_binding_bankcard, "field 'mBindingBankCard'", RelativeLayout.class);
    target.mBankCardQuota = Utils.findRequiredViewAsType(source, R.id.tv_binding_bankcard_bankquota, "field 'mBankCardQuota'", TextView.class);
    // The picker backdrop is clickable too, so tapping outside the list reaches onClick.
    view = Utils.findRequiredView(source, R.id.rl_picker_show, "field 'mPickerShow' and method 'onClick'");
    target.mPickerShow = Utils.castView(view, R.id.rl_picker_show, "field 'mPickerShow'", RelativeLayout.class);
    mPickerShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picker_cancle, "field 'mPickerCancle' and method 'onClick'");
    target.mPickerCancle = Utils.castView(view, R.id.tv_picker_cancle, "field 'mPickerCancle'", TextView.class);
    mPickerCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picker_sure, "field 'mPickerSure' and method 'onClick'");
    target.mPickerSure = Utils.castView(view, R.id.tv_picker_sure, "field 'mPickerSure'", TextView.class);
    mPickerSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.pickerview, "field 'mPickerView'", BankNameScrollView.class);
    // Bound only to the method: the view gets a listener, but no activity field is set.
    view = Utils.findRequiredView(source, R.id.tv_binding_bankcard_quota, "method 'onClick'");
    tvBindingBankcardQuotaView = view;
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
    // Copied to a local variable so the field can be cleared first, and the fields are then
    // reached through the copy.
    BindingBankCardActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so it no longer points at views of this layout.
    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvBindingBankcardUser = null;
    target.etBindingBankcardBanknumber = null;
    target.tvBindingBankcardNext = null;
    target.ivBindingBankcardLogo = null;
    target.mBankCardSelectShow = null;
    target.mBindingBankCard = null;
    target.mBankCardQuota = null;
    target.mPickerShow = null;
    target.mPickerCancle = null;
    target.mPickerSure = null;
    target.mPickerView = null;

    // Each listener is removed before its view is released, so the views stop calling the
    // activity's onClick.
    ivTitleReturnView.setOnClickListener(null);
    ivTitleReturnView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    tvBindingBankcardNextView.setOnClickListener(null);
    tvBindingBankcardNextView = null;
    mPickerShowView.setOnClickListener(null);
    mPickerShowView = null;
    mPickerCancleView.setOnClickListener(null);
    mPickerCancleView = null;
    mPickerSureView.setOnClickListener(null);
    mPickerSureView = null;
    tvBindingBankcardQuotaView.setOnClickListener(null);
    tvBindingBankcardQuotaView = null;
  }
}
