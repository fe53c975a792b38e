/*
 * Password page with two modes, chosen by the "resetLoginPasswordOrSuccess" extra: "0" shows a
 * new-password form, and any other value shows a success panel with a confirm button. The form
 * validates the password, signs it with UserModel.signParams and sends it through the presenter
 * together with the "toKen" extra. On success, clear reopens this activity in success mode and
 * finishes the form instance. launch always starts the page for result with request code 1.
 */
package com.ixremex.app.user.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.RegisterContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.presenter.SmsPresenter;
import com.ixremex.app.utils.PasswordChecker;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ResetLoginPasswordResultActivity extends LoadingBaseActivity
        implements RegisterContract.View3 {
    @BindView(R.id.et_forget_two_password) ClearEditText etForgetTwoPassword;
    @BindView(R.id.cb_forget_two_password_show) CheckBox cbForgetTwoPasswordShow;
    @BindView(R.id.tv_forget_two_password_commit) TextView tvForgetTwoPasswordCommit;
    @BindView(R.id.rl_forget_password_two) RelativeLayout rlForgetPasswordTwo;
    @BindView(R.id.tv_forget_two_password_sure) TextView tvForgetTwoPasswordSure;
    @BindView(R.id.rl_forget_password_three) RelativeLayout rlForgetPasswordThree;
    @BindView(R.id.iv_title_return) ImageView ivTitleReturn;
    @BindView(R.id.tv_title) TextView tvTitle;
    /**
     * Assigned in initView; submitNewPassword sends nothing while it is null.
     */
    private RegisterContract.Presenter2 presenter;

    @Override protected int getLayoutId() {
        return R.layout.activity_reset_login_password_result;
    }

    @Override public void initView() {

        tvTitle.setText("重置登录密码");
        presenter = new SmsPresenter(this);
        // Any value other than "0", including a missing extra, selects the success layout without
        // a return icon.
        if ("0".equals(getIntent().getStringExtra("resetLoginPasswordOrSuccess"))) {
            ivTitleReturn.setVisibility(View.VISIBLE);
            rlForgetPasswordThree.setVisibility(View.GONE);
            rlForgetPasswordTwo.setVisibility(View.VISIBLE);
            // Disabled until the text watcher set up in initData sees at least 8 characters.
            tvForgetTwoPasswordCommit.setEnabled(false);
        } else {
            ivTitleReturn.setVisibility(View.GONE);
            rlForgetPasswordTwo.setVisibility(View.GONE);
            rlForgetPasswordThree.setVisibility(View.VISIBLE);
        }
    }

    @Override public void initData() {
        cbForgetTwoPasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override @Instrumented public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    etForgetTwoPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etForgetTwoPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        etForgetTwoPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This threshold matches the minimum in submitNewPassword. With 7 characters the
                // button stays disabled and with 8 it is enabled; more than 16 still enables it,
                // but submit rejects the password.
                if (s.length() < 8) {
                    tvForgetTwoPasswordCommit.setEnabled(false);
                } else {
                    tvForgetTwoPasswordCommit.setEnabled(true);
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({
            R.id.iv_title_return, R.id.tv_forget_two_password_commit,
            R.id.tv_forget_two_password_sure
    }) @Instrumented public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(ResetLoginPasswordResultActivity.this);
                finish();
                break;
            case R.id.tv_forget_two_password_commit://提交

                submitNewPassword();
                break;
            case R.id.tv_forget_two_password_sure://确定
                //关闭此页面
                finish();
                break;
        }
    }

    /**
     * Rules are checked in order, and the first failure shows its own toast. For example,
     * "12345678" fails the first rule for having no letter, while "abc12345" gets past that rule
     * and moves on to the later checks.
     */
    private void submitNewPassword() {
        String psdString = VdsAgent.trackEditTextSilent(etForgetTwoPassword).toString();
        if (TextUtils.isEmpty(psdString)) {
            showToast("密码不可为空");
            return;
        }
        if (TextUtils.isEmpty(psdString)) {
            showToast("密码不可为空");
            return;
        }
        if (psdString.length() < 8 || psdString.length() > 16
                || !PasswordChecker.hasDigit(psdString)
                || !PasswordChecker.hasLetter(psdString)) {
            showToast("请输入8-16位数字及字母集合");
            return;
        } else if (PasswordChecker.hasSequentialDigits(psdString)) {
            showToast("请勿使用连续数字作为密码");
            return;
        } else if (PasswordChecker.hasSingleChar(psdString)) {
            showToast("请勿使用单一字符作为密码");
            return;
        } else if (PasswordChecker.startsWithSymbol(psdString)) {
            showToast("请勿使用符号开头作为密码");
            return;
        } else if (PasswordChecker.hasSpecialChar(psdString)) {
            showToast("请勿使用特殊字符");
            return;
        }

        Utils.hideInputMethod(this);
        if (null != presenter) {
            showLoading();
            Map<String, Object> paramsMap = new HashMap<>();
            // Token handed over by launch, which the previous screen fills with the SMS token it
            // received.
            paramsMap.put("token", getIntent().getStringExtra("toKen"));
            // Only the value returned by signParams goes into the request, not the typed text.
            paramsMap.put("password", UserModel.signParams(psdString));
            presenter.register(this, paramsMap);
        }
    }

    @Override public void clear() {
        hideLoading2();
        // Runs after a successful submit. It starts a success-mode copy with an empty token, then
        // finishes the form copy, which hands request code 1 back to its caller.
        launch(this, "", "1");
        finish();
    }

    @Override public void showMessage(String result) {
        hideLoading2();
        showToast(result);
    }

    public static void launch(Activity activity, String token, String resetLoginPasswordOrSuccess) {
        Intent launchIntent = new Intent(activity, ResetLoginPasswordResultActivity.class);
        launchIntent.putExtra("toKen", token);
        launchIntent.putExtra("resetLoginPasswordOrSuccess", resetLoginPasswordOrSuccess);
        // Always starts the page for result with request code 1, so the caller can react in
        // onActivityResult when this page closes.
        activity.startActivityForResult(launchIntent, 1);
    }

    @Override protected void onDestroy() {
        if (null != presenter) {
            // Calls start on the presenter before the base teardown.
            presenter.start();
        }
        super.onDestroy();
    }

}
