/*
 * Lets a logged-in user change the login password. The new password is checked locally, and only a
 * password that passes every check is sent through the FundContract presenter. Each check shows
 * its own toast and stops at the first failure. A passing pair of passwords is passed through
 * UserModel.signParams and sent with loadFund. Success arrives in clear(), which opens the success
 * screen, and errors arrive in showMessage. The screen closes itself whenever it becomes visible
 * while no user is logged in.
 */
package com.ixremex.app.user.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.user.contract.FundContract;
import com.ixremex.app.user.presenter.RealNameAuthPresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.utils.PasswordChecker;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码
 */

public class ChangeLoginPasswordActivity extends LoadingBaseActivity implements FundContract.View2 {
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_change_loginpassword_old)
    ClearEditText etChangeLoginpasswordOld;
    @BindView(R.id.et_change_loginpassword_new)
    ClearEditText etChangeLoginpasswordNew;
    @BindView(R.id.cb_change_loginpassword_show)
    CheckBox cbChangeLoginpasswordShow;
    @BindView(R.id.tv_change_loginpassword_btn)
    TextView tvChangeLoginpasswordBtn;
    private FundContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chang_loginpassword;
    }

    @Override
    public void initView() {
        tvTitle.setText("修改登录密码");
        presenter = new RealNameAuthPresenter(this);
    }

    @Override
    public void initData() {
        // The checkbox switches only the new-password field between plain and masked text. The
        // old-password field stays masked.
        cbChangeLoginpasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    // 明文
                    etChangeLoginpasswordNew.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    // 密码
                    etChangeLoginpasswordNew.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
    }

    @OnClick({R.id.iv_title_return, R.id.tv_change_loginpassword_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.tv_change_loginpassword_btn:
                submitPasswordChange(); // 提交
                break;
            default:
                break;
        }
    }

    private void submitPasswordChange() {
        String oldPassword = VdsAgent.trackEditTextSilent(etChangeLoginpasswordOld).toString();
        String newPassword = VdsAgent.trackEditTextSilent(etChangeLoginpasswordNew).toString();
        // Accepts lengths 8 to 16 inclusive. "abc1234" (7 characters) and any 17-character entry
        // are rejected here before any other rule runs.
        if (newPassword.length() <= 7 || newPassword.length() >= 17) {
            showToast("请输入8-16位数字及字母集合");
        } else if (oldPassword.equals(newPassword)) {
            showToast("新旧密码不能相同");
        } else if (!(PasswordChecker.containsDigit(newPassword) && PasswordChecker.containsLetter(newPassword))) {
            showToast("请输入8-16位数字及字母集合");
        } else if (PasswordChecker.hasConsecutiveDigits(newPassword)) {
            showToast("请勿使用连续数字作为密码");
        } else if (PasswordChecker.isSingleCharacter(newPassword)) {
            showToast("请勿使用单一字符作为密码");
        } else if (PasswordChecker.startsWithSymbol(newPassword)) {
            showToast("请勿使用符号开头作为密码");
        } else if (PasswordChecker.containsSpecialCharacter(newPassword)) {
            showToast("请勿使用特殊字符");
        } else {
            Utils.hideInputMethod(this);
            if (null != presenter) {
                showLoading();
                Map<String, Object> param = new HashMap<>();
                // Both passwords go through UserModel.signParams before being put in the request,
                // so neither is sent as typed.
                param.put("oldPassword", UserModel.signParams(oldPassword));
                param.put("newPassword", UserModel.signParams(newPassword));
                presenter.loadFund(this, param);
            }
        }
    }

    // 修改登录密码成功
    @Override
    public void clear() {
        hideLoading2();
        // On success the success screen is opened with "0" and this screen closes, so Back does
        // not return to the form.
        PasswordManagerSuccessActivity.start(this, "0");
        finish();
    }

    @Override
    public void showMessage(String message) {
        hideLoading2();
        showToast(message);

    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This check runs on every onStart, so returning to this screen after a logout closes it
        // at once.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }
}
