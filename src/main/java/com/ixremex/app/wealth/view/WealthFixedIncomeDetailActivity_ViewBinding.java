/*
 * Wires the detail activity's view fields to views found under a root view, and later releases
 * them. The constructor looks up each view by its resource id and stores it on the activity, and
 * unbind sets the same fields back to null. The calls must come in that order, and unbind may run
 * only once, because the held target is cleared on the first call.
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

public class WealthFixedIncomeDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled; it becomes null once unbind has run, which is how a
	 * repeated unbind is detected.
	 */
	private WealthFixedIncomeDetailActivity target;

	/**
	 * Must run on the UI thread with a source view whose tree already holds every id below. Each
	 * lookup is required, so a missing id or a view of another type stops binding with an
	 * exception naming the quoted field.
	 */
	@UiThread
	public WealthFixedIncomeDetailActivity_ViewBinding(WealthFixedIncomeDetailActivity target, View source) {
		this.target = target;

		target.mTitleLayout = Utils
				.findRequiredViewAsType(source, R.id.rl_wealth_fixed_income_details_title_parent, "field 'mTitleLayout'", RelativeLayout.class);
		target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_wealth_fixed_income_details_top_layout, "field 'mTopLayout'", RelativeLayout.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_wealth_fixed_income_details, "field 'mScrollView'", HfaxScrollView.class);
		target.mArrowProgressBar = Utils
				.findRequiredViewAsType(source, R.id.pb_wealth_fixed_income_detail_arrowProgressBar, "field 'mArrowProgressBar'", ArrowProgressBar.class);
		target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_details_rate, "field 'mTvRate'", TextView.class);
		target.mTvRateAdd = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_details_rate_add, "field 'mTvRateAdd'", TextView.class);
		target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_day, "field 'mTvDay'", TextView.class);
		target.mTvBalanceDes = Utils
				.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_balance_desc, "field 'mTvBalanceDes'", TextView.class);
		target.mTvBalance = Utils
				.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_balance, "field 'mTvBalance'", TextView.class);
		target.mTvStartMoney = Utils
				.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_start_money, "field 'mTvStartMoney'", TextView.class);
		target.mTvlTimeLine = Utils
				.findRequiredViewAsType(source, R.id.tvl_wealth_fixed_income_detail_time_line, "field 'mTvlTimeLine'", TimeLineView.class);
		target.mLlIntroduce = Utils
				.findRequiredViewAsType(source, R.id.ll_wealth_fixed_income_detail_introduce, "field 'mLlIntroduce'", LinearLayout.class);
		target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_wealth_fixed_income_details_buy, "field 'mBtnBuy'", Button.class);
		target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_wealth_fixed_income_details_back, "field 'mIvBack'", ImageView.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_details_title, "field 'mTvTitle'", TextView.class);
		target.mTvIncomeDesc = Utils
				.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_detail_income_desc, "field 'mTvIncomeDesc'", TextView.class);
		target.mLlLabeContainer = Utils
				.findRequiredViewAsType(source, R.id.ll_wealth_fixed_income_details_labe_container, "field 'mLlLabeContainer'", LinearLayout.class);
		target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_wealth_fixed_income_details_ban, "field 'mLinearLayout'", LinearLayout.class);
		target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_details_time, "field 'mTime'", TextView.class);
	}

	/**
	 * Subclasses that override this must call through, as the CallSuper mark requires.
	 */
	@Override
	@CallSuper
	public void unbind() {
		WealthFixedIncomeDetailActivity target = this.target;
		// A second call finds the target already null and throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The local copy lets the fields be reset below after the binding itself has dropped the
		// activity.
		this.target = null;

		// Dropping every view reference keeps the views from staying reachable through the
		// activity's fields; the activity must not read these fields after this point.
		target.mTitleLayout = null;
		target.mTopLayout = null;
		target.mScrollView = null;
		target.mArrowProgressBar = null;
		target.mTvRate = null;
		target.mTvRateAdd = null;
		target.mTvDay = null;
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
	}
}
