/*
 * Looks up the nine views of the transfer-out screen in the given source view and stores each in
 * its field of MyCurrentRollOutActivity, then clears them all on unbind. The constructor needs
 * every id to be present in source, and unbind can be called only once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class MyCurrentRollOutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private MyCurrentRollOutActivity target;

  /**
   * findRequiredViewAsType throws an exception naming the field when an id is missing or the view
   * has another class; the title here comes from tv_out_title, not tv_title.
   */
  @UiThread
  public MyCurrentRollOutActivity_ViewBinding(MyCurrentRollOutActivity target, View source) {
    this.target = target;

    target.mIvTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'mIvTitleReturn'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_out_title, "field 'mTvTitle'", TextView.class);
    target.mIvCall = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvCall'", ImageView.class);
    target.mTvNoticeSwitcher = Utils.findRequiredViewAsType(source, R.id.tv_current_rollout_notice_switcher, "field 'mTvNoticeSwitcher'", TextView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_current_rollout_inputMoney, "field 'etInputMoney'", EditText.class);
    target.tvUseAmount = Utils.findRequiredViewAsType(source, R.id.tv_current_rollout_use_amount, "field 'tvUseAmount'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_current_rollout_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvSureRollout = Utils.findRequiredViewAsType(source, R.id.tv_current_sure_rollout, "field 'tvSureRollout'", TextView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_current_rollout_dialog, "field 'tvDialog'", TextView.class);
  }

  /**
   * target is nulled before the fields are cleared, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCurrentRollOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleReturn = null;
    target.mTvTitle = null;
    target.mIvCall = null;
    target.mTvNoticeSwitcher = null;
    target.etInputMoney = null;
    target.tvUseAmount = null;
    target.tvArriveTime = null;
    target.tvSureRollout = null;
    target.tvDialog = null;
  }
}
