/*
 * Wires the list fragment's view fields to views under a root view, and resolves its sort colors
 * and icons from that view's context. The constructor must run before the fragment touches any of
 * these fields. unbind clears only the view fields, so the colors and drawables stay set, and a
 * second unbind throws because the target is already gone.
 */
package com.ixremex.app.wealth.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;

public class WealthFixedIncomeListFragment_ViewBinding implements Unbinder {
	private WealthFixedIncomeListFragment target;

	/**
	 * Each view lookup is required and fails with an exception naming the field if the id is
	 * absent or the view has another type.
	 */
	@UiThread
	public WealthFixedIncomeListFragment_ViewBinding(WealthFixedIncomeListFragment target, View source) {
		this.target = target;

		target.mRecyclerView = Utils
				.findRequiredViewAsType(source, R.id.rv_wealth_fixed_income_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshLayout = Utils
				.findRequiredViewAsType(source, R.id.rf_wealth_fixed_income_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
		target.mRlSort = Utils.findRequiredViewAsType(source, R.id.rl_wealth_fixed_income_sort, "field 'mRlSort'", LinearLayout.class);
		target.mTvSortHot = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_sort_hot, "field 'mTvSortHot'", TextView.class);
		target.mTvSortRate = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_income_sort_rate, "field 'mTvSortRate'", TextView.class);
		target.mLlSortLimit = Utils
				.findRequiredViewAsType(source, R.id.ll_wealth_fixed_income_sort_limit, "field 'mLlSortLimit'", LinearLayout.class);
		target.mLlSortAmount = Utils
				.findRequiredViewAsType(source, R.id.ll_wealth_fixed_income_sort_amount, "field 'mLlSortAmount'", LinearLayout.class);

		// Colors and drawables are read through the source view's context; ContextCompat keeps
		// these calls working on older platform versions.
		Context context = source.getContext();
		target.mTextSelectedColor = ContextCompat.getColor(context, R.color.wealth_sort_text_selected);
		target.mTextNormalColor = ContextCompat.getColor(context, R.color.wealth_sort_text);
		target.mIconSortNormal = ContextCompat.getDrawable(context, R.drawable.icon_wealth_fixed_income_list_sort);
		target.mIconSortDown = ContextCompat.getDrawable(context, R.drawable.icon_wealth_fixed_income_list_sort_down);
		target.mIconSortUP = ContextCompat.getDrawable(context, R.drawable.icon_wealth_fixed_income_list_sort_up);
	}

	@Override
	@CallSuper
	public void unbind() {
		WealthFixedIncomeListFragment target = this.target;
		// A repeated unbind is detected by the target having been cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mRefreshLayout = null;
		target.mRlSort = null;
		target.mTvSortHot = null;
		target.mTvSortRate = null;
		target.mLlSortLimit = null;
		target.mLlSortAmount = null;
	}
}
