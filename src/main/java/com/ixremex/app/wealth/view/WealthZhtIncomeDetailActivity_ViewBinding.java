/*
 * Connects a WealthZhtIncomeDetailActivity to the views of its inflated layout and later lets them
 * go. The constructor looks up each view under source by resource id, checks its class and stores
 * it in the matching field of the target. unbind clears those same fields so the activity stops
 * holding its views. The constructor must run before the activity reads any of these fields, and
 * unbind may be called only once per binding.
 */
package com.ixremex.app.wealth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.wealth.widget.TimeLineView;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.ui.ArrowProgressBar;

/**
 * One binding object serves one activity instance; its lifetime runs from the constructor to the
 * single unbind call.
 */
public class WealthZhtIncomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private WealthZhtIncomeDetailActivity target;

  @UiThread
  public WealthZhtIncomeDetailActivity_ViewBinding(WealthZhtIncomeDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text only names the field in that error message, so a missing or mistyped view
    // fails here rather than as a null later on.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_wealth_fixed_income_details_title_parent, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_wealth_fixed_income_details_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_wealth_fixed_income_details, "field 'mScrollView'", HfaxScrollView.class);
    target.mArrowProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_wealth_fixed_income_detail_arrowProgressBar, "field 'mArrowProgressBar'", ArrowProgressBar.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_details_rate, "field 'mTvRate'", TextView.class);
    target.mTvRateAdd = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_details_rate_add, "field 'mTvRateAdd'", TextView.class);
    target.mTvDeadlineData = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_day, "field 'mTvDeadlineData'", TextView.class);
    target.mTvBalanceDes = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_balance_desc, "field 'mTvBalanceDes'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_balance, "field 'mTvBalance'", TextView.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_start_money, "field 'mTvStartMoney'", TextView.class);
    target.mTvlTimeLine = Utils.findRequiredViewAsType(source, R.id.tvl_wealth_fixed_income_detail_time_line, "field 'mTvlTimeLine'", TimeLineView.class);
    target.mLlIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_wealth_fixed_income_detail_introduce, "field 'mLlIntroduce'", LinearLayout.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_wealth_fixed_income_details_buy, "field 'mBtnBuy'", Button.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_wealth_fixed_income_details_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_details_title, "field 'mTvTitle'", TextView.class);
    target.mTvIncomeDesc = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_income_desc, "field 'mTvIncomeDesc'", TextView.class);
    target.mLlLabeContainer = Utils.findRequiredViewAsType(source, R.id.ll_wealth_fixed_income_details_labe_container, "field 'mLlLabeContainer'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_wealth_fixed_income_details_ban, "field 'mLinearLayout'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_details_time, "field 'mTime'", TextView.class);
    target.mIVRateDesc = Utils.findRequiredViewAsType(source, R.id.img_wealth_fixed_income_details_rate_desc, "field 'mIVRateDesc'", ImageView.class);
    target.mTVDeadlineDesc = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_day_desc, "field 'mTVDeadlineDesc'", TextView.class);
    // The class given here decides the field's type check, whatever prefix the resource id
    // carries.
    target.mLLRateShow = Utils.findRequiredViewAsType(source, R.id.tv_wealth_zht_details_rateshow, "field 'mLLRateShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthZhtIncomeDetailActivity target = this.target;
    // A second unbind stops here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call reaches the check
    // above.
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on; code that
    // runs after unbind must not touch them.
    target.mTitleLayout = null;
    target.mTopLayout = null;
    target.mScrollView = null;
    target.mArrowProgressBar = null;
    target.mTvRate = null;
    target.mTvRateAdd = null;
    target.mTvDeadlineData = null;
    target.mTvBalanceDes = null;
    target.mTvBalance = null;
    target.mTvStartMoney = null;
    target.mTvlTimeLine = null;
    target.mLlIntroduce = null;
    target.mBtnBuy = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvIncomeDesc = null;
    target.mLlLabeContainer = null;
    target.mLinearLayout = null;
    target.mTime = null;
    target.mIVRateDesc = null;
    target.mTVDeadlineDesc = null;
    target.mLLRateShow = null;
  }
}
