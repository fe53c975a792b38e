/*
 * Finds the banner image view in an inflated banner row and keeps it in the holder until unbind
 * clears it. The lookup is required, so a layout without that id fails at construction.
 */
package com.ixremex.app.wealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class DemandRecyclerViewAdapter$BannerHolder_ViewBinding implements Unbinder {
    private DemandRecyclerViewAdapter.BannerHolder target;

    @UiThread
    public DemandRecyclerViewAdapter$BannerHolder_ViewBinding(DemandRecyclerViewAdapter.BannerHolder target, View source) {
        this.target = target;

        target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_wealth_demand_item_banner, "field 'mIvBanner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemandRecyclerViewAdapter.BannerHolder target = this.target;
        // Because target is nulled below, a repeated unbind fails here, so each binding can be
        // released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBanner = null;
    }
}
