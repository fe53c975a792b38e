/*
 * ButterKnife binding for FavorableCommentActivity: it finds the close, left and right buttons and
 * sends their debounced clicks to target.click, which uses the view id to choose how far to push
 * the next prompt date; unbind removes those listeners.
 */
package com.ixremex.app.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class FavorableCommentActivity_ViewBinding implements Unbinder {
  private FavorableCommentActivity target;

  private View btnCloseView;

  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public FavorableCommentActivity_ViewBinding(final FavorableCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so the layout must contain all three ids or binding fails.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'click'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'click'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'click'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorableCommentActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops late clicks from reaching an activity that is being torn down.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
