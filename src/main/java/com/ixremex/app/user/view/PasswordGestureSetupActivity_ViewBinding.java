/*
 * Fills PasswordGestureSetupActivity's @BindView fields. The constructor looks up each view id
 * under the given source view, checks its type and stores it in the matching activity field;
 * unbind nulls those fields again. The activity is held only between those two calls.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.lock.gesture.LockIndicator;

public class PasswordGestureSetupActivity_ViewBinding implements Unbinder {
  private PasswordGestureSetupActivity target;

  @UiThread
  public PasswordGestureSetupActivity_ViewBinding(PasswordGestureSetupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type, so the layout must contain all seven ids for binding to succeed.
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.lockIndicator = Utils.findRequiredViewAsType(source, R.id.lock_indicator, "field 'lockIndicator'", LockIndicator.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    target.gestureTipLayout = Utils.findRequiredViewAsType(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'", LinearLayout.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    target.textReset = Utils.findRequiredViewAsType(source, R.id.text_reset, "field 'textReset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordGestureSetupActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws IllegalStateException
    // instead of running a second time on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancel = null;
    target.textTitle = null;
    target.lockIndicator = null;
    target.textTip = null;
    target.gestureTipLayout = null;
    target.gestureContainer = null;
    target.textReset = null;
  }
}
