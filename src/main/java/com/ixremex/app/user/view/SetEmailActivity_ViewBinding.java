/*
 * Connects SetEmailActivity to its layout: the constructor looks up four views by id inside the
 * given root and stores them on the activity's fields. It routes taps on the return icon and on
 * the commit text to the activity's one onClick. unbind reverses all of this and may run only
 * once, because the first call clears the target and a second call throws.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class SetEmailActivity_ViewBinding implements Unbinder{

    private SetEmailActivity target;
    /**
     * These two views are kept only so unbind can still detach their listeners after the
     * activity's own fields have been nulled.
     */
    private View ivTitleReturnView;
    private View tvEmailSettingCommiteView;

    @UiThread
    public SetEmailActivity_ViewBinding(final SetEmailActivity target, View source){
        this.target = target;

        // findRequiredView throws if the layout has no view with this id, naming the field and
        // method from this string in the error; castView then throws if the view is not an
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
        target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
        ivTitleReturnView = view;
        // Butter Knife's debouncing listener ignores a further tap that arrives before it
        // re-enables itself, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etEmailSetting = Utils.findRequiredViewAsType(source, R.id.et_email_setting, "field 'etEmailSetting'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_email_setting_commite, "field 'tvEmailSettingCommite' and method 'onClick'");
        target.tvEmailSettingCommite = Utils.castView(view1, R.id.tv_email_setting_commite, "field 'tvEmailSettingCommite'", TextView.class);
        tvEmailSettingCommiteView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetEmailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            this.target = null;
            target.ivTitleReturn = null;
            target.tvTitle = null;
            target.etEmailSetting = null;
            target.tvEmailSettingCommite = null;
            // Removing the listeners drops the anonymous classes that capture the target, so these
            // views no longer reach the activity.
            ivTitleReturnView.setOnClickListener(null);
            ivTitleReturnView = null;
            tvEmailSettingCommiteView.setOnClickListener(null);
            tvEmailSettingCommiteView = null;
        }
    }
}
