/*
 * Binds TransferAccountsActivity's scroll header, both account rows, the amount field, the balance
 * texts and three tappable views from the inflated layout. The swap button, the post button and
 * the title return icon all forward taps to the activity's onClick, which tells them apart by id.
 * Their views are kept here so unbind can detach the listeners. unbind may run only once, because
 * it clears the target and a second call throws.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;
import com.ixremex.app.widget.CeilingScroll;

public class TransferAccountsActivity_ViewBinding implements Unbinder{

    private TransferAccountsActivity target;
    private View ivOverturnView;
    private View rechargePostView;
    private View titleReturnView;

    @UiThread
    public TransferAccountsActivity_ViewBinding(final TransferAccountsActivity target, View source){
        this.target = target;
        target.ceiling_scroll = Utils.findRequiredViewAsType(source, R.id.ceiling_scroll, "field 'ceiling_scroll'", CeilingScroll.class);
        View ivOverturnclick = Utils.findRequiredView(source, R.id.iv_overturn, "field 'ivOverturn' and method 'onClick'");
        // The activity declares this field as a plain View, so no castView check is needed.
        target.ivOverturn = ivOverturnclick;
        ivOverturnView = ivOverturnclick;
        ivOverturnclick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both rows are bound as plain views; only their translationY is animated.
        target.rlP2p = Utils.findRequiredView(source, R.id.rl_p2p, "field 'rlP2p'");
        target.rlFix = Utils.findRequiredView(source, R.id.rl_fix, "field 'rlFix'");
        // findRequiredView throws if the id is missing. castView throws if the found view is not a
        // TextView.
        View rechargePost = Utils.findRequiredView(source, R.id.tv_recharge_post, "field 'tvRechargePost' and method 'onClick'");
        target.tvRechargePost = Utils.castView(rechargePost, R.id.tv_recharge_post, "field 'tvRechargePost'", TextView.class);
        rechargePostView = rechargePost;
        // The debouncing listener ignores a second tap that comes before it re-enables, so a
        // double tap starts at most one transfer.
        rechargePost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
        target.tvBalanceP2p = Utils.findRequiredViewAsType(source, R.id.tv_balance_p2p, "field 'tvBalanceP2p'", TextView.class);
        target.tvBalanceFix = Utils.findRequiredViewAsType(source, R.id.tv_balance_fix, "field 'tvBalanceFix'", TextView.class);
        // The return icon gets a listener but no activity field. onClick hides the keyboard and
        // goes back for this id.
        View titleReturn =  Utils.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
        titleReturnView = titleReturn;
        titleReturn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled through it.
        TransferAccountsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;
            target.ceiling_scroll = null;
            target.ivOverturn = null;
            target.rlP2p = null;
            target.rlFix = null;
            target.tvRechargePost = null;
            target.etRecharge = null;
            target.tvBalanceP2p = null;
            target.tvBalanceFix = null;

            // Listeners are removed through the kept views. For the return icon this is the only
            // reference to it.
            ivOverturnView.setOnClickListener(null);
            ivOverturnView = null;
            rechargePostView.setOnClickListener(null);
            rechargePostView = null;
            titleReturnView.setOnClickListener(null);
            titleReturnView = null;
        }
    }
}
