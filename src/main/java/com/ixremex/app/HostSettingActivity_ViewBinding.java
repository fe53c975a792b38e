/*
 * Connects HostSettingActivity to its layout. The constructor looks up each view by id in the
 * source view and stores it in the matching activity field. It then attaches click listeners to
 * three views, and all of them call the activity's onClick. unbind reverses this by clearing the
 * fields and listeners, and it may be called only once.
 */
package com.ixremex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.user.view.ClearEditText;

public class HostSettingActivity_ViewBinding implements Unbinder {
  private HostSettingActivity target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  private View sureView;

  private View spinnerClearView;

  private View resetFavorableView;

  @UiThread
  public HostSettingActivity_ViewBinding(final HostSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all of these ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.host = Utils.findRequiredViewAsType(source, R.id.host, "field 'host'", ClearEditText.class);
    target.etAuto = Utils.findRequiredViewAsType(source, R.id.et_auto, "field 'etAuto'", ClearEditText.class);
    target.etBg = Utils.findRequiredViewAsType(source, R.id.et_bg, "field 'etBg'", ClearEditText.class);
    target.etInterval = Utils.findRequiredViewAsType(source, R.id.et_interval, "field 'etInterval'", ClearEditText.class);
    target.mEnvTitle = Utils.findRequiredViewAsType(source, R.id.env_title, "field 'mEnvTitle'", TextView.class);
    target.mCbDebug = Utils.findRequiredViewAsType(source, R.id.hfax_debubg, "field 'mCbDebug'", CheckBox.class);
    target.mCbLogFloat = Utils.findRequiredViewAsType(source, R.id.hfax_log_float, "field 'mCbLogFloat'", CheckBox.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    target.mSpUrlHistory = Utils.findRequiredViewAsType(source, R.id.spinner_url_history, "field 'mSpUrlHistory'", AppCompatSpinner.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_host_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    sureView = view;
    // The debouncing wrapper drops a repeat click that arrives while the previous one is still
    // being dispatched, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_favorable, "method 'onClick'");
    resetFavorableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spinner_clear, "method 'onClick'");
    spinnerClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before anything else, so a second unbind hits the null check and
    // throws.
    HostSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the views.
    target.back = null;
    target.tvTitle = null;
    target.host = null;
    target.etAuto = null;
    target.etBg = null;
    target.etInterval = null;
    target.mEnvTitle = null;
    target.mCbDebug = null;
    target.mCbLogFloat = null;
    target.mRvAddress = null;
    target.mSpUrlHistory = null;
    target.mTvVersion = null;

    // Removing the listeners breaks the views' references back to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    resetFavorableView.setOnClickListener(null);
    resetFavorableView = null;
    spinnerClearView.setOnClickListener(null);
    spinnerClearView = null;
  }
}
