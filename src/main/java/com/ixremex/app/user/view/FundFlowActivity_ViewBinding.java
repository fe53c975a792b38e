/*
 * Binds the fund flow activity's title, radio group, tab bar and pager from the layout. Debounced
 * clicks on the return icon go to FundFlowActivity.onClick, which closes the screen. unbind nulls
 * those fields, detaches the click listener and marks the binding spent; calling it twice throws.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class FundFlowActivity_ViewBinding implements Unbinder {
    private FundFlowActivity target;

    private View viewTitleReturn;

    @UiThread
    public FundFlowActivity_ViewBinding(final FundFlowActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with its description if the id is missing from activity_fund_flow.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.rg_fundflow, "field 'mSelectBtn'", RadioGroup.class);
        target.tlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabLayout, "field 'tlTabLayout'", TabLayout.class);
        target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
        // The return icon has no field in the activity, so the binding keeps it in viewTitleReturn
        // to detach its listener in unbind.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
        viewTitleReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FundFlowActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.mSelectBtn = null;
        target.tlTabLayout = null;
        target.vpViewPager = null;
        viewTitleReturn.setOnClickListener(null);
        viewTitleReturn = null;
    }
}
