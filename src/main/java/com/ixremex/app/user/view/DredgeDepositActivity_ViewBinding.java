/*
 * Wires the deposit-opening screen's views into a DredgeDepositActivity. The constructor looks up
 * each required view in the source view by id and stores it in the matching activity field. Five
 * of the views also get a click listener that forwards to the activity's onViewClicked, and this
 * class keeps a reference to each of those five so the listeners can be removed later. unbind
 * reverses all of this exactly once: it clears the activity fields and detaches the listeners.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.widget.CeilingScroll;

public class DredgeDepositActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null in unbind, and that null is what marks the bindings as
   * already cleared.
   */
  private DredgeDepositActivity target;

  /**
   * This and the other View fields below hold only the clickable views, so unbind can reach them
   * to remove their listeners after the activity's fields have been cleared.
   */
  private View tvTitleRightView;

  private View mIVBankCardQuestionView;

  private View mNextBtnView;

  private View mShowIdTypeListView;

  private View ivTitleReturnView;

  @UiThread
  public DredgeDepositActivity_ViewBinding(final DredgeDepositActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the layout has no view with this id,
    // so a missing view fails here instead of surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is assigned. A layout
    // holding a different widget type under this id fails here.
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // Every clickable view forwards to the same onViewClicked, so the activity must tell taps
    // apart by the view's id. The debouncing listener drops repeat taps that arrive before the
    // main thread has finished with the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no listener are found and cast in one call. No extra View
    // reference is kept for them, because unbind has no listener to remove.
    target.mCeilingScroll = Utils.findRequiredViewAsType(source, R.id.dredge_deposit_ceiling_scroll, "field 'mCeilingScroll'", CeilingScroll.class);
    target.mETUsername = Utils.findRequiredViewAsType(source, R.id.et_dredge_deposit_username, "field 'mETUsername'", ClearEditText.class);
    target.mETIdcard = Utils.findRequiredViewAsType(source, R.id.et_dredge_deposit_idcard, "field 'mETIdcard'", ClearEditText.class);
    target.mBankCardImage = Utils.findRequiredViewAsType(source, R.id.iv_dredge_deposit_bankcard_image, "field 'mBankCardImage'", ImageView.class);
    target.mETBankcard = Utils.findRequiredViewAsType(source, R.id.et_dredge_deposit_bankcard, "field 'mETBankcard'", ClearEditText.class);
    target.mTVBankCard = Utils.findRequiredViewAsType(source, R.id.tv_dredge_deposit_bankcard, "field 'mTVBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deposit_bankcard_question, "field 'mIVBankCardQuestion' and method 'onViewClicked'");
    target.mIVBankCardQuestion = Utils.castView(view, R.id.iv_deposit_bankcard_question, "field 'mIVBankCardQuestion'", ImageView.class);
    mIVBankCardQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mETDepositPhone = Utils.findRequiredViewAsType(source, R.id.et_dredge_deposit_phone, "field 'mETDepositPhone'", ClearEditText.class);
    target.mTvDepositPhone = Utils.findRequiredViewAsType(source, R.id.tv_dredge_deposit_phone, "field 'mTvDepositPhone'", TextView.class);
    target.mSelectProtocol = Utils.findRequiredViewAsType(source, R.id.cb_dredge_deposit_select_protocol, "field 'mSelectProtocol'", CheckBox.class);
    target.mProtocol = Utils.findRequiredViewAsType(source, R.id.tv_dredge_deposit_protocol, "field 'mProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dredge_deposit_next, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.tv_dredge_deposit_next, "field 'mNextBtn'", TextView.class);
    mNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLimitInfo = Utils.findRequiredViewAsType(source, R.id.tv_dredge_deposit_bankcard_limitinfo, "field 'mLimitInfo'", TextView.class);
    target.mTVUserName = Utils.findRequiredViewAsType(source, R.id.tv_dredge_deposit_username, "field 'mTVUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_deposit_select_idtype, "field 'mShowIdTypeList' and method 'onViewClicked'");
    target.mShowIdTypeList = Utils.castView(view, R.id.ll_deposit_select_idtype, "field 'mShowIdTypeList'", LinearLayout.class);
    mShowIdTypeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTypeMore = Utils.findRequiredViewAsType(source, R.id.iv_deposit_idtype_more, "field 'mIdTypeMore'", ImageView.class);
    target.mTVUserIdType = Utils.findRequiredViewAsType(source, R.id.tv_dredge_deposit_userid_type, "field 'mTVUserIdType'", TextView.class);
    target.mTVUserId = Utils.findRequiredViewAsType(source, R.id.tv_dredge_deposit_userid, "field 'mTVUserId'", TextView.class);
    // The return icon has a click handler but no activity field, so only its local view reference
    // is stored and nothing is cast.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onViewClicked'");
    ivTitleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DredgeDepositActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy once the
    // views are no longer in use.
    target.tvTitleRight = null;
    target.mCeilingScroll = null;
    target.mETUsername = null;
    target.mETIdcard = null;
    target.mBankCardImage = null;
    target.mETBankcard = null;
    target.mTVBankCard = null;
    target.mIVBankCardQuestion = null;
    target.mETDepositPhone = null;
    target.mTvDepositPhone = null;
    target.mSelectProtocol = null;
    target.mProtocol = null;
    target.mNextBtn = null;
    target.mLimitInfo = null;
    target.mTVUserName = null;
    target.mShowIdTypeList = null;
    target.mIdTypeMore = null;
    target.mTVUserIdType = null;
    target.mTVUserId = null;

    // Each anonymous listener captures the activity, so it is detached here before its view
    // reference is dropped.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    mIVBankCardQuestionView.setOnClickListener(null);
    mIVBankCardQuestionView = null;
    mNextBtnView.setOnClickListener(null);
    mNextBtnView = null;
    mShowIdTypeListView.setOnClickListener(null);
    mShowIdTypeListView = null;
    ivTitleReturnView.setOnClickListener(null);
    ivTitleReturnView = null;
  }
}
