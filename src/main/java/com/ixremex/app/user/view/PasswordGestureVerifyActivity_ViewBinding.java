/*
 * Assigns the seven @BindView fields of PasswordGestureVerifyActivity from the layout passed in as
 * source, and nulls them in unbind. Each lookup checks both the id and the widget type. The
 * binding keeps the activity reference only until unbind.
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

public class PasswordGestureVerifyActivity_ViewBinding implements Unbinder {
  private PasswordGestureVerifyActivity target;

  @UiThread
  public PasswordGestureVerifyActivity_ViewBinding(PasswordGestureVerifyActivity target,
      View source) {
    this.target = target;

    // Each call fails with a message naming the field if the id is missing or the view is not of
    // the given class, so the layout must supply all seven ids.
    target.textPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_phone_number, "field 'textPhoneNumber'", TextView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    target.gestureTipLayout = Utils.findRequiredViewAsType(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'", LinearLayout.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    target.textForgetGesture = Utils.findRequiredViewAsType(source, R.id.text_forget_gesture, "field 'textForgetGesture'", TextView.class);
    target.textWelcome = Utils.findRequiredViewAsType(source, R.id.text_welcome, "field 'textWelcome'", TextView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordGestureVerifyActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhoneNumber = null;
    target.textTip = null;
    target.gestureTipLayout = null;
    target.gestureContainer = null;
    target.textForgetGesture = null;
    target.textWelcome = null;
    target.imgCancel = null;
  }
}
