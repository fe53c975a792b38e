/*
 * Connects the annotated fields of BaseNewbieItemCommonViewHolder to the views in its inflated
 * layout. The constructor looks up each id and casts it to TextView, and unbind clears the fields
 * again. The holder's ButterKnife.bind(this, itemView) call is what creates this binding.
 */
package com.ixremex.app.homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class BaseNewbieItemCommonViewHolder_ViewBinding implements Unbinder {
  private BaseNewbieItemCommonViewHolder target;

  @UiThread
  public BaseNewbieItemCommonViewHolder_ViewBinding(BaseNewbieItemCommonViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not a
    // TextView, so the layout and these fields must stay in sync.
    target.mTvNewbieRate = Utils.findRequiredViewAsType(source, R.id.tv_homepage_wealth_newbie_rate, "field 'mTvNewbieRate'", TextView.class);
    target.mTvNewbieLimit = Utils.findRequiredViewAsType(source, R.id.tv_homepage_wealth_newbie_limit, "field 'mTvNewbieLimit'", TextView.class);
    target.mTvNewbieLimitUnit = Utils.findRequiredViewAsType(source, R.id.tv_homepage_wealth_newbie_limit_unit, "field 'mTvNewbieLimitUnit'", TextView.class);
    target.mRateLabel = Utils.findRequiredViewAsType(source, R.id.tv_rate_label, "field 'mRateLabel'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_homepage_wealth_newbie_btn, "field 'mTvBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNewbieItemCommonViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewbieRate = null;
    target.mTvNewbieLimit = null;
    target.mTvNewbieLimitUnit = null;
    target.mRateLabel = null;
    target.mTvBuy = null;
  }
}
