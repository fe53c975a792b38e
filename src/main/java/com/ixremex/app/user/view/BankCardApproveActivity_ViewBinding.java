/*
 * Binds each annotated view of BankCardApproveActivity from a source hierarchy into the activity's
 * fields, and sends clicks on the return icon, right title icon, get-code text and commit text to
 * the activity's onClick(View), which switches on the view ID. Four view references are held so
 * that unbind can detach those listeners after nulling the twelve fields. Between unbind and a new
 * binding, the activity's view fields are null.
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

public class BankCardApproveActivity_ViewBinding implements Unbinder {
  private BankCardApproveActivity target;

  /**
   * Each of these four fields keeps one clickable view purely so unbind can remove its listener.
   */
  private View returnView;

  private View rightView;

  private View getCodeView;

  private View commitView;

  @UiThread
  public BankCardApproveActivity_ViewBinding(BankCardApproveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the ID is missing, so a layout
    // lacking any of these views breaks at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    returnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on commit or
    // get-code reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same onClick(View) and pass the clicked view, whose ID picks
        // the action.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBankcardApproveUsername = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_approve_username, "field 'tvBankcardApproveUsername'", TextView.class);
    target.ivBankcardApproveBanklogo = Utils.findRequiredViewAsType(source, R.id.iv_bankcard_approve_banklogo, "field 'ivBankcardApproveBanklogo'", ImageView.class);
    target.tvBankcardApproveBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_approve_bankname, "field 'tvBankcardApproveBankname'", TextView.class);
    target.tvBankcardApproveBanknumber = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_approve_banknumber, "field 'tvBankcardApproveBanknumber'", TextView.class);
    target.tvBankcardApproveBankquota = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_approve_bankquota, "field 'tvBankcardApproveBankquota'", TextView.class);
    target.etBankcardApprovePhone = Utils.findRequiredViewAsType(source, R.id.et_bankcard_approve_phone, "field 'etBankcardApprovePhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bankcard_approve_getcode, "field 'tvBankcardApproveGetcode' and method 'onClick'");
    target.tvBankcardApproveGetcode = Utils.castView(view, R.id.tv_bankcard_approve_getcode, "field 'tvBankcardApproveGetcode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etBankcardApproveCode = Utils.findRequiredViewAsType(source, R.id.et_bankcard_approve_code, "field 'etBankcardApproveCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bankcard_approve_commit, "field 'tvBankcardApproveCommit' and method 'onClick'");
    target.tvBankcardApproveCommit = Utils.castView(view, R.id.tv_bankcard_approve_commit, "field 'tvBankcardApproveCommit'", TextView.class);
    commitView = view;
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
    BankCardApproveActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvBankcardApproveUsername = null;
    target.ivBankcardApproveBanklogo = null;
    target.tvBankcardApproveBankname = null;
    target.tvBankcardApproveBanknumber = null;
    target.tvBankcardApproveBankquota = null;
    target.etBankcardApprovePhone = null;
    target.tvBankcardApproveGetcode = null;
    target.etBankcardApproveCode = null;
    target.tvBankcardApproveCommit = null;

    // The listeners hold the target captured by the constructor, so they are removed here to stop
    // clicks reaching an activity whose fields are already null.
    returnView.setOnClickListener(null);
    returnView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
