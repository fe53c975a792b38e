/*
 * Shows a result screen after a step completes. The "success" extra picks which one of three
 * panels is visible (real-name check, registration or bank card) and which analytics event is
 * sent. Each panel's buttons either open the next screen or close this one. The static start
 * methods pack the extras that initView and onClick read back. onStart closes the screen whenever
 * no user is logged in, and that check runs again each time the screen returns to the foreground.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.utils.AnalyticsUtils;

public class SuccessActivity extends LoadingBaseActivity {
    /**
     * Read from the intent only in the "bankcard" case of initView, so it stays null in the other
     * modes. onClick repeats initView's "0" test on it so the first button's label and its action
     * stay matched.
     */
    private String financeOrOther;

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_success_bankcard_finanel)
    TextView tvSuccessBankcardFinanel;
    @BindView(R.id.tv_success_bankcard_homepage)
    TextView tvSuccessBankcardHomepage;
    @BindView(R.id.rl_success_bankcard)
    RelativeLayout rlSuccessBankcard;

    /**
     * Overwritten in initView by the intent extra, which may be null. A null or empty value leaves
     * every panel as the layout declares it.
     */
    private String successType = "";
    @BindView(R.id.tv_register_success_approve_name)
    TextView tvRegisterSuccessApproveName;
    @BindView(R.id.tv_register_success_not_approve)
    TextView tvRegisterSuccessNotApprove;
    @BindView(R.id.rl_success_register)
    RelativeLayout rlSuccessRegister;
    @BindView(R.id.tv_approve_realname_success_binding_bankcode)
    TextView tvApproveRealnameSuccessBindingBankcode;
    @BindView(R.id.tv_approve_realname_success_not_binding)
    TextView tvApproveRealnameSuccessNotBinding;
    @BindView(R.id.rl_success_approvename)
    RelativeLayout rlSuccessApprovename;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    public void initView() {
        successType = getIntent().getStringExtra("success");
        // Each known mode hides the return icon and shows exactly one of the three panels. A value
        // that matches no case changes nothing and tracks no event.
        if (!TextUtils.isEmpty(successType)) {
            switch (successType) {
                case "name":
                    tvTitle.setText("实名认证");
                    ivTitleReturn.setVisibility(View.GONE);
                    rlSuccessApprovename.setVisibility(View.VISIBLE);
                    rlSuccessBankcard.setVisibility(View.GONE);
                    rlSuccessRegister.setVisibility(View.GONE);
                    //页内自定义事件
                    AnalyticsUtils.trackEvent("android_success_authentication");
                    break;
                case "regist":
                    // 注册成功之后没有返回按钮
                    tvTitle.setText("注册");
                    ivTitleReturn.setVisibility(View.GONE);
                    rlSuccessApprovename.setVisibility(View.GONE);
                    rlSuccessBankcard.setVisibility(View.GONE);
                    rlSuccessRegister.setVisibility(View.VISIBLE);
                    //页内自定义事件
                    AnalyticsUtils.trackEvent("android_success_register");
                    // This runs only when the gesture lock is enabled but no gesture is stored. An
                    // empty gesture is saved first, then the setup screen is opened over this one.
                    if(LockManager.isGestureEnabled() && TextUtils.isEmpty(LockManager.getGesture())){
                        LockManager.saveGesture("",false);
                        LockManager.showGestureSetup(SuccessActivity.this);
                    }
                    break;
                case "bankcard":
                    tvTitle.setText("银行卡已绑定");
                    financeOrOther = getIntent().getStringExtra("financeOrOther");
                    // When financeOrOther is "0", the first button is relabelled and the homepage
                    // button is hidden, so one button remains. Any other value, null included,
                    // keeps both buttons.
                    if (!TextUtils.isEmpty(financeOrOther) && "0".equals(financeOrOther)) {
                        tvSuccessBankcardFinanel.setText("返回继续操作");
                        tvSuccessBankcardHomepage.setVisibility(View.GONE);
                    }
                    ivTitleReturn.setVisibility(View.GONE);
                    rlSuccessApprovename.setVisibility(View.GONE);
                    rlSuccessBankcard.setVisibility(View.VISIBLE);
                    rlSuccessRegister.setVisibility(View.GONE);
                    //页内自定义事件
                    AnalyticsUtils.trackEvent("android_success_binding");
                    break;
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Both values become intent extras. initView reads "success" to choose the panel, and the
     * bank-card path and the binding button read "financeOrOther".
     */
    public static void start(Context context, String string, String success) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("financeOrOther", string);
        intent.putExtra("success", success);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    /**
     * Does the same as the three-argument start and also adds a "userName" extra.
     */
    public static void start(Context context, String string, String success, String userName) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("financeOrOther", string);
        intent.putExtra("success", success);
        intent.putExtra("userName", userName);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Instrumented
    @OnClick({R.id.tv_success_bankcard_finanel, R.id.tv_success_bankcard_homepage, R.id.tv_register_success_approve_name, R.id.tv_register_success_not_approve, R.id.tv_approve_realname_success_binding_bankcode, R.id.tv_approve_realname_success_not_binding})
    public void onClick(View v) {
        // The click is passed to the GrowingIO agent before the switch, so every bound tap is
        // reported whichever branch it takes.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_success_bankcard_finanel:
                // Mirrors the test in initView. With "0", the relabelled button only closes this
                // screen and goes back to whatever launched it; otherwise MainActivity is started
                // with 1 and 0.
                if (!TextUtils.isEmpty(financeOrOther) && "0".equals(financeOrOther)) {
                    finish();
                } else {
                    MainActivity.start(this, 1, 0);
                }
                break;
            case R.id.tv_success_bankcard_homepage:
                MainActivity.start(this, 0, -1);
                break;
            case R.id.tv_register_success_approve_name://注册成功之后直接进入到实名认证的界面
                // Opens the real-name screen with "1" and then finishes, so pressing Back there
                // does not land on this result screen.
                RealNameApproveActivity.start(this, "1");
                finish();
                break;
            case R.id.tv_register_success_not_approve:
                finish();
                break;
            case R.id.tv_approve_realname_success_binding_bankcode://实名认证之后进入绑定银行卡的界面
                // The extra is read from the intent rather than the field. The field would be null
                // here, because it is set only in bank-card mode and this button sits in the
                // real-name panel.
                BindingBankCardActivity.start(this, getIntent().getStringExtra("financeOrOther"));
                finish();
                break;
            case R.id.tv_approve_realname_success_not_binding:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!UserModel.isLoggedIn()) {
            finish();//未登录时关闭该页面
        }
    }
}
