/*
 * Connects BankCardManageActivity's annotated fields to views in the inflated layout and routes
 * four views' clicks to its onClick. Views are looked up as required, so a missing ID or the wrong
 * view type fails during binding. unbind releases the fields and listeners again.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class BankCardManageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses it to detect a second call.
     */
    private BankCardManageActivity target;
    /**
     * The four clickable views are kept so that unbind can remove their listeners. Three of them
     * have no field on the activity.
     */
    private View viewTitleReturn;
    private View viewTitleHelp;
    private View viewTitleMore;
    private View viewAddBankcardBtn;

    @UiThread
    public BankCardManageActivity_ViewBinding(final BankCardManageActivity target, View source) {
        this.target = target;

        View view;
        // The more button is both a bound field and a click source, so it is looked up once and
        // then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_bankcard_manage_title_more, "field 'mMoreBtn' and method 'onClick'");
        target.mMoreBtn = Utils.castView(view, R.id.iv_bankcard_manage_title_more, "field 'mMoreBtn'", ImageView.class);
        viewTitleMore = view;
        // Each listener forwards to the activity's single onClick, which switches on the view ID.
        // The debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views are plain fields with no click handlers. Each lookup also checks the view's
        // type.
        target.mBankcard = Utils.findRequiredViewAsType(source, R.id.rl_bankcard_manage_show, "field 'mBankcard'", RelativeLayout.class);
        target.mAddBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bankcard_manage_add, "field 'mAddBankCard'", LinearLayout.class);
        target.ivBankcardManageLogo = Utils.findRequiredViewAsType(source, R.id.iv_bankcard_manage_logo, "field 'ivBankcardManageLogo'", ImageView.class);
        target.tvBankcardManageBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_manage_bankname, "field 'tvBankcardManageBankname'", TextView.class);
        target.tvBankcardManageUsername = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_manage_username, "field 'tvBankcardManageUsername'", TextView.class);
        target.tvBankcardManageBanknumber = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_manage_banknumber, "field 'tvBankcardManageBanknumber'", TextView.class);
        target.tvBankcardManageQuota = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_manage_quota, "field 'tvBankcardManageQuota'", TextView.class);
        target.tvBankcardManageDialog = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_manage_dialog, "field 'tvBankcardManageDialog'", TextView.class);
        target.mBankcardManageDialog = Utils.findRequiredViewAsType(source, R.id.ll_bankcard_manage_dialog, "field 'mBankcardManageDialog'", LinearLayout.class);
        target.mTvIsChangeDialog = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_manage_ischange_dialog, "field 'mTvIsChangeDialog'", TextView.class);
        // The return, help and add-card views have only click handlers. The activity has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_title_return, "method 'onClick'");
        viewTitleReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bankcard_manage_title_help, "method 'onClick'");
        viewTitleHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_bankcard_btn, "method 'onClick'");
        viewAddBankcardBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardManageActivity target = this.target;
        // A second call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets them be garbage-collected after unbinding.
        target.mMoreBtn = null;
        target.mBankcard = null;
        target.mAddBankCard = null;
        target.ivBankcardManageLogo = null;
        target.tvBankcardManageBankname = null;
        target.tvBankcardManageUsername = null;
        target.tvBankcardManageBanknumber = null;
        target.tvBankcardManageQuota = null;
        target.tvBankcardManageDialog = null;
        target.mBankcardManageDialog = null;
        target.mTvIsChangeDialog = null;

        // Detaching the listeners stops clicks from reaching an unbound activity.
        viewTitleMore.setOnClickListener(null);
        viewTitleMore = null;
        viewTitleReturn.setOnClickListener(null);
        viewTitleReturn = null;
        viewTitleHelp.setOnClickListener(null);
        viewTitleHelp = null;
        viewAddBankcardBtn.setOnClickListener(null);
        viewAddBankcardBtn = null;
    }
}
