/*
 * Connects UserSettingActivity's annotated fields and its onClick method to the views of an
 * inflated layout, as ButterKnife bindings do. The constructor finds each required view in source
 * and casts it into the activity's field. For the seven clickable ids it attaches a
 * DebouncingOnClickListener that forwards to target.onClick. It keeps its own reference to each
 * clickable view so unbind can detach those listeners later. unbind may run only once: it sets
 * target to null, and a second call throws.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private UserSettingActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other View fields below serve
   * the same purpose.
   */
  private View loginPasswordView;

  private View changeLockView;

  private View titleReturnView;

  private View logoutView;

  private View dredgeView;

  private View fundView;

  private View otherView;

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from source, so a
    // layout without this view fails here at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.rl_passwordmanage_login, "field 'rlPasswordmanageLogin' and method 'onClick'");
    target.rlPasswordmanageLogin = Utils.castView(view, R.id.rl_passwordmanage_login, "field 'rlPasswordmanageLogin'", RelativeLayout.class);
    loginPasswordView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_passwordmanage_change_lockview, "field 'llPasswordmanageChangeLockview' and method 'onClick'");
    target.llPasswordmanageChangeLockview = Utils.castView(view, R.id.ll_passwordmanage_change_lockview, "field 'llPasswordmanageChangeLockview'", LinearLayout.class);
    changeLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are not clickable here, so they are only cast and stored in their fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSwitchGestureLock = Utils.findRequiredViewAsType(source, R.id.switch_gesture_lock, "field 'mSwitchGestureLock'", Switch.class);
    target.llFingerPrintLayout = Utils.findRequiredViewAsType(source, R.id.ll_finger_print_layout, "field 'llFingerPrintLayout'", LinearLayout.class);
    target.mSwitchFingerPrint = Utils.findRequiredViewAsType(source, R.id.switch_finger_print, "field 'mSwitchFingerPrint'", Switch.class);
    // The logout view and the three rows after it have no field in the activity; only their click
    // listener is wired.
    view = Utils.findRequiredView(source, R.id.tv_usersetting_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usersetting_dredge, "method 'onClick'");
    dredgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usersetting_fund, "method 'onClick'");
    fundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usersetting_other, "method 'onClick'");
    otherView = view;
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
    UserSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the cleared view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbinding.
    target.rlPasswordmanageLogin = null;
    target.llPasswordmanageChangeLockview = null;
    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.mSwitchGestureLock = null;
    target.llFingerPrintLayout = null;
    target.mSwitchFingerPrint = null;

    // Removing each listener breaks the link from the view back to this binding and its activity
    // before the reference is dropped.
    loginPasswordView.setOnClickListener(null);
    loginPasswordView = null;
    changeLockView.setOnClickListener(null);
    changeLockView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    dredgeView.setOnClickListener(null);
    dredgeView = null;
    fundView.setOnClickListener(null);
    fundView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
