/*
 * Wires BaseRecommendItemCommonViewHolder to its card layout. The constructor finds each annotated
 * view by id with a type check, then reads the two sell-out colors from resources through the
 * view's context. unbind releases the view references. The holder's ButterKnife.bind call runs
 * this constructor before any of the holder's bind methods touch the fields.
 */
package com.ixremex.app.homepage.holder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class BaseRecommendItemCommonViewHolder_ViewBinding implements Unbinder {
  private BaseRecommendItemCommonViewHolder target;

  @UiThread
  public BaseRecommendItemCommonViewHolder_ViewBinding(BaseRecommendItemCommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or belongs to another view type. A layout edit that
    // drops or retypes one of these views therefore fails when the holder is built, not later in
    // bind.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_homepage_recommand_wealth_name, "field 'mTvName'", TextView.class);
    target.mIvNamePreheatMark = Utils.findRequiredViewAsType(source, R.id.iv_item_homepage_recommand_wealth_name_preheat, "field 'mIvNamePreheatMark'", ImageView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_homepage_recommand_wealth_rate, "field 'mTvRate'", TextView.class);
    target.mTvRateLabel = Utils.findRequiredViewAsType(source, R.id.tv_homepage_recommand_wealth_rate_label, "field 'mTvRateLabel'", TextView.class);
    target.mTvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_homepage_recommand_wealth_pay_mode, "field 'mTvPayMode'", TextView.class);
    target.mTvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_homepage_recommand_wealth_limit_time, "field 'mTvLimitTime'", TextView.class);
    target.mTvLimitAmount = Utils.findRequiredViewAsType(source, R.id.tv_homepage_recommand_wealth_limit_amount, "field 'mTvLimitAmount'", TextView.class);
    target.mLlTagLayout = Utils.findRequiredViewAsType(source, R.id.ll_homepage_item_recommand_wealth_tag_layout, "field 'mLlTagLayout'", LinearLayout.class);
    target.mLLNameLabels = Utils.findRequiredViewAsType(source, R.id.ll_homepage_recommand_wealth_name_labels_parent, "field 'mLLNameLabels'", LinearLayout.class);
    target.mTvNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_homepage_recommand_wealth_name_labels, "field 'mTvNameLabel'", TextView.class);
    target.mTvResidAmt = Utils.findRequiredViewAsType(source, R.id.tv_homepage_recommand_wealth_resid_amt, "field 'mTvResidAmt'", TextView.class);
    // ContextCompat.getColor resolves the colors across API levels. They are stored as plain ints,
    // so later resource changes are not picked up.
    Context context = source.getContext();
    target.mSellOutColor = ContextCompat.getColor(context, R.color.home_item_sell_out);
    target.mNameLabelColor = ContextCompat.getColor(context, R.color.home_item_name_label_sell_out);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecommendItemCommonViewHolder target = this.target;
    // This guards against a double unbind. The target reference is cleared before its fields, so
    // the binding no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are set to null here; the two color ints stay as they are.
    target.mTvName = null;
    target.mIvNamePreheatMark = null;
    target.mTvRate = null;
    target.mTvRateLabel = null;
    target.mTvPayMode = null;
    target.mTvLimitTime = null;
    target.mTvLimitAmount = null;
    target.mLlTagLayout = null;
    target.mLLNameLabels = null;
    target.mTvNameLabel = null;
    target.mTvResidAmt = null;
  }
}
