/*
 * Wires WithdrawResultActivity's annotated fields and click handler to views found under a given
 * root. The constructor looks up each required view by id and casts it into the matching target
 * field. For the seven clickable views, it also keeps the view in a field and sets a debouncing
 * listener that forwards to target.onClick. unbind() reverses this: it drops the target, nulls
 * every bound field and detaches the stored listeners, and it may run only once.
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

public class WithdrawResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private WithdrawResultActivity target;

  /**
   * Clickable views are kept here, separate from the target's fields, so unbind can still remove
   * their listeners after the target fields are nulled.
   */
  private View ivTitleReturnView;

  private View ivTitleRightView;

  private View progressBackContinueView;

  private View successKnowView;

  private View failPhoneView;

  private View failBackView;

  private View failTryView;

  /**
   * Marked to run on the UI thread, since it touches views and sets listeners.
   */
  @UiThread
  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the id is missing under
    // source, so every listed id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned, and also reports
    // the description on a mismatch.
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, then hands the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call.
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
    view = Utils.findRequiredView(source, R.id.tv_withdraw_progress_back_contiune, "field 'tvWithdrawProgressBackContiune' and method 'onClick'");
    target.tvWithdrawProgressBackContiune = Utils.castView(view, R.id.tv_withdraw_progress_back_contiune, "field 'tvWithdrawProgressBackContiune'", TextView.class);
    progressBackContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlWithdrawProgress = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_progress, "field 'rlWithdrawProgress'", RelativeLayout.class);
    target.tvWithdrawSuccessBeforeMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_before_money, "field 'tvWithdrawSuccessBeforeMoney'", TextView.class);
    target.tvWithdrawSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_money, "field 'tvWithdrawSuccessMoney'", TextView.class);
    target.tvWithdrawSuccessAfterMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_after_money, "field 'tvWithdrawSuccessAfterMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_success_know, "field 'tvWithdrawSuccessKnow' and method 'onClick'");
    target.tvWithdrawSuccessKnow = Utils.castView(view, R.id.tv_withdraw_success_know, "field 'tvWithdrawSuccessKnow'", TextView.class);
    successKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWithDrawSuccessTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_time, "field 'tvWithDrawSuccessTime'", TextView.class);
    target.rlWithdrawSuccess = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_success, "field 'rlWithdrawSuccess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_fail_phone, "field 'tvWithdrawFailPhone' and method 'onClick'");
    target.tvWithdrawFailPhone = Utils.castView(view, R.id.tv_withdraw_fail_phone, "field 'tvWithdrawFailPhone'", TextView.class);
    failPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_fail_back, "field 'tvWithdrawFailBack' and method 'onClick'");
    target.tvWithdrawFailBack = Utils.castView(view, R.id.tv_withdraw_fail_back, "field 'tvWithdrawFailBack'", TextView.class);
    failBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_fail_try, "field 'tvWithdrawFailTry' and method 'onClick'");
    target.tvWithdrawFailTry = Utils.castView(view, R.id.tv_withdraw_fail_try, "field 'tvWithdrawFailTry'", TextView.class);
    failTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlWithdrawFail = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_fail, "field 'rlWithdrawFail'", RelativeLayout.class);
    target.mWithDrawFailDialog = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fail_dialog, "field 'mWithDrawFailDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of running again.
    WithdrawResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvWithdrawProgressBackContiune = null;
    target.rlWithdrawProgress = null;
    target.tvWithdrawSuccessBeforeMoney = null;
    target.tvWithdrawSuccessMoney = null;
    target.tvWithdrawSuccessAfterMoney = null;
    target.tvWithdrawSuccessKnow = null;
    target.tvWithDrawSuccessTime = null;
    target.rlWithdrawSuccess = null;
    target.tvWithdrawFailPhone = null;
    target.tvWithdrawFailBack = null;
    target.tvWithdrawFailTry = null;
    target.rlWithdrawFail = null;
    target.mWithDrawFailDialog = null;

    // The stored views still hold the forwarding listeners, which reference the target, so each
    // listener is removed before the view reference is dropped.
    ivTitleReturnView.setOnClickListener(null);
    ivTitleReturnView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    progressBackContinueView.setOnClickListener(null);
    progressBackContinueView = null;
    successKnowView.setOnClickListener(null);
    successKnowView = null;
    failPhoneView.setOnClickListener(null);
    failPhoneView = null;
    failBackView.setOnClickListener(null);
    failBackView = null;
    failTryView.setOnClickListener(null);
    failTryView = null;
  }
}
