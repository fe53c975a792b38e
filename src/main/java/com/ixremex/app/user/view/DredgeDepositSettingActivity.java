/*
 * Screen for the user's bank depository settings. It shows whether real-name verification is done,
 * whether a bank card is bound, the risk-assessment result, and whether a transaction password
 * exists. initView creates the status presenter and makes a one-off fetch that chooses the
 * password row's label. onStart reloads the status through the presenter whenever the screen comes
 * back, and showStatus fills the three status labels and caches the result. Each row tap passes
 * through a UserModel check whose callback either toasts an error or opens the next screen.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.model.bean.RiskTestManager;
import com.ixremex.app.user.contract.UserStatusContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.DepositoryInfoBean;
import com.ixremex.app.user.model.bean.UserStatusBean;
import com.ixremex.app.user.presenter.UserStatusPresenter;

import java.util.HashMap;
import java.util.Map;

public class DredgeDepositSettingActivity extends LoadingBaseActivity
        implements UserStatusContract.View3 {

    /**
     * These fields are filled and cleared by DredgeDepositSettingActivity_ViewBinding, so they
     * must stay non-private.
     */
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Despite its name, this label switches between the set-password and change-password wording
     * in loadDepositoryInfo.
     */
    @BindView(R.id.tv_dredge_deposit_setting_deal)
    TextView mTVResetTradersPassword;

    @BindView(R.id.tv_usersetting_realname_approve)
    TextView tvUsersettingRealnameApprove;
    @BindView(R.id.tv_usersetting_bank_binding)
    TextView tvUsersettingBankBinding;
    @BindView(R.id.tv_usersetting_appraisal_result)
    TextView tvUsersettingAppraisalResult;
    /**
     * Status from the last showStatus call that had a non-null bean. While this is null, the
     * real-name row always goes through checkIdentify.
     */
    private UserStatusBean userStatus;
    /**
     * Created in initView. onStart, onDestroy and onErrorRetry all null-check it before use.
     */
    private UserStatusContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dredge_deposit_setting;
    }

    @Override
    public void initView() {
        tvTitle.setText("存管设置");
        presenter = new UserStatusPresenter(this);
        // The password-label fetch runs only here, not in onStart, so it is not repeated when the
        // user returns to the screen.
        loadDepositoryInfo();
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_title_return, R.id.rl_usersetting_realname_approve, R.id.rl_usersetting_bank_manage,
            R.id.rl_dredge_deposit_setting_deal, R.id.rl_usersetting_risk_appraisal})
    public void onClick(View v) {
        // The ids in this switch match the five ids in the @OnClick list. A tap on any other view
        // does nothing.
        switch (v.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.rl_usersetting_realname_approve:
                // Only a flag of exactly "1" counts as verified and opens UserNameActivity
                // directly. A null status, an empty flag or any other value falls through to
                // checkIdentify.
                if (userStatus != null && !TextUtils.isEmpty(userStatus.identifyFlag) && "1".equals(userStatus.identifyFlag)) {
                    startActivity(new Intent(this, UserNameActivity.class));
                } else {
                    // Each callback returns true when it showed an error or opened a screen, and
                    // returns false when there is no error and the check did not pass.
                    UserModel.checkIdentify(this, "您需要开通银行存管，\n开通后将自动完成实名认证。", new UserModel.ResultCallback() {
                        @Override
                        public boolean onResult(String error, boolean pass) {
                            if (!TextUtils.isEmpty(error)) {
                                showToast(error);
                                return true;
                            } else if (pass) {
                                startActivity(new Intent(DredgeDepositSettingActivity.this, UserNameActivity.class));
                                return true;
                            }
                            return false;
                        }
                    });
                }
                break;
            case R.id.rl_usersetting_bank_manage:
                // The bank card management screen opens only when this deposit check passes.
                // Unlike the other checks, no prompt text is supplied.
                UserModel.checkDepositWithFlag(this, "", false, new UserModel.ResultCallback() {
                    @Override
                    public boolean onResult(String error, boolean pass) {
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error);
                            return true;
                        } else if (pass) {
                            startActivity(new Intent(DredgeDepositSettingActivity.this, BankCardManageActivity.class));
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case R.id.rl_dredge_deposit_setting_deal:
                // Loading is shown before the check, and the callback hides it first, so it is
                // cleared on the error, pass and false paths alike.
                showLoading();
                UserModel.checkDepositQuiet(this, "您需要开通银行存管，\n开通过程中将设置交易密码。", new UserModel.ResultCallback() {
                    @Override
                    public boolean onResult(String error, boolean pass) {
                        hideLoading2();
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error);
                            return true;
                        } else if (pass) {
                            // The H5 page receives a JSON body whose phone entry is empty, posted
                            // to the transaction-password update endpoint.
                            Map<String, Object> params = new HashMap<>();
                            params.put("phone", "");
                            H5DepositActivity.startDeposit(DredgeDepositSettingActivity.this, UrlHelper.buildApiUrl("my/setting/personal/trans-pwd/update"), "", UrlHelper.toJsonString(params), 1);
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case R.id.rl_usersetting_risk_appraisal:
                UserModel.checkIdentify(this, "", new UserModel.ResultCallback() {
                    @Override
                    public boolean onResult(String error, boolean pass) {
                        if (!TextUtils.isEmpty(error)) {
                            showToast(error);
                            return true;
                        } else if (pass) {
                            // The substring RiskTestManager.INSTANCE.orgKey in the built risk-test
                            // URL is replaced with the current user's org value before the page is
                            // opened.
                            H5Activity.start(DredgeDepositSettingActivity.this, UrlHelper.buildH5Url("risktest.html#/:org").replace(RiskTestManager.INSTANCE.orgKey,RiskTestManager.USER.getOrg()), "风险偏好测评");
                            return true;
                        }
                       return false;
                    }
                });
                break;
        }
    }

    private void loadDepositoryInfo() {
        showLoading();
        // Both callbacks hide the loading view shown just above, so it cannot stay visible after
        // either outcome.
        new UserModel().fetchUserField(this, new ResponseCallback<DepositoryInfoBean>() {
            @Override
            public void onSuccess(DepositoryInfoBean data) {
                hideLoading2();
                //交易密码是否设置
                if (data != null && "1".equals(data.cgStatus)) {
                    mTVResetTradersPassword.setText("修改交易密码");
                } else {
                    mTVResetTradersPassword.setText("设置交易密码");
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                hideLoading2();
                showToast(error);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the status labels refresh after returning from any screen
        // opened here. If the user is not logged in, or the presenter does not exist yet, the
        // screen closes instead.
        if (presenter != null && UserModel.isLoggedIn()) {
            showLoading();
            presenter.loadStatus(this);
        } else {
            finish();
        }
    }

    @Override
    public void showStatus(UserStatusBean statusBean) {
        // Loading is hidden and content shown even for a null bean. In that case userStatus keeps
        // its earlier value and the labels are left unchanged.
        hideLoading2();
        showContent();
        if (statusBean != null) {
            userStatus = statusBean;
            if (!TextUtils.isEmpty(statusBean.identifyFlag) && "1".equals(statusBean.identifyFlag)){
                tvUsersettingRealnameApprove.setText("已认证");
                // Two fixed colours separate the done state from the not-done state, and the
                // bank-binding row uses the same pair.
                tvUsersettingRealnameApprove.setTextColor(Color.parseColor("#27ae60"));
            }else {
                tvUsersettingRealnameApprove.setText("未认证");
                tvUsersettingRealnameApprove.setTextColor(Color.parseColor("#8F8E94"));
            }

            if (!TextUtils.isEmpty(statusBean.bindingFlag) && "1".equals(statusBean.bindingFlag)){
                tvUsersettingBankBinding.setText("已绑卡");
                tvUsersettingBankBinding.setTextColor(Color.parseColor("#27ae60"));
            }else {
                tvUsersettingBankBinding.setText("未绑卡");
                tvUsersettingBankBinding.setTextColor(Color.parseColor("#8F8E94"));
            }

            // An empty or missing result name shows the not-assessed text. Otherwise the server's
            // name is shown exactly as received.
            if (TextUtils.isEmpty(statusBean.shheyhName)){
                tvUsersettingAppraisalResult.setText("未测评");
            }else {
                tvUsersettingAppraisalResult.setText(statusBean.shheyhName);
            }

        }
    }

    @Override
    public void showMessage(String message) {
        // Any message from the presenter also ends the loading state that onStart or onErrorRetry
        // began.
        hideLoading2();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // The retry reloads the status the same way onStart does, but it skips onStart's logged-in
        // check.
        if (presenter != null) {
            showLoading();
            presenter.loadStatus(this);
        }
    }
}
