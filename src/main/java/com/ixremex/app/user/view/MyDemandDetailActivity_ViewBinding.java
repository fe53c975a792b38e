/*
 * Butter Knife view binding for MyDemandDetailActivity: the constructor finds each annotated view
 * by id in the source view and writes it into the matching activity field, and unbind drops them
 * again. Binding must happen before the activity touches any of these fields, and unbind may be
 * called only once.
 */
package com.ixremex.app.user.view;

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
import com.ixremex.app.user.widget.TimeLineProgress;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.app.widget.LineChartView;

public class MyDemandDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private MyDemandDetailActivity target;

    /**
     * Each lookup fails with an error naming the field if the id is missing from the layout or the
     * view has a different class, so layout and field types must stay in step.
     */
    @UiThread
    public MyDemandDetailActivity_ViewBinding(MyDemandDetailActivity target, View source) {
        this.target = target;

        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_demand_details_title_parent, "field 'mTitleLayout'", RelativeLayout.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_demand_details_top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_my_demand_details, "field 'mScrollView'", HfaxScrollView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_my_demand_details_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_details_title, "field 'mTvTitle'", TextView.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_my_demand_details_record, "field 'mIvRecord'", ImageView.class);
        target.mTvAssets = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_details_assets, "field 'mTvAssets'", TextView.class);
        target.mTvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_detail_yesterday_income, "field 'mTvYesterdayIncome'", TextView.class);
        target.mTvSumIncome = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_detail_sum_income, "field 'mTvSumIncome'", TextView.class);
        target.mBtnSell = Utils.findRequiredViewAsType(source, R.id.btn_my_demand_details_sell, "field 'mBtnSell'", Button.class);
        target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_my_demand_details_buy, "field 'mBtnBuy'", Button.class);
        target.mNoticeSwitcher = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_details_notice_switcher, "field 'mNoticeSwitcher'", TextView.class);
        target.mTimeLineView = Utils.findRequiredViewAsType(source, R.id.tvl_my_demand_detail_time_line, "field 'mTimeLineView'", TimeLineProgress.class);
        // The plain View lookup needs no type check because the field is declared as View.
        target.mLineView = Utils.findRequiredView(source, R.id.line_my_demand_detail_1, "field 'mLineView'");
        target.mLlIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_my_demand_detail_introduce, "field 'mLlIntroduce'", LinearLayout.class);
        target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.lcv_my_demand_detail_table, "field 'mLineChartView'", LineChartView.class);
        target.mLineChartLayout = Utils.findRequiredViewAsType(source, R.id.ll_my_demand_chart_layout, "field 'mLineChartLayout'", LinearLayout.class);
        target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_detail_start_money, "field 'mTvStartMoney'", TextView.class);
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_detail_rate, "field 'mTvRate'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_demand_detail_balance, "field 'mTvBalance'", TextView.class);
    }

    /**
     * Clears the target first, so a second call throws instead of clearing again, and then nulls
     * every bound field so the views can be released with the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyDemandDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleLayout = null;
        target.mTopLayout = null;
        target.mScrollView = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvRecord = null;
        target.mTvAssets = null;
        target.mTvYesterdayIncome = null;
        target.mTvSumIncome = null;
        target.mBtnSell = null;
        target.mBtnBuy = null;
        target.mNoticeSwitcher = null;
        target.mTimeLineView = null;
        target.mLineView = null;
        target.mLlIntroduce = null;
        target.mLineChartView = null;
        target.mLineChartLayout = null;
        target.mTvStartMoney = null;
        target.mTvRate = null;
        target.mTvBalance = null;
    }
}
