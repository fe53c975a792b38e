/*
 * Connects the registration layout's views to RegisterActivity's fields. Taps on the get-code
 * text, the finish text and the back arrow all go to the activity's one onClick(View) method. The
 * constructor resolves everything at bind time and keeps the three clickable views. unbind() later
 * clears the activity's fields and detaches those listeners, and may run only once per binding.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.widget.CeilingTwoTitleScroll;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Held so unbind() can detach their listeners; these are separate from the activity fields
     * that unbind() nulls.
     */
    private View tvRegisterGetcodeView;
    private View tvRegisterFinishView;
    private View ivTitleReturnView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the given description if the id is absent or the view
        // is of another type. Layout and field types must therefore match; for example, the phone
        // field must be a ClearEditText.
        target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", ClearEditText.class);
        target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register_getcode, "field 'tvRegisterGetcode' and method 'onClick'");
        target.tvRegisterGetcode = Utils.castView(view, R.id.tv_register_getcode, "field 'tvRegisterGetcode'", TextView.class);
        tvRegisterGetcodeView = view;
        // Debounced so rapid repeat taps are dropped; all three listeners forward to
        // target.onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", ClearEditText.class);
        target.cbRegisterPasswordShow = Utils.findRequiredViewAsType(source, R.id.cb_register_password_show, "field 'cbRegisterPasswordShow'", CheckBox.class);
        target.etRegisterInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_register_invitation_code, "field 'etRegisterInvitationCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register_finish, "field 'tvRegisterFinish' and method 'onClick'");
        target.tvRegisterFinish = Utils.castView(view, R.id.tv_register_finish, "field 'tvRegisterFinish'", TextView.class);
        tvRegisterFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cbRegisterSelectInterface = Utils.findRequiredViewAsType(source, R.id.cb_register_select_protocol, "field 'cbRegisterSelectInterface'", CheckBox.class);
        target.mProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_protocol, "field 'mProtocol'", TextView.class);
        target.mCeilingScroll = Utils.findRequiredViewAsType(source, R.id.register_ceiling_scroll, "field 'mCeilingScroll'", CeilingTwoTitleScroll.class);
        // The back arrow is bound only for its click, so the activity has no field for it and only
        // this binding keeps a reference.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
        ivTitleReturnView = view;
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
        RegisterActivity target = this.target;
        // A second unbind() throws; target is nulled first, so any later call trips this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRegisterPhone = null;
        target.etRegisterCode = null;
        target.tvRegisterGetcode = null;
        target.etRegisterPassword = null;
        target.cbRegisterPasswordShow = null;
        target.etRegisterInvitationCode = null;
        target.tvRegisterFinish = null;
        target.cbRegisterSelectInterface = null;
        target.mProtocol = null;
        target.mCeilingScroll = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        tvRegisterGetcodeView.setOnClickListener(null);
        tvRegisterGetcodeView = null;
        tvRegisterFinishView.setOnClickListener(null);
        tvRegisterFinishView = null;
        ivTitleReturnView.setOnClickListener(null);
        ivTitleReturnView = null;
    }
}
