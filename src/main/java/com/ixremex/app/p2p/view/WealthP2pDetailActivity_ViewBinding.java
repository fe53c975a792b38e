/*
 * Looks up every view that the P2p detail screen uses in a root view, stores each one in a field
 * of WealthP2pDetailActivity, and then resolves two text colors from that view's context. The
 * constructor fills all 27 view fields and both color fields in one pass. unbind later clears the
 * view fields and drops the reference to the activity. The activity's view fields are therefore
 * valid only between construction and unbind, and unbind may run once per binding.
 */
package com.ixremex.app.p2p.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.ui.ArrowProgressBar;

/**
 * Implements Butter Knife's Unbinder so the owner can release all bound views with a single call.
 */
public class WealthP2pDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled. It is set in the constructor and nulled by unbind, and
     * unbind checks for null here to detect a second call.
     */
    private WealthP2pDetailActivity target;

    /**
     * Runs on the UI thread. source must already hold the inflated layout, because every lookup
     * below is required.
     */
    @UiThread
    public WealthP2pDetailActivity_ViewBinding(WealthP2pDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the ID is absent from source or the view
        // is not of the given class, and the quoted field name goes into that message. A layout
        // change that drops or retypes any of these views therefore fails here at bind time rather
        // than at first use.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_wealth_p2p_details_title_parent, "field 'mTitleLayout'", RelativeLayout.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_wealth_p2p_details_top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_wealth_p2p_details, "field 'mScrollView'", HfaxScrollView.class);
        target.mArrowProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_wealth_p2p_detail_arrowProgressBar, "field 'mArrowProgressBar'", ArrowProgressBar.class);
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_details_rate, "field 'mTvRate'", TextView.class);
        target.mTvDayDes = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_day_des, "field 'mTvDayDes'", TextView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_day, "field 'mTvDay'", TextView.class);
        target.mTvBalanceDes = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_balance_desc, "field 'mTvBalanceDes'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_balance, "field 'mTvBalance'", TextView.class);
        target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_start_money, "field 'mTvStartMoney'", TextView.class);
        target.mLlIntroduce1 = Utils.findRequiredViewAsType(source, R.id.ll_wealth_p2p_detail_introduce_1, "field 'mLlIntroduce1'", LinearLayout.class);
        target.mLlIntroduce2 = Utils.findRequiredViewAsType(source, R.id.ll_wealth_p2p_detail_introduce_2, "field 'mLlIntroduce2'", LinearLayout.class);
        target.mLlIntroduce3 = Utils.findRequiredViewAsType(source, R.id.ll_wealth_p2p_detail_introduce_3, "field 'mLlIntroduce3'", LinearLayout.class);
        target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_wealth_p2p_details_buy, "field 'mBtnBuy'", Button.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_wealth_p2p_details_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_details_title, "field 'mTvTitle'", TextView.class);
        target.mLlLabeContainer = Utils.findRequiredViewAsType(source, R.id.ll_wealth_p2p_details_label_container, "field 'mLlLabeContainer'", LinearLayout.class);
        target.mTvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_pay_mode, "field 'mTvPayMode'", TextView.class);
        target.mTvProjectMoney = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_project_money, "field 'mTvProjectMoney'", TextView.class);
        target.mTvIncomeDayDes = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_income_day_des, "field 'mTvIncomeDayDes'", TextView.class);
        // The ID has a tv_ prefix but is bound as an ImageView, so the layout element behind it
        // must be an ImageView or a subclass of one.
        target.mIvServiceChargeNameIcon = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_service_charge_name_icon, "field 'mIvServiceChargeNameIcon'", ImageView.class);
        target.mRlServiceRateDiscountParent = Utils.findRequiredViewAsType(source, R.id.rl_p2p_detail_service_discount_rate_parent, "field 'mRlServiceRateDiscountParent'", RelativeLayout.class);
        target.mTvServiceRateDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_service_rate_discount_label, "field 'mTvServiceRateDiscountLabel'", TextView.class);
        target.mTvServiceRateDiscount = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_service_rate_discount, "field 'mTvServiceRateDiscount'", TextView.class);
        target.mTvServiceRate = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_detail_service_rate, "field 'mTvServiceRate'", TextView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_wealth_p2p_details_ban, "field 'mLinearLayout'", LinearLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_wealth_p2p_details_time, "field 'mTime'", TextView.class);

        // Both colors are resolved through ContextCompat against the root view's context and
        // stored as plain ints once per bind.
        Context context = source.getContext();
        target.mServiceRateGrayColor = ContextCompat.getColor(context, R.color.service_rate_gray_text);
        target.mServiceRateColor = ContextCompat.getColor(context, R.color.service_rate_text);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to still call this method, so the
     * fields get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        WealthP2pDetailActivity target = this.target;
        // A second call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are, so the binding holds no activity reference
        // afterwards; the local copy is used for the rest of the method.
        this.target = null;

        // Only the view references are nulled. The two color ints keep their values because
        // primitives cannot be null.
        target.mTitleLayout = null;
        target.mTopLayout = null;
        target.mScrollView = null;
        target.mArrowProgressBar = null;
        target.mTvRate = null;
        target.mTvDayDes = null;
        target.mTvDay = null;
        target.mTvBalanceDes = null;
        target.mTvBalance = null;
        target.mTvStartMoney = null;
        target.mLlIntroduce1 = null;
        target.mLlIntroduce2 = null;
        target.mLlIntroduce3 = null;
        target.mBtnBuy = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mLlLabeContainer = null;
        target.mTvPayMode = null;
        target.mTvProjectMoney = null;
        target.mTvIncomeDayDes = null;
        target.mIvServiceChargeNameIcon = null;
        target.mRlServiceRateDiscountParent = null;
        target.mTvServiceRateDiscountLabel = null;
        target.mTvServiceRateDiscount = null;
        target.mTvServiceRate = null;
        target.mLinearLayout = null;
        target.mTime = null;
    }
}
