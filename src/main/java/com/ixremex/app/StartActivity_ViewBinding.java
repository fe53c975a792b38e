/*
 * ButterKnife binding for StartActivity. The constructor finds the ad image, its layout and the
 * time view in the source view, writes them into the activity's fields, and routes clicks on the
 * time view to doSkip through a debouncing listener. unbind clears those fields and the listener,
 * and may run only once.
 */
package com.ixremex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View timeView;

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.adImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'adImage'", ImageView.class);
    // The view is also kept in timeView so that unbind can detach its click listener after
    // target.time is cleared.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'doSkip'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSkip(v);
      }
    });
    target.adImageLayout = Utils.findRequiredViewAsType(source, R.id.ad_image_layout, "field 'adImageLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImage = null;
    target.time = null;
    target.adImageLayout = null;

    timeView.setOnClickListener(null);
    timeView = null;
  }
}
