/*
 * Binds the views of MyBenefitWalletActivity's layout into that activity's fields and sends clicks
 * on the return icon and on the two wallet tab rows to its onClick(View). The constructor looks up
 * each view by id in source and fails if a view is missing or has the wrong type. It keeps the
 * three clickable views in its own fields so that unbind can later detach their listeners. unbind
 * clears the activity's fields first and then the listeners, and a second call throws because
 * target is already null.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;

public class MyBenefitWalletActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private MyBenefitWalletActivity target;

  /**
   * Clickable views are kept here, not only on the activity, so that unbind can still reach them
   * after it has nulled the activity's fields.
   */
  private View ivTitleReturnView2131755233;

  private View llInvesttingView2131755316;

  private View llFinishView2131755319;

  @UiThread
  public MyBenefitWalletActivity_ViewBinding(MyBenefitWalletActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView2131755233 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_benefit_wallet_product_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_benefit_wallet_product_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    // Bound as a plain View, so no cast step is needed.
    target.vInvesttingView = Utils.findRequiredView(source, R.id.v_benefit_wallet_investting_view2, "field 'vInvesttingView'");
    view = Utils.findRequiredView(source, R.id.ll_mine_benefit_wallet_investting2, "field 'llInvestting' and method 'onClick'");
    target.llInvestting = Utils.castView(view, R.id.ll_mine_benefit_wallet_investting2, "field 'llInvestting'", LinearLayout.class);
    llInvesttingView2131755316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vFinishView = Utils.findRequiredView(source, R.id.v_benefit_wallet_finish_view2, "field 'vFinishView'");
    view = Utils.findRequiredView(source, R.id.ll_mine_benefit_wallet_finish2, "field 'llFinish' and method 'onClick'");
    target.llFinish = Utils.castView(view, R.id.ll_mine_benefit_wallet_finish2, "field 'llFinish'", LinearLayout.class);
    llFinishView2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInvesttingText = Utils.findRequiredViewAsType(source, R.id.tv_benefit_wallet_investting_text2, "field 'tvInvesttingText'", TextView.class);
    target.tvFinishText = Utils.findRequiredViewAsType(source, R.id.tv_benefit_wallet_finish_text2, "field 'tvFinishText'", TextView.class);
    target.mLlFloatingView = Utils.findRequiredViewAsType(source, R.id.item_mine_benefit_wallet_hover_layout, "field 'mLlFloatingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBenefitWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.vInvesttingView = null;
    target.llInvestting = null;
    target.vFinishView = null;
    target.llFinish = null;
    target.tvInvesttingText = null;
    target.tvFinishText = null;
    target.mLlFloatingView = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    ivTitleReturnView2131755233.setOnClickListener(null);
    ivTitleReturnView2131755233 = null;
    llInvesttingView2131755316.setOnClickListener(null);
    llInvesttingView2131755316 = null;
    llFinishView2131755319.setOnClickListener(null);
    llFinishView2131755319 = null;
  }
}
