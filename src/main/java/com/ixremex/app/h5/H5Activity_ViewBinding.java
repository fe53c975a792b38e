/*
 * Binds the title bar views of H5Activity from a source view to its fields, and clears them again
 * on unbind. The constructor looks up each id and casts it to the field's type, failing when a
 * required view is missing. Unbind may run only once, because a second call throws.
 */
package com.ixremex.app.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class H5Activity_ViewBinding implements Unbinder {

    private H5Activity target;

    @UiThread
    public H5Activity_ViewBinding(H5Activity target, View source) {
        this.target = target;

        target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'",
                RelativeLayout.class);
        target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'",
                TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'",
                ImageView.class);
        // The divider is bound as a plain View, with no cast.
        target.mTitleDivider = Utils.findRequiredView(source, R.id.v_title_divider_, "field 'mTitleDivider'");
        target.mIvCLoseView = Utils.findRequiredViewAsType(source, R.id.iv_title_close, "field 'mIvCLoseView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5Activity target = this.target;
        // The target reference doubles as the bound flag: it is nulled before the fields, so a
        // repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views after unbinding.
        target.rlTitleLayout = null;
        target.ivTitleReturn = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.ivTitleRight = null;
        target.mTitleDivider = null;
        target.mIvCLoseView = null;
    }
}
