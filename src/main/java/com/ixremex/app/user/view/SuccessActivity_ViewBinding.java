/*
 * Binds SuccessActivity's title views, its three panel layouts and its six buttons from the
 * inflated layout, writing each one into the activity's package-visible fields. Those fields stay
 * null until this constructor has run. All six buttons forward taps to the activity's single
 * onClick, which tells them apart by view id. The button views are also kept here so unbind can
 * detach their listeners. unbind may run only once: it clears the target, and a second call
 * throws.
 */
package com.ixremex.app.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixremex.app.R;

public class SuccessActivity_ViewBinding implements Unbinder{

    /**
     * Set in the constructor and cleared by unbind; a null here is how a repeated unbind is
     * detected.
     */
    private SuccessActivity target;
    /**
     * These six fields exist only for unbind. They repeat the activity's own button fields so the
     * listeners can still be removed after those fields have been nulled.
     */
    private View bankcardFinanelView;
    private View bankcardHomepageView;
    private View registerApproveNameView;
    private View registerNotApproveView;
    private View approveBindingBankcodeView;
    private View approveNotBindingView;

    @UiThread
    public SuccessActivity_ViewBinding(final SuccessActivity target, View source){
        this.target = target;

        // The title icon and the title get no listener here, and the activity's onClick lists
        // neither id. initView hides the icon in every known mode.
        target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'ivTitleReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws if the id is missing, naming the field and method from this
        // string. castView throws if the found view is not a TextView.
        View finanelView = Utils.findRequiredView(source, R.id.tv_success_bankcard_finanel, "field 'tvSuccessBankcardFinanel' and method 'onClick'");
        target.tvSuccessBankcardFinanel = Utils.castView(finanelView, R.id.tv_success_bankcard_finanel, "field 'tvSuccessBankcardFinanel'", TextView.class);
        bankcardFinanelView = finanelView;
        // The debouncing listener ignores a second tap that comes before it re-enables, so a quick
        // double tap starts the next screen once rather than twice.
        finanelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Second bank-card panel button. Its view is kept in bankcardHomepageView, which differs
        // from the local's name, and unbind uses that field.
        View bankcardHomeView = Utils.findRequiredView(source, R.id.tv_success_bankcard_homepage, "field 'tvSuccessBankcardHomepage' and method 'onClick'");
        target.tvSuccessBankcardHomepage = Utils.castView(bankcardHomeView, R.id.tv_success_bankcard_homepage, "field 'tvSuccessBankcardHomepage'", TextView.class);
        bankcardHomepageView = bankcardHomeView;
        bankcardHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Panel layouts carry no listener; initView only switches their visibility.
        target.rlSuccessBankcard = Utils.findRequiredViewAsType(source, R.id.rl_success_bankcard, "field 'rlSuccessBankcard'", RelativeLayout.class);
        // Buttons of the registration panel follow: one leads to the real-name screen, and one
        // only closes the activity.
        View registerName = Utils.findRequiredView(source, R.id.tv_register_success_approve_name, "field 'tvRegisterSuccessApproveName' and method 'onClick'");
        target.tvRegisterSuccessApproveName = Utils.castView(registerName, R.id.tv_register_success_approve_name, "field 'tvRegisterSuccessApproveName'", TextView.class);
        registerApproveNameView = registerName;
        registerName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View registerNotApproveview = Utils.findRequiredView(source, R.id.tv_register_success_not_approve, "field 'tvRegisterSuccessNotApprove' and method 'onClick'");
        target.tvRegisterSuccessNotApprove = Utils.castView(registerNotApproveview, R.id.tv_register_success_not_approve, "field 'tvRegisterSuccessNotApprove'", TextView.class);
        registerNotApproveView = registerNotApproveview;
        registerNotApproveview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlSuccessRegister = Utils.findRequiredViewAsType(source, R.id.rl_success_register, "field 'rlSuccessRegister'", RelativeLayout.class);
        // Buttons of the real-name panel follow: one leads to bank-card binding, and one only
        // closes the activity.
        View approveBindingbankcode = Utils.findRequiredView(source, R.id.tv_approve_realname_success_binding_bankcode, "field 'tvApproveRealnameSuccessBindingBankcode' and method 'onClick'");
        target.tvApproveRealnameSuccessBindingBankcode = Utils.castView(approveBindingbankcode, R.id.tv_approve_realname_success_binding_bankcode, "field 'tvApproveRealnameSuccessBindingBankcode'", TextView.class);
        approveBindingBankcodeView = approveBindingbankcode;
        approveBindingbankcode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View approveNotBinding = Utils.findRequiredView(source, R.id.tv_approve_realname_success_not_binding, "field 'tvApproveRealnameSuccessNotBinding' and method 'onClick'");
        target.tvApproveRealnameSuccessNotBinding = Utils.castView(approveNotBinding, R.id.tv_approve_realname_success_not_binding, "field 'tvApproveRealnameSuccessNotBinding'", TextView.class);
        approveNotBindingView = approveNotBinding;
        approveNotBinding.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound after its own buttons. The order of lookups does not matter, because each one
        // searches the same root independently.
        target.rlSuccessApprovename = Utils.findRequiredViewAsType(source, R.id.rl_success_approvename, "field 'rlSuccessApprovename'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the activity's fields
        // can still be nulled through it.
        SuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            this.target = null;
            // Nulling these fields drops the activity's references to the views. The activity's
            // onClick and initView must not run after this point.
            target.ivTitleReturn = null;
            target.tvTitle = null;
            target.tvSuccessBankcardFinanel = null;
            target.tvSuccessBankcardHomepage = null;
            target.rlSuccessBankcard = null;
            target.tvRegisterSuccessApproveName = null;
            target.tvRegisterSuccessNotApprove = null;
            target.rlSuccessRegister = null;
            target.tvApproveRealnameSuccessBindingBankcode = null;
            target.tvApproveRealnameSuccessNotBinding = null;
            target.rlSuccessApprovename = null;

            // Listeners are removed through the kept views, because the activity's matching fields
            // are already null by this point.
            bankcardFinanelView.setOnClickListener(null);
            bankcardFinanelView = null;
            bankcardHomepageView.setOnClickListener(null);
            bankcardHomepageView = null;
            registerApproveNameView.setOnClickListener(null);
            registerApproveNameView = null;
            registerNotApproveView.setOnClickListener(null);
            registerNotApproveView = null;
            approveBindingBankcodeView.setOnClickListener(null);
            approveBindingBankcodeView = null;
            approveNotBindingView.setOnClickListener(null);
            approveNotBindingView = null;
        }
    }
}
