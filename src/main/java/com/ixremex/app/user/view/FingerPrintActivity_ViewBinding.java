/*
 * Wires the fingerprint screen's views for ButterKnife. The constructor looks up each required
 * view in the source layout, stores four of them into the activity's fields, and attaches
 * debouncing click listeners that forward to FingerPrintActivity.onClick. Click-bound views are
 * also kept in this binding's own fields so that unbind can detach their listeners and clear
 * everything again.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class FingerPrintActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as spent.
     */
    private FingerPrintActivity target;

    private View viewToLogin;
    private View viewSkip;
    private View viewTip;
    private View viewToValidation;
    private View viewTouch;

    @UiThread
    public FingerPrintActivity_ViewBinding(final FingerPrintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description text if the id is missing from the layout,
        // so every id looked up here must exist in activity_finger_print.
        view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'mToLogin' and method 'onClick'");
        target.mToLogin = Utils.castView(view, R.id.tv_to_login, "field 'mToLogin'", TextView.class);
        viewToLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five click listeners pass the clicked view itself, so the activity's switch
                // on the view id picks the action.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onClick'");
        target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The validation view is stored as a field only and gets no click listener, which is why
        // unbind has no listener to clear for it.
        target.mTouchView = Utils.findRequiredView(source, R.id.v_validation, "field 'mTouchView'");
        view = Utils.findRequiredView(source, R.id.fingerprint_tip, "field 'mTip' and method 'onClick'");
        target.mTip = Utils.castView(view, R.id.fingerprint_tip, "field 'mTip'", TextView.class);
        viewTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The validation link and the touch icon have no field in the activity; only their click
        // handlers are bound.
        view = Utils.findRequiredView(source, R.id.tv_to_validation, "method 'onClick'");
        viewToValidation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_touch, "method 'onClick'");
        viewTouch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerPrintActivity target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToLogin = null;
        target.mSkip = null;
        target.mTouchView = null;
        target.mTip = null;
        // Removing each listener drops its reference to the activity, which the listener holds
        // through the final target parameter.
        viewToLogin.setOnClickListener(null);
        viewToLogin = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewTip.setOnClickListener(null);
        viewTip = null;
        viewToValidation.setOnClickListener(null);
        viewToValidation = null;
        viewTouch.setOnClickListener(null);
        viewTouch = null;
    }
}
