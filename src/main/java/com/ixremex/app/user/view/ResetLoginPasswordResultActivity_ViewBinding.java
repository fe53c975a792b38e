/*
 * ButterKnife view binding for ResetLoginPasswordResultActivity. The constructor fills its eight
 * view fields and routes clicks on the commit, confirm and return views to onClick. unbind clears
 * those fields, removes the three click listeners and may run only once.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class ResetLoginPasswordResultActivity_ViewBinding implements Unbinder {
    private ResetLoginPasswordResultActivity target;

    /**
     * Click targets kept here, so their listeners can still be removed after the activity's fields
     * are nulled.
     */
    private View viewCommit;
    private View viewSure;
    private View viewTitleReturn;

    @UiThread
    public ResetLoginPasswordResultActivity_ViewBinding(final ResetLoginPasswordResultActivity target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout missing one of these views fails at bind time rather than later in the activity.
        target.etForgetTwoPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_two_password,
                "field 'etForgetTwoPassword'", ClearEditText.class);
        target.cbForgetTwoPasswordShow = Utils.findRequiredViewAsType(source, R.id.cb_forget_two_password_show,
                "field 'cbForgetTwoPasswordShow'", CheckBox.class);
        // The commit view is found once and cast separately because it is both a field and a click
        // target; the confirm and return views follow the same pattern.
        view = Utils.findRequiredView(source, R.id.tv_forget_two_password_commit,
                "field 'tvForgetTwoPasswordCommit' and method 'onClick'");
        target.tvForgetTwoPasswordCommit = Utils.castView(view, R.id.tv_forget_two_password_commit,
                "field 'tvForgetTwoPasswordCommit'", TextView.class);
        viewCommit = view;
        // The debouncing listener drops a second tap that arrives before the main thread has
        // processed the first, so one tap submits the password only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlForgetPasswordTwo = Utils.findRequiredViewAsType(source, R.id.rl_forget_password_two,
                "field 'rlForgetPasswordTwo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_two_password_sure,
                "field 'tvForgetTwoPasswordSure' and method 'onClick'");
        target.tvForgetTwoPasswordSure = Utils.castView(view, R.id.tv_forget_two_password_sure,
                "field 'tvForgetTwoPasswordSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlForgetPasswordThree = Utils.findRequiredViewAsType(source, R.id.rl_forget_password_three,
                "field 'rlForgetPasswordThree'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'ivTitleReturn' and method 'onClick'");
        target.ivTitleReturn = Utils.castView(view, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
        viewTitleReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
        // The local copy lets this.target be cleared first, which makes a repeated unbind throw.
        ResetLoginPasswordResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the activity's view fields null; activity code that runs after unbind must not
        // use them.
        target.etForgetTwoPassword = null;
        target.cbForgetTwoPasswordShow = null;
        target.tvForgetTwoPasswordCommit = null;
        target.rlForgetPasswordTwo = null;
        target.tvForgetTwoPasswordSure = null;
        target.rlForgetPasswordThree = null;
        target.ivTitleReturn = null;
        target.tvTitle = null;

        // Listeners are removed so these views no longer reach the unbound activity.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewTitleReturn.setOnClickListener(null);
        viewTitleReturn = null;
    }
}
