/*
 * Fills MyCurrentRecordActivity's bound fields from the layout by id and makes the return icon
 * call the activity's no-argument onClick(). Only that icon has a listener, so it is the only view
 * kept for unbind to detach. unbind clears the activity's fields first and throws if called a
 * second time.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCurrentRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private MyCurrentRecordActivity target;

  /**
   * Kept so that unbind can remove the listener after the activity's field has been nulled.
   */
  private View ivTitleReturnView2131755233;

  @UiThread
  public MyCurrentRecordActivity_ViewBinding(MyCurrentRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
    target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
    ivTitleReturnView2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_trading_record_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mLlContainter = Utils.findRequiredViewAsType(source, R.id.ll_trading_record_containter, "field 'mLlContainter'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_trading_record_viewPager, "field 'mViewPager'", ViewPager.class);
    // Each of these lookups fails if its id is missing or the view has a different type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_trading_record_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCurrentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeated call hits the guard above.
    this.target = null;

    target.ivTitleReturn = null;
    target.tvTitle = null;
    target.mTabLayout = null;
    target.mLlContainter = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;

    ivTitleReturnView2131755233.setOnClickListener(null);
    ivTitleReturnView2131755233 = null;
  }
}
