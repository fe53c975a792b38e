/*
 * Connects MyRegularActivity's layout to its view fields and click handling, and later disconnects
 * it. The constructor looks up every view by id in the source view, casts it to the field's type
 * and stores it on the target activity. Three of those views also get click listeners that pass
 * the clicked view on to the target's single onClick. unbind reverses all of this and may run only
 * once per binding.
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

public class MyRegularActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are already gone,
   * so a second unbind throws IllegalStateException.
   */
  private MyRegularActivity target;

  /**
   * The clickable views are also kept here because unbind clears the target's fields before it
   * removes the listeners, and it needs these references to do that.
   */
  private View ivTitleReturnView;

  private View llInvesttingView;

  private View llFinishView;

  @UiThread
  public MyRegularActivity_ViewBinding(final MyRegularActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_regular_product_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_regular_product_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.vRegularInvesttingView = Utils.findRequiredView(source, R.id.v_regular_investting_view2, "field 'vRegularInvesttingView'");
    // The two tab rows are wired the same way as the return icon, so the target's onClick receives
    // all three views and has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_mine_regular_investting2, "field 'llInvestting' and method 'onClick'");
    target.llInvestting = Utils.castView(view, R.id.ll_mine_regular_investting2, "field 'llInvestting'", LinearLayout.class);
    llInvesttingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vFinishView = Utils.findRequiredView(source, R.id.v_regular_finish_view2, "field 'vFinishView'");
    view = Utils.findRequiredView(source, R.id.ll_mine_regular_finish2, "field 'llFinish' and method 'onClick'");
    target.llFinish = Utils.castView(view, R.id.ll_mine_regular_finish2, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInvesttingText = Utils.findRequiredViewAsType(source, R.id.tv_regular_investting_text2, "field 'tvInvesttingText'", TextView.class);
    target.tvFinishText = Utils.findRequiredViewAsType(source, R.id.tv_regular_finish_text2, "field 'tvFinishText'", TextView.class);
    target.mLlFloatingView = Utils.findRequiredViewAsType(source, R.id.item_mine_regular_hover_layout, "field 'mLlFloatingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is copied to a local first, so the field clears below still reach the activity
    // after this.target is nulled.
    MyRegularActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.vRegularInvesttingView = null;
    target.llInvestting = null;
    target.vFinishView = null;
    target.llFinish = null;
    target.tvInvesttingText = null;
    target.tvFinishText = null;
    target.mLlFloatingView = null;

    // Listeners are removed only through the kept references, because the target's matching fields
    // were nulled above.
    ivTitleReturnView.setOnClickListener(null);
    ivTitleReturnView = null;
    llInvesttingView.setOnClickListener(null);
    llInvesttingView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
  }
}
