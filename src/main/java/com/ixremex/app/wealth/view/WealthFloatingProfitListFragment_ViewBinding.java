/*
 * ButterKnife binding for WealthFloatingProfitListFragment. The constructor looks up the
 * fragment's views by id in the inflated source view and loads its colors and drawables from that
 * view's context. unbind releases the view references. The binding holds the fragment until
 * unbind, which may be called at most once.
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

public class WealthFloatingProfitListFragment_ViewBinding implements Unbinder {
    private WealthFloatingProfitListFragment target;

    @UiThread
    public WealthFloatingProfitListFragment_ViewBinding(WealthFloatingProfitListFragment target, View source) {
        this.target = target;

        // A missing view, or one of another class, fails here, with the quoted field name in the
        // error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_wealth_float_profit_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_wealth_float_profit_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);

        target.mRlSort = Utils.findRequiredViewAsType(source, R.id.rl_wealth_float_profit_sort, "field 'mRlSort'", LinearLayout.class);
        target.mTvSortHot = Utils.findRequiredViewAsType(source, R.id.tv_wealth_float_profit_sort_hot, "field 'mTvSortHot'", TextView.class);
        target.mTvSortRate = Utils.findRequiredViewAsType(source, R.id.tv_wealth_float_profit_sort_rate, "field 'mTvSortRate'", TextView.class);
        target.mLlSortLimit = Utils.findRequiredViewAsType(source, R.id.ll_wealth_float_profit_sort_limit, "field 'mLlSortLimit'", LinearLayout.class);
        target.mLlSortAmount = Utils.findRequiredViewAsType(source, R.id.ll_wealth_float_profit_sort_amount, "field 'mLlSortAmount'", LinearLayout.class);

        // Colors and drawables are resolved from the source view's context; they are plain
        // resources, not views.
        Context context = source.getContext();
        target.mTextSelectedColor = ContextCompat.getColor(context, R.color.wealth_sort_text_selected);
        target.mTextNormalColor = ContextCompat.getColor(context, R.color.wealth_sort_text);
        target.mIconSortNormal = ContextCompat.getDrawable(context, R.drawable.icon_wealth_fixed_income_list_sort);
        target.mIconSortDown = ContextCompat.getDrawable(context, R.drawable.icon_wealth_fixed_income_list_sort_down);
        target.mIconSortUP = ContextCompat.getDrawable(context, R.drawable.icon_wealth_fixed_income_list_sort_up);
    }

    @CallSuper
    @Override
    public void unbind() {
        WealthFloatingProfitListFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled, and the colors and drawables stay on the fragment.
        // Delayed code in the fragment must therefore check mRefreshLayout for null, as its
        // load-more runnable does.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        target.mRlSort = null;
        target.mTvSortHot = null;
        target.mTvSortRate = null;
        target.mLlSortLimit = null;
        target.mLlSortAmount = null;
    }
}
