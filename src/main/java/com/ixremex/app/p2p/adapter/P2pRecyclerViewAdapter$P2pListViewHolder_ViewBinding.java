/*
 * Fills the product-row holder's twelve view fields from the source layout and turns three colour
 * resources into ints through the source view's context. The holder's constructor reads the bound
 * views' starting text colours right after this runs, so the views must be set here before those
 * reads. unbind nulls the views but leaves the colour ints, which hold no reference to any view.
 */
package com.ixremex.app.p2p.adapter;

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

public class P2pRecyclerViewAdapter$P2pListViewHolder_ViewBinding implements Unbinder {
  private P2pRecyclerViewAdapter.P2pListViewHolder target;

  @UiThread
  public P2pRecyclerViewAdapter$P2pListViewHolder_ViewBinding(P2pRecyclerViewAdapter.P2pListViewHolder target,
      View source) {
    this.target = target;

    target.mIvNullIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_wealth_p2p_null_icon, "field 'mIvNullIcon'", ImageView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_p2p_title, "field 'mtvTitle'", TextView.class);
    target.mLlTitleParent = Utils.findRequiredViewAsType(source, R.id.ll_item_wealth_p2p_title_parent, "field 'mLlTitleParent'", LinearLayout.class);
    target.mLlTitleLabels = Utils.findRequiredViewAsType(source, R.id.ll_item_wealth_p2p_title_labels_parent, "field 'mLlTitleLabels'", LinearLayout.class);
    target.mIvPreheat = Utils.findRequiredViewAsType(source, R.id.iv_item_wealth_p2p_title_labels_parent_preheat, "field 'mIvPreheat'", ImageView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_p2p_rate, "field 'mTvRate'", TextView.class);
    target.mTvRateMe = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_p2p_rate_me, "field 'mTvRateMe'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_p2p_day, "field 'mTvDay'", TextView.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_p2p_start_money, "field 'mTvStartMoney'", TextView.class);
    target.mTvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_p2p_balance_money, "field 'mTvBalanceMoney'", TextView.class);
    target.mLabelParent = Utils.findRequiredViewAsType(source, R.id.ll_item_wealth_p2p_label_parent, "field 'mLabelParent'", LinearLayout.class);
    target.mTvLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_item_wealth_p2p_label4, "field 'mTvLabel4'", TextView.class);
    // Colours are resolved once per holder; bind and setSellOutStyle reuse these ints instead of
    // looking up resources on each bind.
    Context context = source.getContext();
    // Used for every text and label of a row whose item is sold out.
    target.mColorSellOut = ContextCompat.getColor(context, R.color.wealth_list_sell_out);
    // Put back on the title at the start of each bind, which undoes any sold-out colour from an
    // earlier item.
    target.mColorTitle = ContextCompat.getColor(context, R.color.wealth_list_title);
    target.mNameLabelColor = ContextCompat.getColor(context, R.color.home_item_name_label_sell_out);
  }

  @CallSuper
  @Override
  public void unbind() {
    P2pRecyclerViewAdapter.P2pListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw rather than touch a holder that was
    // already released.
    this.target = null;

    // Only view references are dropped; the three colour ints set by the constructor stay as they
    // are.
    target.mIvNullIcon = null;
    target.mtvTitle = null;
    target.mLlTitleParent = null;
    target.mLlTitleLabels = null;
    target.mIvPreheat = null;
    target.mTvRate = null;
    target.mTvRateMe = null;
    target.mTvDay = null;
    target.mTvStartMoney = null;
    target.mTvBalanceMoney = null;
    target.mLabelParent = null;
    target.mTvLabel4 = null;
  }
}
