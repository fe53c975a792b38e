/*
 * Binds DredgeDepositSettingActivity's views: six activity fields, plus five click targets that
 * all forward to the activity's onClick. The title-return icon is both a field and a click target,
 * while the four setting rows only receive listeners. unbind clears the fields and detaches every
 * listener, and a second call throws.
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

public class DredgeDepositSettingActivity_ViewBinding implements Unbinder {
  private DredgeDepositSettingActivity target;

  /**
   * These View references exist only so unbind can remove the listeners, because four of the five
   * clickable views have no activity field.
   */
  private View ivTitleReturnView;

  private View realnameApproveView;

  private View bankManageView;

  private View dealView;

  private View riskAppraisalView;

  @UiThread
  public DredgeDepositSettingActivity_ViewBinding(final DredgeDepositSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvUsersettingRealnameApprove = Utils.findRequiredViewAsType(source, R.id.tv_usersetting_realname_approve, "field 'tvUsersettingRealnameApprove'", TextView.class);
    target.tvUsersettingBankBinding = Utils.findRequiredViewAsType(source, R.id.tv_usersetting_bank_binding, "field 'tvUsersettingBankBinding'", TextView.class);
    target.tvUsersettingAppraisalResult = Utils.findRequiredViewAsType(source, R.id.tv_usersetting_appraisal_result, "field 'tvUsersettingAppraisalResult'", TextView.class);
    // The title-return icon is looked up once, then used both as the ivTitleReturn field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTVResetTradersPassword = Utils.findRequiredViewAsType(source, R.id.tv_dredge_deposit_setting_deal, "field 'mTVResetTradersPassword'", TextView.class);
    // The row itself is never stored on the activity, but findRequiredView still fails if the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rl_usersetting_realname_approve, "method 'onClick'");
    realnameApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usersetting_bank_manage, "method 'onClick'");
    bankManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dredge_deposit_setting_deal, "method 'onClick'");
    dealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usersetting_risk_appraisal, "method 'onClick'");
    riskAppraisalView = view;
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
    DredgeDepositSettingActivity target = this.target;
    // The null target is the marker that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six activity fields are nulled, which drops the activity's hold on the view hierarchy.
    target.tvUsersettingRealnameApprove = null;
    target.tvUsersettingBankBinding = null;
    target.tvUsersettingAppraisalResult = null;
    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.mTVResetTradersPassword = null;

    // Each listener captures the activity, so each one is detached before its view reference is
    // cleared.
    ivTitleReturnView.setOnClickListener(null);
    ivTitleReturnView = null;
    realnameApproveView.setOnClickListener(null);
    realnameApproveView = null;
    bankManageView.setOnClickListener(null);
    bankManageView = null;
    dealView.setOnClickListener(null);
    dealView = null;
    riskAppraisalView.setOnClickListener(null);
    riskAppraisalView = null;
  }
}
