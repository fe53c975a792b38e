/*
 * ButterKnife view binding for RegisterFinishActivity. The constructor finds three required views
 * in the inflated layout and points each click at the activity's onViewClicked. It keeps the views
 * in fields so unbind can later detach the listeners and drop every reference.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class RegisterFinishActivity_ViewBinding implements Unbinder {
    private RegisterFinishActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the activity declares no fields for
     * these views.
     */
    private View viewTitleReturn;
    private View viewDredgeDeposit;
    private View viewNotDredge;

    @UiThread
    public RegisterFinishActivity_ViewBinding(final RegisterFinishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, using the quoted text to
        // name the binding in the error.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onViewClicked'");
        viewTitleReturn = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a double tap does not navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_finish_dredgedeposit, "method 'onViewClicked'");
        viewDredgeDeposit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_finish_not_dredge, "method 'onViewClicked'");
        viewNotDredge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTitleReturn.setOnClickListener(null);
        viewTitleReturn = null;
        viewDredgeDeposit.setOnClickListener(null);
        viewDredgeDeposit = null;
        viewNotDredge.setOnClickListener(null);
        viewNotDredge = null;
    }
}
