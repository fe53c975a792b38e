/*
 * Ties the account detail activity to its layout. The constructor resolves eleven view fields by
 * id (eight TextViews, the CeilingScroll and two plain Views) and fails on any missing one. It
 * then attaches debouncing listeners to six clickable views, and all of them forward to the
 * activity's single onClick, which branches on the view id. unbind clears the fields and the
 * listeners, and it may run only once per binding.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.widget.CeilingScroll;

public class AccountManagementDetailActivity_ViewBinding implements Unbinder {
  private AccountManagementDetailActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. profileView holds the ll_myp2p
   * view, which opens the holdings screen for the current type.
   */
  private View profileView;
  private View transferAccountsView;
  private View withdrawView;
  private View rechargeView;
  private View titleReturnView;
  private View capitalView;

  @UiThread
  public AccountManagementDetailActivity_ViewBinding(AccountManagementDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvInvAmountSum = Utils.findRequiredViewAsType(source, R.id.tv_invAmountSum, "field 'tvInvAmountSum'", TextView.class);
    target.tvTextInvAmountSum = Utils.findRequiredViewAsType(source, R.id.tv_text_invAmountSum, "field 'tvTextInvAmountSum'", TextView.class);
    target.tvProfitSum = Utils.findRequiredViewAsType(source, R.id.tv_profitSum, "field 'tvProfitSum'", TextView.class);
    target.tvTextProfitSum = Utils.findRequiredViewAsType(source, R.id.tv_text_profitSum, "field 'tvTextProfitSum'", TextView.class);
    target.tvAccuEarningSum = Utils.findRequiredViewAsType(source, R.id.tv_accuEarningSum, "field 'tvAccuEarningSum'", TextView.class);
    target.ceilingScroll = Utils.findRequiredViewAsType(source, R.id.ceiling_scroll, "field 'ceilingScroll'", CeilingScroll.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvThat = Utils.findRequiredViewAsType(source, R.id.tv_that, "field 'tvThat'", TextView.class);
    // rootTransfer and tvNon are bound as plain Views, because the activity only changes their
    // visibility.
    target.rootTransfer = Utils.findRequiredView(source, R.id.root_transfer, "field 'rootTransfer'");
    target.tvNon = Utils.findRequiredView(source, R.id.tv_non, "field 'tvNon'");
    View view;
    view = Utils.findRequiredView(source, R.id.ll_myp2p, "method 'onClick'");
    profileView = view;
    // Every listener forwards the clicked view itself, so onClick tells the six sources apart by
    // view id alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The transfer row leads to the two-type account check in the activity.
    view = Utils.findRequiredView(source, R.id.ll_transfer_accounts, "method 'onClick'");
    transferAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The withdraw and recharge buttons both go through the activity's deposit check before
    // opening anything.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return button goes to onBackPressed through the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The capital row opens fund flow directly, with no account check.
    view = Utils.findRequiredView(source, R.id.ll_capital, "method 'onClick'");
    capitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    AccountManagementDetailActivity target = this.target;
    // A second call throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even while the activity
    // object lives on.
    target.tvAmount = null;
    target.tvInvAmountSum = null;
    target.tvTextInvAmountSum = null;
    target.tvProfitSum = null;
    target.tvTextProfitSum = null;
    target.tvAccuEarningSum = null;
    target.ceilingScroll = null;
    target.tvTitle = null;
    target.tvThat = null;
    target.rootTransfer = null;
    target.tvNon = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the unbound activity.
    profileView.setOnClickListener(null);
    profileView = null;
    transferAccountsView.setOnClickListener(null);
    transferAccountsView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    capitalView.setOnClickListener(null);
    capitalView = null;
  }
}
