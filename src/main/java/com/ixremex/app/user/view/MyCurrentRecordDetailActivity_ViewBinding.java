/*
 * Looks up each view of the record detail screen in the given source view and stores it in the
 * matching field of MyCurrentRecordDetailActivity, then clears those fields again on unbind. The
 * constructor must run once the layout is in place, since every lookup is required. unbind may run
 * only once per binding, because it nulls target first and a second call finds no target.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class MyCurrentRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null means the bindings were already
   * cleared.
   */
  private MyCurrentRecordDetailActivity target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which throws an exception naming the field when
   * the id is absent from source or the view is not of the requested class, so a layout lacking
   * any of these thirteen ids cannot be bound.
   */
  @UiThread
  public MyCurrentRecordDetailActivity_ViewBinding(MyCurrentRecordDetailActivity target,
      View source) {
    this.target = target;

    target.mIvTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'mIvTitleReturn'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_money, "field 'mTvMoney'", TextView.class);
    target.mTvNameDes = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_name_des, "field 'mTvNameDes'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_payWay, "field 'mTvPayWay'", TextView.class);
    target.mTvPayWayDes = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_payWay_des, "field 'mTvPayWayDes'", TextView.class);
    target.mTvTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_time_des, "field 'mTvTimeDes'", TextView.class);
    target.mTvNumDes = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_num_des, "field 'mTvNumDes'", TextView.class);
    target.mTvComeTime = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_come_time, "field 'mTvComeTime'", TextView.class);
    target.mTvComeTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_come_time_des, "field 'mTvComeTimeDes'", TextView.class);
    target.mTvStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_status_des, "field 'mTvStatusDes'", TextView.class);
    target.mTvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_result_time, "field 'mTvResultTime'", TextView.class);
    target.mTvResultTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_current_record_detail_result_time_des, "field 'mTvResultTimeDes'", TextView.class);
  }

  /**
   * Reads and nulls target before touching the fields, so a repeat call throws
   * IllegalStateException instead of clearing twice; the views are then released by setting each
   * of the thirteen fields to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCurrentRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleReturn = null;
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvNameDes = null;
    target.mTvPayWay = null;
    target.mTvPayWayDes = null;
    target.mTvTimeDes = null;
    target.mTvNumDes = null;
    target.mTvComeTime = null;
    target.mTvComeTimeDes = null;
    target.mTvStatusDes = null;
    target.mTvResultTime = null;
    target.mTvResultTimeDes = null;
  }
}
