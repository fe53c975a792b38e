/*
 * Connects the views in a WealthFloatingProfitDetailActivity layout to the activity's fields. The
 * constructor looks up each view by id in source and writes it straight into the matching field of
 * the target. unbind sets the same fields back to null and drops the target. The constructor has
 * to run before the activity touches any of these fields, and unbind may be called only once.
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
 * The fields are assigned from this class, so in the activity they must stay non-private.
 */
public class WealthFloatingProfitDetailActivity_ViewBinding implements Unbinder {
    private WealthFloatingProfitDetailActivity target;

    @UiThread
    public WealthFloatingProfitDetailActivity_ViewBinding(WealthFloatingProfitDetailActivity target, View source) {
        this.target = target;

        // Each call's text names the target field and is used in the error message when the lookup
        // fails.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_wealth_floating_profit_details_title_parent, "field 'mTitleLayout'", RelativeLayout.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_wealth_floating_profit_details_top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_wealth_floating_profit_details, "field 'mScrollView'", HfaxScrollView.class);
        target.mArrowProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_wealth_floating_profit_detail_arrowProgressBar, "field 'mArrowProgressBar'", ArrowProgressBar.class);
        target.mTvRateMin = Utils.findRequiredViewAsType(source, R.id.tv_wealth_floating_profit_details_rate_min, "field 'mTvRateMin'", TextView.class);
        target.mTvRateMax = Utils.findRequiredViewAsType(source, R.id.tv_wealth_floating_profit_details_rate_max, "field 'mTvRateMax'", TextView.class);
        target.mTvRateAdd = Utils.findRequiredViewAsType(source, R.id.tv_floating_profit_details_rate_add, "field 'mTvRateAdd'", TextView.class);
        target.mLlLabeContainer = Utils.findRequiredViewAsType(source, R.id.ll_wealth_floating_profit_details_container, "field 'mLlLabeContainer'", LinearLayout.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_wealth_floating_profit_detail_day, "field 'mTvDay'", TextView.class);
        target.mTvBalanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_wealth_floating_profit_detail_balance_desc, "field 'mTvBalanceDesc'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_wealth_floating_profit_detail_balance, "field 'mTvBalance'", TextView.class);
        target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_wealth_floating_profit_detail_start_money, "field 'mTvStartMoney'", TextView.class);
        target.mTvIncomeDesc = Utils.findRequiredViewAsType(source, R.id.tv_wealth_floating_profit_detail_income_desc, "field 'mTvIncomeDesc'", TextView.class);
        target.mTvlTimeLine = Utils.findRequiredViewAsType(source, R.id.tvl_wealth_floating_profit_detail_time_line, "field 'mTvlTimeLine'", TimeLineView.class);
        target.mLlIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_wealth_floating_profit_detail_introduce, "field 'mLlIntroduce'", LinearLayout.class);
        target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_wealth_floating_profit_details_buy, "field 'mBtnBuy'", Button.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_wealth_floating_profit_details_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_wealth_floating_profit_details_title, "field 'mTvTitle'", TextView.class);

        target.mLlTableParent = Utils.findRequiredViewAsType(source, R.id.ll_wealth_floating_profit_detail_table_parent, "field 'mLlTableParent'", LinearLayout.class);
        target.mIvTable = Utils.findRequiredViewAsType(source, R.id.iv_wealth_floating_profit_detail_table, "field 'mIvTable'", ImageView.class);

        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_wealth_floating_profit_details_ban, "field 'mLinearLayout'", LinearLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_wealth_floating_profit_details_time, "field 'mTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WealthFloatingProfitDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the next call already sees the cleared state.
        this.target = null;

        // The fields cleared here are the same fields assigned in the constructor, and a field
        // added to one list must also be added to the other.
        target.mTitleLayout = null;
        target.mTopLayout = null;
        target.mScrollView = null;
        target.mArrowProgressBar = null;
        target.mTvRateMin = null;
        target.mTvRateMax = null;
        target.mTvRateAdd = null;
        target.mLlLabeContainer = null;
        target.mTvDay = null;
        target.mTvBalanceDesc = null;
        target.mTvBalance = null;
        target.mTvStartMoney = null;
        target.mTvIncomeDesc = null;
        target.mTvlTimeLine = null;
        target.mLlIntroduce = null;
        target.mBtnBuy = null;
        target.mIvBack = null;
        target.mTvTitle = null;

        target.mLlTableParent = null;
        target.mIvTable = null;
        target.mLinearLayout = null;
        target.mTime = null;
    }
}
