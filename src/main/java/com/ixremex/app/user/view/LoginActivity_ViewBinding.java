/*
 * Connects LoginActivity's annotated fields to views in the inflated layout and routes clicks from
 * the login, register, forgot-password and title return views to its onClick(View). Every lookup
 * is required, so the constructor fails if an id is missing or has the wrong view type. unbind()
 * clears the fields and listeners and may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * The four click-source views are kept so unbind() can remove their listeners.
     */
    private View bRegister;

    private View bForget;

    private View bLogin;

    private View bBack;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent; the quoted text names the field in that
        // error message.
        target.etLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etLoginUsername'",
                ClearEditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'",
                ClearEditText.class);
        target.cbLoginPasswordShow = Utils.findRequiredViewAsType(source, R.id.cb_login_password_show, "field 'cbLoginPasswordShow'",
                CheckBox.class);
        View view;
        // The login view is both a field and a click source, so it is found once as a View, cast
        // for the field, then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_login_login, "field 'tvLoginLogin' and method 'onClick'");
        target.tvLoginLogin = Utils.castView(view, R.id.tv_login_login, "field 'tvLoginLogin'",
                TextView.class);
        bLogin = view;
        // DebouncingOnClickListener drops a second click posted before the first is handled, so a
        // fast double tap calls onClick once.
        bLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onClick'");
        target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'",
                TextView.class);
        bRegister = view;
        bRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_forgetpassword, "field 'tvLoginForgetpassword' and method 'onClick'");
        target.tvLoginForgetpassword = Utils.castView(view, R.id.tv_login_forgetpassword, "field 'tvLoginForgetpassword'",
                TextView.class);
        bForget = view;
        bForget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'mTitle'",
                TextView.class);
        // The title return view is bound for clicks only; LoginActivity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
        bBack = view;
        bBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local before the member is nulled so the activity's fields can
        // still be cleared.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etLoginUsername = null;
        target.etLoginPassword = null;
        target.cbLoginPasswordShow = null;
        target.tvLoginLogin = null;
        target.tvLoginRegister = null;
        target.tvLoginForgetpassword = null;
        target.mTitle = null;

        // Listeners are detached so these views no longer call back into the activity.
        bRegister.setOnClickListener(null);
        bRegister = null;
        bForget.setOnClickListener(null);
        bForget = null;
        bLogin.setOnClickListener(null);
        bLogin = null;
        bBack.setOnClickListener(null);
        bBack = null;
    }
}
