/*
 * Connects MyP2pActivity's annotated fields and its return-button click to views found under the
 * given source view, following ButterKnife's Unbinder interface. The constructor fills the fields
 * and attaches a debounced listener that forwards to onClick. unbind() clears them again and may
 * be called only once.
 */
package com.ixremex.app.p2p.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixremex.app.R;

public class MyP2pActivity_ViewBinding implements Unbinder {
    private MyP2pActivity target;

    private View titleReturnView;

    @UiThread
    public MyP2pActivity_ViewBinding(final MyP2pActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all of these views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_netloans, "field 'mListView'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_regular_product_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.topView = Utils.findRequiredView(source, R.id.netloans_topview, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
        titleReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyP2pActivity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.topView = null;

        // The listener is removed so the view no longer holds the captured activity.
        titleReturnView.setOnClickListener(null);
        titleReturnView = null;
    }
}
