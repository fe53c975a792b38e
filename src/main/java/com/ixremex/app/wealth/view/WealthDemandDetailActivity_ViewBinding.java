/*
 * Connects WealthDemandDetailActivity's @BindView fields to the views of an inflated layout and
 * later releases them. The constructor looks up each field's view id under source and assigns the
 * view straight to the activity's field; unbind sets the same fields back to null, so both lists
 * must name the same fields. A binding serves one cycle: after unbind the stored target is gone,
 * and a second unbind throws.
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
import com.ixremex.app.widget.LineChartView;

public class WealthDemandDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private WealthDemandDetailActivity target;

  /**
   * Must run on the UI thread after the layout is inflated. Each findRequiredViewAsType call fails
   * when the id is missing or the view has another type, and the quoted field name goes into that
   * failure message, so every listed view must exist in the layout.
   */
  @UiThread
  public WealthDemandDetailActivity_ViewBinding(WealthDemandDetailActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_wealth_demand_details_title_parent, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_wealth_demand_details_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_wealth_demand_details, "field 'mScrollView'", HfaxScrollView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_wealth_demand_details_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_details_title, "field 'mTvTitle'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_details_rate, "field 'mTvRate'", TextView.class);
    target.mTvRateAdd = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_details_rate_add, "field 'mTvRateAdd'", TextView.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_detail_start_money, "field 'mTvStartMoney'", TextView.class);
    target.mTvStartMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_detail_start_money_desc, "field 'mTvStartMoneyDesc'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_detail_balance, "field 'mTvBalance'", TextView.class);
    target.mTvRatePercent = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_details_rate_percent, "field 'mTvRatePercent'", TextView.class);
    target.mLlSvLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_wealth_demand_svLinearLayout, "field 'mLlSvLinearLayout'", LinearLayout.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_wealth_demand_details_buy, "field 'mBtnBuy'", Button.class);
    target.mNoticeSwitcher = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_details_notice_switcher, "field 'mNoticeSwitcher'", TextView.class);
    target.mTimeLineView = Utils.findRequiredViewAsType(source, R.id.tvl_wealth_demand_detail_time_line, "field 'mTimeLineView'", TimeLineView.class);
    target.mTvFirstInvest = Utils.findRequiredViewAsType(source, R.id.tv_wealth_demand_detail_first_invest, "field 'mTvFirstInvest'", TextView.class);
    // mLineView is declared as a plain View, so findRequiredView is used and no type check is
    // needed.
    target.mLineView = Utils.findRequiredView(source, R.id.line_wealth_demand_detail_1, "field 'mLineView'");
    target.mLlIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_wealth_demand_detail_introduce, "field 'mLlIntroduce'", LinearLayout.class);
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.lcv_wealth_demand_detail_table, "field 'mLineChartView'", LineChartView.class);
    target.mLineChartLayout = Utils.findRequiredViewAsType(source, R.id.ll_chart_layout, "field 'mLineChartLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthDemandDetailActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity before clearing the fields.
    this.target = null;

    // Nulling each field drops the activity's references to the views; any code touching these
    // fields after unbind sees null.
    target.mTitleLayout = null;
    target.mTopLayout = null;
    target.mScrollView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRate = null;
    target.mTvRateAdd = null;
    target.mTvStartMoney = null;
    target.mTvStartMoneyDesc = null;
    target.mTvBalance = null;
    target.mTvRatePercent = null;
    target.mLlSvLinearLayout = null;
    target.mBtnBuy = null;
    target.mNoticeSwitcher = null;
    target.mTimeLineView = null;
    target.mTvFirstInvest = null;
    target.mLineView = null;
    target.mLlIntroduce = null;
    target.mLineChartView = null;
    target.mLineChartLayout = null;
  }
}
