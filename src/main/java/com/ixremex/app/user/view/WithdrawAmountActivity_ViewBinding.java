/*
 * Connects the withdraw layout to WithdrawAmountActivity. The constructor looks up each view by id
 * under source, casts it and stores it in the activity's fields, and attaches click listeners to
 * four views that forward to onClick. Those four views are kept so unbind can detach their
 * listeners; unbind then nulls every field the constructor set and can run only once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.widget.CeilingScroll;

/**
 * Holds the activity until unbind; a null target marks the binding as already cleared.
 */
public class WithdrawAmountActivity_ViewBinding implements Unbinder {
  private WithdrawAmountActivity target;
  /**
   * Kept only so unbind can remove the click listener attached to it; the same holds for the three
   * fields below.
   */
  private View returnView;
  private View rightView;
  private View immediateView;
  private View bankcardView;

  @UiThread

    public WithdrawAmountActivity_ViewBinding(final WithdrawAmountActivity target, View source) {
    this.target = target;

        // findRequiredView throws with the quoted description when the id is missing from the
        // layout, so a missing view fails at bind time rather than at first use.
        View view;    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a fast double tap calls onClick once.
        returnView = view;    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0)
        ;
      }});
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        rightView = view;    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0)
        ;
      }});
    target.tvWithdrawAmountUsername = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount_username, "field 'tvWithdrawAmountUsername'", TextView.class);
    target.ivWithdrawAmountBanklogo = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_amount_banklogo, "field 'ivWithdrawAmountBanklogo'", ImageView.class);
    target.tvWithdrawAmountBankname = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount_bankname, "field 'tvWithdrawAmountBankname'", TextView.class);
    target.tvWithdrawAmountBanknumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount_banknumber, "field 'tvWithdrawAmountBanknumber'", TextView.class);
    target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field 'etWithdrawAmount'", EditText.class);    view = Utils.findRequiredView(source, R.id.tv_withdraw_immediately, "field 'tvWithdrawImmediately' and method 'onClick'");
    target.tvWithdrawImmediately = Utils.castView(view, R.id.tv_withdraw_immediately, "field 'tvWithdrawImmediately'", TextView.class);
        immediateView = view;    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0)
        ;
      }});
    target.mTVEncashTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_encashtip, "field 'mTVEncashTip'", TextView.class);
    target.mTVEncashTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_encashtip_title, "field 'mTVEncashTipTitle'", TextView.class);
    target.mTVMaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_maxamount, "field 'mTVMaxAmount'", TextView.class);
    target.ceilingScroll = Utils.findRequiredViewAsType(source, R.id.ceiling_scroll, "field 'ceilingScroll'", CeilingScroll.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_balance, "field 'mRadioGroup'", RadioGroup.class);
    // This view gets a click listener that forwards to onClick, but no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_withdraw_amount_bankcard, "method 'onClick'");
        bankcardView = view;    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0)
        ;
      }});
  }

  @Override
  @CallSuper

    public void unbind() {
    WithdrawAmountActivity target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvWithdrawAmountUsername = null;
    target.ivWithdrawAmountBanklogo = null;
    target.tvWithdrawAmountBankname = null;
    target.tvWithdrawAmountBanknumber = null;
    target.etWithdrawAmount = null;
    target.tvWithdrawImmediately = null;
    target.mTVEncashTip = null;
    target.mTVEncashTipTitle = null;
    target.mTVMaxAmount = null;
    target.ceilingScroll = null;
    target.mRadioGroup = null;

    // Each listener is removed so the view no longer references the activity through the anonymous
    // listener class.
    returnView.setOnClickListener(null);
    returnView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    immediateView.setOnClickListener(null);
    immediateView = null;
    bankcardView.setOnClickListener(null);
    bankcardView = null;
  }
}
