/*
 * Binds MyP2pDetailActivity's sixteen annotated view fields and its return-button click to views
 * found under the given source view, following ButterKnife's Unbinder interface. The constructor
 * must run before any of those fields is used. unbind() reverses it exactly once, nulling each
 * field and removing the click listener.
 */
package com.ixremex.app.p2p.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.widget.DetailsEarningsLayoutView;

public class MyP2pDetailActivity_ViewBinding implements Unbinder {
    private MyP2pDetailActivity target;

    private View titleReturnView;

    @UiThread
    public MyP2pDetailActivity_ViewBinding(final MyP2pDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the requested class. The
        // quoted string names the field or method in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRemoun = Utils.findRequiredViewAsType(source, R.id.tv_remoun, "field 'tvRemoun'", TextView.class);
        target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_paymentMode, "field 'tvPaymentMode'", TextView.class);
        target.tvTouzbj = Utils.findRequiredViewAsType(source, R.id.tv_touzbj, "field 'tvTouzbj'", TextView.class);
        target.tvAnrate = Utils.findRequiredViewAsType(source, R.id.tv_anrate, "field 'tvAnrate'", TextView.class);
        target.tvSydays = Utils.findRequiredViewAsType(source, R.id.tv_sydays, "field 'tvSydays'", TextView.class);
        target.tvTatpus = Utils.findRequiredViewAsType(source, R.id.tv_tatpus, "field 'tvTatpus'", TextView.class);
        target.tvPreasy = Utils.findRequiredViewAsType(source, R.id.tv_preasy, "field 'tvPreasy'", TextView.class);
        target.tvYstpus = Utils.findRequiredViewAsType(source, R.id.tv_ystpus, "field 'tvYstpus'", TextView.class);
        target.tvYstpsy = Utils.findRequiredViewAsType(source, R.id.tv_ystpsy, "field 'tvYstpsy'", TextView.class);
        target.tvTzdate = Utils.findRequiredViewAsType(source, R.id.tv_tzdate, "field 'tvTzdate'", TextView.class);
        target.tvEdtime = Utils.findRequiredViewAsType(source, R.id.tv_edtime, "field 'tvEdtime'", TextView.class);
        target.llProductIntrduces = Utils.findRequiredViewAsType(source, R.id.ll_productIntrduces, "field 'llProductIntrduces'", LinearLayout.class);
        target.llWaitmoney = Utils.findRequiredViewAsType(source, R.id.ll_waitmoney, "field 'llWaitmoney'", LinearLayout.class);
        // The view is requested as DetailsEarningsLayoutView, so the layout must use that class at
        // this id.
        target.mEarningsLayoutView = Utils.findRequiredViewAsType(source, R.id.delv_my_p2p_detail_earnings, "field 'mEarningsLayoutView'", DetailsEarningsLayoutView.class);
        target.mIvPackDown = Utils.findRequiredViewAsType(source, R.id.iv_my_p2p_detail_pack_down, "field 'mIvPackDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onViewClicked'");
        titleReturnView = view;
        // Clicks are debounced, and the listener forwards the clicked view to onViewClicked, which
        // switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyP2pDetailActivity target = this.target;
        // Calling unbind twice throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tvTitle = null;
        target.tvRemoun = null;
        target.tvPaymentMode = null;
        target.tvTouzbj = null;
        target.tvAnrate = null;
        target.tvSydays = null;
        target.tvTatpus = null;
        target.tvPreasy = null;
        target.tvYstpus = null;
        target.tvYstpsy = null;
        target.tvTzdate = null;
        target.tvEdtime = null;
        target.llProductIntrduces = null;
        target.llWaitmoney = null;
        target.mEarningsLayoutView = null;
        target.mIvPackDown = null;

        // Removing the listener ends its hold on the activity, which it captured as target in the
        // constructor.
        titleReturnView.setOnClickListener(null);
        titleReturnView = null;
    }
}
