/*
 * Connects MyRegularInvestDetailActivity's layout to its view fields, and later disconnects it.
 * The constructor looks up each view by id in the source view, casts it to the field's declared
 * type and stores it on the activity. It adds no listeners, because the activity wires its own
 * clicks in initView and initData. unbind clears every field again and may run only once per
 * binding.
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

import com.ixremex.app.R;
import com.ixremex.app.wealth.widget.TimeLineViewWithGray;
import com.ixremex.app.widget.DetailsEarningsLayoutView;
import com.ixremex.app.widget.HfaxScrollView;

public class MyRegularInvestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are already gone.
   */
  private MyRegularInvestDetailActivity target;

  @UiThread
  public MyRegularInvestDetailActivity_ViewBinding(MyRegularInvestDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails, with a message naming the field, when the layout lacks the id or the view
    // cannot be cast to the requested type. Every field must therefore exist in
    // activity_regular_invest_detail.
    target.mTVBackarticleAmount = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_detail_backarticle_amount, "field 'mTVBackarticleAmount'", TextView.class);
    target.mTVDetailState = Utils.findRequiredViewAsType(source, R.id.tv_wealth_wealth_fixed_detail_state, "field 'mTVDetailState'", TextView.class);
    target.mTVCapital = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_detail_capital, "field 'mTVCapital'", TextView.class);
    target.mTVExpectReta = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_detail_expect_reta, "field 'mTVExpectReta'", TextView.class);
    target.mTVExpectRetaAdd = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_detail_expect_reta_add, "field 'mTVExpectRetaAdd'", TextView.class);
    target.mTVDetailDay = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_detail_day, "field 'mTVDetailDay'", TextView.class);
    target.mTVPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_detail_payment_method, "field 'mTVPaymentMethod'", TextView.class);
    target.mRlTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_mine_regular_details_top_layout, "field 'mRlTopLayout'", RelativeLayout.class);
    target.mLlLabeContainer = Utils.findRequiredViewAsType(source, R.id.ll_wealth_wealth_fixed_detail_labe_container, "field 'mLlLabeContainer'", LinearLayout.class);
    target.mTVTimeLineGray = Utils.findRequiredViewAsType(source, R.id.tvl_mine_regular_detail_time_line_gray, "field 'mTVTimeLineGray'", TimeLineViewWithGray.class);
    target.mLLIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_mine_regular_detail_introduce, "field 'mLLIntroduce'", LinearLayout.class);
    target.mSVScrollvIEW = Utils.findRequiredViewAsType(source, R.id.sv_mine_regular_detail_sv, "field 'mSVScrollvIEW'", HfaxScrollView.class);
    target.mIVBack = Utils.findRequiredViewAsType(source, R.id.iv_mine_regular_detail_back, "field 'mIVBack'", ImageView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_detail_title, "field 'mTVTitle'", TextView.class);
    target.mEarningsLayoutView = Utils.findRequiredViewAsType(source, R.id.delv_regular_detail_earnings, "field 'mEarningsLayoutView'", DetailsEarningsLayoutView.class);
    target.mIvPackDown = Utils.findRequiredViewAsType(source, R.id.iv_mine_regular_detail_pack_down, "field 'mIvPackDown'", ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is copied to a local first, so the target is detached before its fields are
    // cleared, and a second call throws IllegalStateException.
    MyRegularInvestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no references to
    // views after unbinding.
    target.mTVBackarticleAmount = null;
    target.mTVDetailState = null;
    target.mTVCapital = null;
    target.mTVExpectReta = null;
    target.mTVExpectRetaAdd = null;
    target.mTVDetailDay = null;
    target.mTVPaymentMethod = null;
    target.mRlTopLayout = null;
    target.mLlLabeContainer = null;
    target.mTVTimeLineGray = null;
    target.mLLIntroduce = null;
    target.mSVScrollvIEW = null;
    target.mIVBack = null;
    target.mTVTitle = null;
    target.mEarningsLayoutView = null;
    target.mIvPackDown = null;

  }
}
