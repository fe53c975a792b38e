/*
 * Connects MyTotalAssetsActivity's @BindView fields to views found in an inflated layout and later
 * releases them. The constructor looks up each id under source, checks its type, and writes the
 * view into the matching field of target. It must run on the UI thread after the layout is
 * inflated. unbind() nulls the same fields and may run only once. No click listeners are set here,
 * because the activity wires its arrows itself in initData.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.ixremex.app.R;

public class MyTotalAssetsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; null marks the bindings as cleared, which unbind checks.
     */
    private MyTotalAssetsActivity target;

    @UiThread
    public MyTotalAssetsActivity_ViewBinding(MyTotalAssetsActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is absent under source or the view is not an
        // ImageView. The quoted text names the field in that message.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The divider field is a plain View, so it is only looked up, with no type check.
        target.mVTitleDivider = Utils.findRequiredView(source, R.id.v_title_divider_, "field 'mVTitleDivider'");
        target.mTvTotalBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_total_avail_all_money, "field 'mTvTotalBalanceMoney'", TextView.class);
        target.mIvBalanceArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_total_balance_arrow, "field 'mIvBalanceArrow'", ImageView.class);
        target.mTvMyFixedAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_assets_my_fixed_account_avail_money, "field 'mTvMyFixedAccountMoney'", TextView.class);
        target.mTvMyP2pAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_assets_my_p2p_account_avail_money, "field 'mTvMyP2pAccountMoney'", TextView.class);
        target.mRlBalance = Utils.findRequiredViewAsType(source, R.id.rl_my_total_assets_balance_detail_parent, "field 'mRlBalance'", RelativeLayout.class);
        target.mTvTotalP2pMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_total_my_p2p_money, "field 'mTvTotalP2pMoney'", TextView.class);
        target.mIvP2pArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_total_my_p2p_arrow, "field 'mIvP2pArrow'", ImageView.class);
        target.mRlMyP2p = Utils.findRequiredViewAsType(source, R.id.rl_my_total_assets_my_p2p_detail_parent, "field 'mRlMyP2p'", RelativeLayout.class);
        target.mTvP2pCollectionMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_assets_my_p2p_capital_money, "field 'mTvP2pCollectionMoney'", TextView.class);
        target.mTvP2pEarningsMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_assets_my_p2p_earnings_money, "field 'mTvP2pEarningsMoney'", TextView.class);
        target.mTvToatlMyFixedAvailMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_total_my_fixed_avail_money, "field 'mTvToatlMyFixedAvailMoney'", TextView.class);
        target.mIvMyFixedArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_total_my_fixed_arrow, "field 'mIvMyFixedArrow'", ImageView.class);
        target.mTvMyFixedCollectionMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_assets_fixed_collection_money, "field 'mTvMyFixedCollectionMoney'", TextView.class);
        target.mTvMyFixedEarningsMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_assets_fixed_earnings_money, "field 'mTvMyFixedEarningsMoney'", TextView.class);
        target.mRlMyFixed = Utils.findRequiredViewAsType(source, R.id.rl_my_total_assets_fixed_detail_parent, "field 'mRlMyFixed'", RelativeLayout.class);
        target.mTvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_total_assets_withdraw_money, "field 'mTvWithdrawMoney'", TextView.class);
        target.mTvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_total_assets_freeze_money, "field 'mTvFreezeMoney'", TextView.class);
        // The chart must be a PieChart, since setupPieChart and showPieChart call
        // PieChart-specific methods on it.
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pc_my_assets_pie_chart, "field 'mPieChart'", PieChart.class);
        target.mLlChangeMoneyParent = Utils.findRequiredViewAsType(source, R.id.ll_my_total_assets_change_money, "field 'mLlChangeMoneyParent'", LinearLayout.class);
        target.mTvMyChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_total_my_change_money, "field 'mTvMyChangeMoney'", TextView.class);
        target.mTvFundMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_total_my_fund_money, "field 'mTvFundMoney'", TextView.class);
        target.mIvFundArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_total_fund_arrow, "field 'mIvFundArrow'", ImageView.class);
        target.mTvCurrencyFundMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_currency_fund_money, "field 'mTvCurrencyFundMoney'", TextView.class);
        target.mRlCurrencyFund = Utils.findRequiredViewAsType(source, R.id.rl_my_total_currency_fund_parent, "field 'mRlCurrencyFund'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is kept in a local before this.target is nulled, so the fields below can
        // still be cleared. A second unbind fails at the check.
        MyTotalAssetsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the activity holds none of these views once
        // unbound, and later use of them in the activity would hit null.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mVTitleDivider = null;
        target.mTvTotalBalanceMoney = null;
        target.mIvBalanceArrow = null;
        target.mTvMyFixedAccountMoney = null;
        target.mTvMyP2pAccountMoney = null;
        target.mRlBalance = null;
        target.mTvTotalP2pMoney = null;
        target.mIvP2pArrow = null;
        target.mRlMyP2p = null;
        target.mTvP2pCollectionMoney = null;
        target.mTvP2pEarningsMoney = null;
        target.mTvToatlMyFixedAvailMoney = null;
        target.mIvMyFixedArrow = null;
        target.mTvMyFixedCollectionMoney = null;
        target.mTvMyFixedEarningsMoney = null;
        target.mRlMyFixed = null;
        target.mTvWithdrawMoney = null;
        target.mTvFreezeMoney = null;
        target.mPieChart = null;
        target.mLlChangeMoneyParent = null;
        target.mTvMyChangeMoney = null;
        target.mTvFundMoney = null;
        target.mIvFundArrow = null;
        target.mTvCurrencyFundMoney = null;
        target.mRlCurrencyFund = null;
    }
}
