/*
 * Connects the real-name approval layout's views to fields of RealNameApproveActivity. Taps on the
 * back arrow, the agreement text and the approve button all go to the activity's single
 * onClick(View) method. The constructor resolves every view once, at bind time, and keeps the
 * three clickable views. unbind() later clears the activity's fields and those listeners, and may
 * run only once per binding.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class RealNameApproveActivity_ViewBinding implements Unbinder {
    private RealNameApproveActivity target;

    /**
     * Kept only so unbind() can remove the click listeners; the activity's own fields are nulled
     * separately.
     */
    private View ivTitleReturnView;
    private View tvApproveAgreementView;
    private View tvApproveView;

    @UiThread
    public RealNameApproveActivity_ViewBinding(final RealNameApproveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout lacks the id, so a renamed
        // id fails at bind time rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
        target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
        ivTitleReturnView = view;
        // Every clickable view forwards to the same target.onClick, which must tell them apart by
        // v.getId(); the debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType also checks the view's type, so the layout must supply a TextView
        // here and ClearEditText views for the two inputs below.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etApproveUsername = Utils.findRequiredViewAsType(source,
                R.id.et_approve_username, "field 'etApproveUsername'", ClearEditText.class);
        target.etApproveUsercode = Utils.findRequiredViewAsType(source,
                R.id.et_approve_usercode, "field 'etApproveUsercode'", ClearEditText.class);
        target.cbApproveSelectInterface = Utils.findRequiredViewAsType(source,
                R.id.cb_approve_select_interface, "field 'cbApproveSelectInterface'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_approve_agreement, "field 'tvApproveAgreement' and method 'onClick'");
        target.tvApproveAgreement = Utils.castView(view, R.id.tv_approve_agreement, "field 'tvApproveAgreement'", TextView.class);
        tvApproveAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approve, "field 'tvApprove' and method 'onClick'");
        target.tvApprove = Utils.castView(view, R.id.tv_approve, "field 'tvApprove'", TextView.class);
        tvApproveView = view;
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
        RealNameApproveActivity target = this.target;
        // A second unbind() throws rather than repeating the work; target is cleared before the
        // fields, so any later call trips this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleReturn = null;
        target.tvTitle = null;
        target.etApproveUsername = null;
        target.etApproveUsercode = null;
        target.cbApproveSelectInterface = null;
        target.tvApproveAgreement = null;
        target.tvApprove = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        ivTitleReturnView.setOnClickListener(null);
        ivTitleReturnView = null;
        tvApproveAgreementView.setOnClickListener(null);
        tvApproveAgreementView = null;
        tvApproveView.setOnClickListener(null);
        tvApproveView = null;
    }
}
