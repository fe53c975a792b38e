/*
 * Connects SetAddressActivity to its layout. Each view is found by id, cast and stored in the
 * activity's field, and the back button, the submit button and the address row forward clicks to
 * onClick. The address row has no activity field and is found only for its click. It is held here
 * with the other two clickable views so that unbind can detach all three. unbind clears fields and
 * listeners once, and calling it again throws.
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

public class SetAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings are already
   * released.
   */
  private SetAddressActivity target;

  private View titleReturnView;

  private View commitButtonView;

  private View selectAddressView;

  @UiThread
  public SetAddressActivity_ViewBinding(final SetAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    this.titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAddresssSetting = Utils.findRequiredViewAsType(source, R.id.et_addresss_setting, "field 'etAddresssSetting'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_setting_commite, "field 'tvAddressSettingCommite' and method 'onClick'");
    target.tvAddressSettingCommite = Utils.castView(view, R.id.tv_address_setting_commite, "field 'tvAddressSettingCommite'", TextView.class);
    this.commitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'mSelectAddress'", TextView.class);
    // The description names only the method because the row is bound for its click alone and fills
    // no field.
    view = Utils.findRequiredView(source, R.id.rl_select_address, "method 'onClick'");
    this.selectAddressView = view;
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
    SetAddressActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.etAddresssSetting = null;
    target.tvAddressSettingCommite = null;
    target.mSelectAddress = null;

    // Detaching the three listeners stops the views from calling back into the activity after
    // unbind.
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
  }
}
