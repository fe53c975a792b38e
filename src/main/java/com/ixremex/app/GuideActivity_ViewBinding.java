/*
 * Assigns GuideActivity's pager and indicator fields from a source view and routes skip-view
 * clicks to its onClick. unbind clears the fields and the click listener again.
 */
package com.ixremex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.lib.widget.indIcator.CirclePageIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View skipView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'mIndicator'", CirclePageIndicator.class);
    // findRequiredView throws if the skip view is missing; the reference is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.skip, "method 'onClick'");
    skipView = view;
    // The debouncing listener drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Each binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
