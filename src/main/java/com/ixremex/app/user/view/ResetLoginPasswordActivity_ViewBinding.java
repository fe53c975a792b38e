/*
 * ButterKnife view binding for ResetLoginPasswordActivity. The constructor fills the activity's
 * eight view fields from the inflated layout and sends clicks on four of them to its onClick;
 * unbind reverses both. Views that are both fields and click targets are also kept here, so their
 * listeners can be removed.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class ResetLoginPasswordActivity_ViewBinding implements Unbinder {
    private ResetLoginPasswordActivity target;

    /**
     * Click targets held apart from the activity's fields, so unbind can still detach the
     * listeners after those fields are nulled.
     */
    private View viewGetCode;
    private View viewNext;
    private View viewTitleReturn;
    private View viewImageCode;

    @UiThread
    public ResetLoginPasswordActivity_ViewBinding(final ResetLoginPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a ClearEditText,
        // naming the field in the message.
        target.etForgetPasswordPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_password_phone,
                "field 'etForgetPasswordPhone'", ClearEditText.class);
        target.etForgetPasswordCode = Utils.findRequiredViewAsType(source, R.id.et_forget_password_code,
                "field 'etForgetPasswordCode'", ClearEditText.class);
        // Views that are also click targets are found once with findRequiredView, then cast with
        // castView, which checks the type for the field.
        view = Utils.findRequiredView(source, R.id.tv_forget_password_getcode,
                "field 'tvForgetPasswordGetcode' and method 'onClick'");
        target.tvForgetPasswordGetcode = Utils.castView(view, R.id.tv_forget_password_getcode,
                "field 'tvForgetPasswordGetcode'", TextView.class);
        viewGetCode = view;
        // Debouncing drops a second click that comes before the main thread has handled the first,
        // so one tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password_next,
                "field 'tvForgetPasswordNext' and method 'onClick'");
        target.tvForgetPasswordNext = Utils.castView(view, R.id.tv_forget_password_next,
                "field 'tvForgetPasswordNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
        target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
        viewTitleReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etImageCode = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_imgcode, "field 'etImageCode'",
                ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_forgetpwd_imgcode, "field 'ivImageCode' and method 'onClick'");
        target.ivImageCode = Utils.castView(view, R.id.iv_forgetpwd_imgcode, "field 'ivImageCode'", ImageView.class);
        viewImageCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        // Read into a local first because the field is cleared before the activity's view fields
        // are nulled.
        ResetLoginPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases the view tree; any use of them in the activity
        // after unbind would hit null.
        target.etForgetPasswordPhone = null;
        target.etForgetPasswordCode = null;
        target.tvForgetPasswordGetcode = null;
        target.tvForgetPasswordNext = null;
        target.ivTitleReturn = null;
        target.tvTitle = null;
        target.etImageCode = null;
        target.ivImageCode = null;

        // Removing the listeners keeps these views from calling back into the unbound activity.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewTitleReturn.setOnClickListener(null);
        viewTitleReturn = null;
        viewImageCode.setOnClickListener(null);
        viewImageCode = null;
    }
}
