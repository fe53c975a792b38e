/*
 * Connects each annotated view field of MyP2pZHTDetailActivity to the view with the matching id
 * under a root view, and clears those fields again on unbind. The constructor fills all eighteen
 * fields in one pass, and unbind sets the same eighteen to null. unbind may run only once for each
 * binding, because the held target is cleared on the first call.
 */
package com.ixremex.app.p2p.view;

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

/**
 * Holds the activity only between construction and unbind, using the Unbinder contract from
 * ButterKnife.
 */
public class MyP2pZHTDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; null means unbind has already run.
   */
  private MyP2pZHTDetailActivity target;

  /**
   * Must run on the UI thread; source is the root view that holds every id looked up below.
   */
  @UiThread
  public MyP2pZHTDetailActivity_ViewBinding(MyP2pZHTDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the given type, and the quoted field
    // description is used in the error when it does not.
    target.mTVBackarticleAmount = Utils.findRequiredViewAsType(source, R.id.tv_wealth_fixed_detail_backarticle_amount, "field 'mTVBackarticleAmount'", TextView.class);
    target.mTVDetailState = Utils.findRequiredViewAsType(source, R.id.tv_wealth_wealth_fixed_detail_state, "field 'mTVDetailState'", TextView.class);
    target.mTVCapital = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_detail_capital, "field 'mTVCapital'", TextView.class);
    target.mTVExpectReta = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_detail_expect_reta, "field 'mTVExpectReta'", TextView.class);
    target.mTVExpectRetaAdd = Utils.findRequiredViewAsType(source, R.id.tv_mine_regular_detail_expect_reta_add, "field 'mTVExpectRetaAdd'", TextView.class);
    target.mTVDetailDay = Utils.findRequiredViewAsType(source, R.id.tv_mine_zht_deadline_data, "field 'mTVDetailDay'", TextView.class);
    target.mTVDeadlineDesc = Utils.findRequiredViewAsType(source, R.id.tv_mine_zht_deadline_desc, "field 'mTVDeadlineDesc'", TextView.class);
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
    target.mRetaDesc = Utils.findRequiredViewAsType(source, R.id.tv_zht_detail_retadesc, "field 'mRetaDesc'", TextView.class);
  }

  /**
   * A second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyP2pZHTDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any repeated unbind is detected by the check
    // above.
    this.target = null;

    // Nulling every field stops the activity from holding on to the view tree after unbind.
    target.mTVBackarticleAmount = null;
    target.mTVDetailState = null;
    target.mTVCapital = null;
    target.mTVExpectReta = null;
    target.mTVExpectRetaAdd = null;
    target.mTVDetailDay = null;
    target.mTVDeadlineDesc = null;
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
    target.mRetaDesc = null;
  }
}
