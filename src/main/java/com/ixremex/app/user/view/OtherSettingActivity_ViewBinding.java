/*
 * Binds OtherSettingActivity's views and routes clicks on the back icon and the two setting rows
 * to its onClick. Each clickable view gets a DebouncingOnClickListener. That listener ignores
 * further clicks until a re-enable posted to the main thread runs, which keeps a double tap from
 * opening two screens. The clickable views are also kept in fields of their own, so unbind can
 * remove their listeners after the activity's fields are nulled. unbind may run only once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class OtherSettingActivity_ViewBinding implements Unbinder {
  private OtherSettingActivity target;
  /**
   * Kept apart from the activity's fields, which unbind nulls first, so the listeners can still be
   * detached afterwards.
   */
  private View viewTitleReturn;
  private View viewAddressBtn;
  private View viewEmailBtn;

  @UiThread
  public OtherSettingActivity_ViewBinding(OtherSettingActivity target, View source) {
    this.target = target;

    View view;
    // The text names both the field and the onClick method, so a missing view's error message
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    // Throws if the view found for this id is not an ImageView.
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    viewTitleReturn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click goes to the single onClick, which tells the three views apart by id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOtherSettingAddress = Utils.findRequiredViewAsType(source, R.id.tv_other_setting_address, "field 'tvOtherSettingAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_setting_address_btn, "field 'rlOtherSettingAddressBtn' and method 'onClick'");
    target.rlOtherSettingAddressBtn = Utils.castView(view, R.id.rl_other_setting_address_btn, "field 'rlOtherSettingAddressBtn'", RelativeLayout.class);
    viewAddressBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOtherSettingEmail = Utils.findRequiredViewAsType(source, R.id.tv_other_setting_email, "field 'tvOtherSettingEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_setting_email_btn, "field 'rlOtherSettingEmailBtn' and method 'onClick'");
    target.rlOtherSettingEmailBtn = Utils.castView(view, R.id.rl_other_setting_email_btn, "field 'rlOtherSettingEmailBtn'", RelativeLayout.class);
    viewEmailBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.tvOtherSettingAddress = null;
    target.rlOtherSettingAddressBtn = null;
    target.tvOtherSettingEmail = null;
    target.rlOtherSettingEmailBtn = null;

    // Removing the listeners drops the anonymous classes that capture target, after which the
    // views no longer reach the activity.
    viewTitleReturn.setOnClickListener(null);
    viewTitleReturn = null;
    viewAddressBtn.setOnClickListener(null);
    viewAddressBtn = null;
    viewEmailBtn.setOnClickListener(null);
    viewEmailBtn = null;
  }
}
