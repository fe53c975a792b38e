/*
 * ButterKnife binding for WealthFragment that looks up the ViewPager and TabStrip by id in the
 * source view and clears both references in unbind.
 */
package com.ixremex.app.wealth.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.widget.TabStrip;

public class WealthFragment_ViewBinding implements Unbinder {
    private WealthFragment target;

    @UiThread
    public WealthFragment_ViewBinding(WealthFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_wealth_viewPager, "field 'mViewPager'", ViewPager.class);

        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabstrip, "field 'mTabStrip'", TabStrip.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WealthFragment target = this.target;
        // target is cleared before the fields, so calling unbind twice throws rather than running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;

        target.mTabStrip = null;
    }
}
