/*
 * Connects the activity's annotated fields and click method to the views in its layout. The
 * constructor looks up each required view by id and stores it in the matching field. It sends
 * clicks on the title-right, next and return views to onViewClicked. unbind later reverses both
 * steps.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

/**
 * Keeps the three clickable views so unbind can remove their listeners.
 */
public class DepositBindingBankCardActivity_ViewBinding implements Unbinder {
  private DepositBindingBankCardActivity target;

  private View viewTitleRight;

  private View viewNext;

  private View viewTitleReturn;

  /**
   * Each field is assigned from the view with its layout id, and the string names the field in the
   * error raised if the view is missing or of the wrong type. The three click views share
   * onViewClicked through DebouncingOnClickListener, which may drop some rapid repeat clicks.
   */
  @UiThread
  public DepositBindingBankCardActivity_ViewBinding(final DepositBindingBankCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mTitleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_deposit_binding_bankcard_username, "field 'mUsername'", TextView.class);
    target.mIdcard = Utils.findRequiredViewAsType(source, R.id.tv_deposit_binding_bankcard_idcard, "field 'mIdcard'", TextView.class);
    target.mIdcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_deposit_binding_bankcard_idcard_number, "field 'mIdcardNumber'", TextView.class);
    target.mBankimage = Utils.findRequiredViewAsType(source, R.id.iv_deposit_binding_bankcard_bankimage, "field 'mBankimage'", ImageView.class);
    target.mBankcardnum = Utils.findRequiredViewAsType(source, R.id.et_deposit_binding_bankcardnum, "field 'mBankcardnum'", ClearEditText.class);
    target.mLimitInfo = Utils.findRequiredViewAsType(source, R.id.tv_deposit_binding_bankcard_limitinfo, "field 'mLimitInfo'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_deposit_binding_bankcard_phone, "field 'mPhone'", ClearEditText.class);
    target.mSelectProtocol = Utils.findRequiredViewAsType(source, R.id.cb_deposit_binding_bankcard_select_protocol, "field 'mSelectProtocol'", CheckBox.class);
    target.mBankcardProtocol = Utils.findRequiredViewAsType(source, R.id.tv_deposit_binding_bankcard_protocol, "field 'mBankcardProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit_binding_bankcard_next, "field 'mBankcardNext' and method 'onViewClicked'");
    target.mBankcardNext = Utils.castView(view, R.id.tv_deposit_binding_bankcard_next, "field 'mBankcardNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The return button has no field in the activity; it is kept only here, to wire and later
    // clear its click listener.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onViewClicked'");
    viewTitleReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException instead of failing on
   * the nulled views. Afterwards the activity's view fields are null, and the three listeners are
   * removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    DepositBindingBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTitleRight = null;
    target.mUsername = null;
    target.mIdcard = null;
    target.mIdcardNumber = null;
    target.mBankimage = null;
    target.mBankcardnum = null;
    target.mLimitInfo = null;
    target.mPhone = null;
    target.mSelectProtocol = null;
    target.mBankcardProtocol = null;
    target.mBankcardNext = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewTitleReturn.setOnClickListener(null);
    viewTitleReturn = null;
  }
}
