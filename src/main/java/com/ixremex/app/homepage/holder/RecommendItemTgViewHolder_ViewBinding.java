/*
 * Connects the tg holder's six fields, five TextViews and one ImageView, to their ids in the
 * inflated layout. The same ids must exist in both tg layouts the holder may inflate. unbind
 * clears the fields and the holder reference, and can run once per instance.
 */
package com.ixremex.app.homepage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixremex.app.R;

public class RecommendItemTgViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind and checked there to reject a second call.
     */
    private RecommendItemTgViewHolder target;

    @UiThread
    public RecommendItemTgViewHolder_ViewBinding(RecommendItemTgViewHolder target, View source) {
        this.target = target;

        // All lookups are required. An id missing from the chosen layout fails here.
        target.mTvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_tg_name, "field 'mTvName'", TextView.class);
        target.mTvRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_tg_rate, "field 'mTvRate'", TextView.class);
        target.mTvDeadline = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_tg_deadline, "field 'mTvDeadline'", TextView.class);
        target.mTvStartAmt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_tg_start_amt, "field 'mTvStartAmt'", TextView.class);
        target.mTvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_fragment_tg_message, "field 'mTvMessage'", TextView.class);
        target.mIvPreheat = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_home_fragment_tg_preheat, "field 'mIvPreheat'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendItemTgViewHolder target = this.target;
        // Calling unbind again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvRate = null;
        target.mTvDeadline = null;
        target.mTvStartAmt = null;
        target.mTvMessage = null;
        target.mIvPreheat = null;
    }
}
