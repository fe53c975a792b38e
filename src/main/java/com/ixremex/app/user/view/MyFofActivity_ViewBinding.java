/*
 * ButterKnife binding for MyFofActivity. The constructor looks up each annotated view in the
 * source view, checks its type, assigns it to the activity's field and routes back-button clicks
 * to onViewClicked. unbind undoes all of this: it clears the fields and removes the click
 * listener. The constructor runs on the UI thread, and unbind can succeed only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ixremex.app.R;

public class MyFofActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MyFofActivity target;

  /**
   * The back button is kept here so unbind can still remove its click listener after the
   * activity's own field has been cleared.
   */
  private View backButtonView;

  @UiThread
  public MyFofActivity_ViewBinding(final MyFofActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_my_fof_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_my_fof_back, "field 'mIvBack'", ImageView.class);
    backButtonView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining view is only looked up and type-checked; a missing id or a wrong view type
    // throws instead of leaving the field null.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart_my_fof_line_chart, "field 'mLineChart'", LineChart.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_fof_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mTvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_my_fof_product_count, "field 'mTvProductCount'", TextView.class);
    target.mTvProductCountDes = Utils.findRequiredViewAsType(source, R.id.tv_my_fof_product_count_des, "field 'mTvProductCountDes'", TextView.class);
    target.mTvProductAsset = Utils.findRequiredViewAsType(source, R.id.tv_my_fof_product_asset, "field 'mTvProductAsset'", TextView.class);
    target.mTvProductAssetDes = Utils.findRequiredViewAsType(source, R.id.tv_my_fof_product_asset_des, "field 'mTvProductAssetDes'", TextView.class);
    target.mTvTodayIncomeDes = Utils.findRequiredViewAsType(source, R.id.tv_my_fof_today_income_des, "field 'mTvTodayIncomeDes'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_fof_title_parent, "field 'mTitleLayout'", RelativeLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id._base_error_layout, "field 'mLlEmpty'", LinearLayout.class);
    target.mTvDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_my_fof_dateInfo, "field 'mTvDateInfo'", TextView.class);
    target.mTvBackTip = Utils.findRequiredViewAsType(source, R.id.tv_my_fof_backTip, "field 'mTvBackTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFofActivity target = this.target;
    // Guards against a second unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding the views after it is unbound.
    target.mIvBack = null;
    target.mLineChart = null;
    target.mTvProductTitle = null;
    target.mTvProductCount = null;
    target.mTvProductCountDes = null;
    target.mTvProductAsset = null;
    target.mTvProductAssetDes = null;
    target.mTvTodayIncomeDes = null;
    target.mTitleLayout = null;
    target.mLlEmpty = null;
    target.mTvDateInfo = null;
    target.mTvBackTip = null;

    // The listener is removed so the view no longer calls into the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
