/*
 * ButterKnife binder for FingerPrintDialog. It finds the message text view and the cancel view in
 * the source view and routes cancel clicks to the dialog's onClick. unbind clears both views and
 * detaches the click listener, and a second unbind throws IllegalStateException.
 */
package com.ixremex.app.user.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class FingerPrintDialog_ViewBinding implements Unbinder {
  private FingerPrintDialog target;

  private View cancelView;

  @UiThread
  public FingerPrintDialog_ViewBinding(final FingerPrintDialog target, View source) {
    this.target = target;

    View view;
    target.mTouchMessage = Utils.findRequiredViewAsType(source, R.id.tv_touch_message, "field 'mTouchMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_touch_dialog_cancle, "method 'onClick'");
    this.cancelView = view;
    // A debouncing listener, so a rapid second tap is dropped before it reaches onClick.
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
    FingerPrintDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTouchMessage = null;

    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
  }
}
