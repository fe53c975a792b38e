/*
 * Forgot-password screen that moves through three server steps via the presenter: fetch an image
 * code, request an SMS code with it, then verify the SMS code. The image and SMS tokens are held
 * in fields between steps, and each step checks the earlier token first. Sending a code caches the
 * phone and send time in VerifyCodeCache and runs a 60-second countdown, which a later visit
 * resumes. When verification returns through showSmsCode, the password page is started for result,
 * and its return closes this screen.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.RegisterContract;
import com.ixremex.app.user.model.VerifyCodeCache;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.ixremex.app.user.presenter.SmsPresenter;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置登录密码 忘记密码
 */

public class ResetLoginPasswordActivity extends LoadingBaseActivity
        implements RegisterContract.View2 {
    @BindView(R.id.et_forget_password_phone) ClearEditText etForgetPasswordPhone;
    @BindView(R.id.et_forget_password_code) ClearEditText etForgetPasswordCode;
    @BindView(R.id.tv_forget_password_getcode) TextView tvForgetPasswordGetcode;
    @BindView(R.id.tv_forget_password_next) TextView tvForgetPasswordNext;
    @BindView(R.id.iv_title_return) ImageView ivTitleReturn;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.et_forgetpwd_imgcode) ClearEditText etImageCode;
    @BindView(R.id.iv_forgetpwd_imgcode) ImageView ivImageCode;

    /**
     * Assigned in initView; every network call below is skipped while it is still null.
     */
    private RegisterContract.Presenter presenter;
    /**
     * Key under which VerifyCodeCache keeps this screen's phone and send time.
     */
    private String simpleName = ResetLoginPasswordActivity.class.getSimpleName();
    private CodeCountDownTimer countDownTimer;
    /**
     * Phone captured when an SMS code is requested. Verification sends this value, not the field's
     * current text, so editing the field afterwards does not change the number that is verified.
     */
    private String mobile = "";
    private SmsCodeBean smsCodeBean;
    /**
     * Set by showImageCode and cleared by showError; its token must be present before an SMS code
     * can be requested.
     */
    private ImageCodeBean imageCodeBean;

    @Override protected int getLayoutId() {
        return R.layout.activity_reset_login_password;
    }

    @Override public void initView() {
        tvTitle.setText("重置登录密码");
        countDownTimer = new CodeCountDownTimer(60L, tvForgetPasswordGetcode);
        // resume a countdown still running from an earlier visit
        String remainingSeconds = VerifyCodeCache.getRemainingSeconds(simpleName);
        // For example, a cached value of "42" refills the phone field and starts the timer with 42
        // seconds left. A value of "-1" or an empty cached phone leaves the button idle.
        if (!"-1".equals(remainingSeconds) && !TextUtils.isEmpty(
                VerifyCodeCache.getValue(simpleName))) {
            etForgetPasswordPhone.setText(VerifyCodeCache.getValue(simpleName));
            countDownTimer.setRemainingSeconds(Long.parseLong(remainingSeconds));
            countDownTimer.start();
        }
        // The presenter must exist before requestImageCode, which does nothing while it is null.
        presenter = new SmsPresenter(this);
        requestImageCode();
    }

    @Override public void initData() {

    }

    @OnClick({
            R.id.iv_title_return, R.id.tv_forget_password_getcode, R.id.tv_forget_password_next,
            R.id.iv_forgetpwd_imgcode
    }) @Instrumented public void onClick(View view) {
        // Reports the click to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(ResetLoginPasswordActivity.this);
                finish();
                break;

            case R.id.tv_forget_password_getcode:
                requestSmsCode();
                break;
            case R.id.tv_forget_password_next:
                verifySmsCode();
                break;
            case R.id.iv_forgetpwd_imgcode:
                requestImageCode();
                break;
        }
    }

    /**
     * Checks run in this order: phone, image code, SMS code, SMS token. The first failure shows
     * one toast and stops, so nothing is sent.
     */
    private void verifySmsCode() {
        String code = VdsAgent.trackEditTextSilent(etForgetPasswordCode).toString();
        String phone = VdsAgent.trackEditTextSilent(etForgetPasswordPhone).toString();
        String imgCode = VdsAgent.trackEditTextSilent(etImageCode).toString();
        if (!Utils.isMobileNO(phone)) {
            showToast(getString(R.string.toast_phone_error));
            return;
        }

        if (TextUtils.isEmpty(imgCode)) {
            showToast(getString(R.string.toast_image_code_error));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }
        // smsCodeBean is set only by showSmsResult, so a code must have been requested on this
        // screen instance before continuing.
        if (smsCodeBean == null || TextUtils.isEmpty(smsCodeBean.token)) {
            showToast(getString(R.string.toast_sms_error));
            return;
        }

        Utils.hideInputMethod(this);

        if (null != presenter) {
            // Every view callback below starts with hideLoading2, which closes this loading
            // indicator again.
            showLoading();
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("mobile", mobile);
            paramsMap.put("smsCode", code);
            paramsMap.put("smsToken", smsCodeBean.token);
            paramsMap.put("bizType", "forgetPwd");//忘记密码
            presenter.requestRegister(this, paramsMap);
        }
    }

    private void requestSmsCode() {
        String phone = VdsAgent.trackEditTextSilent(etForgetPasswordPhone).toString();
        String imgCode = VdsAgent.trackEditTextSilent(etImageCode).toString();
        // Without an image token, a fresh image code is fetched instead and no SMS code is sent,
        // so the user has to tap again.
        if (null == imageCodeBean || TextUtils.isEmpty(imageCodeBean.token)) {
            requestImageCode();
            return;
        }

        if (!Utils.isMobileNO(phone)) {
            showToast(getString(R.string.toast_phone_error));
            return;
        }

        if (TextUtils.isEmpty(imgCode)) {
            showToast("请输入右侧的验证码");
            return;
        }

        // Stored only after validation passes, for later use by verifySmsCode.
        mobile = phone;

        Utils.hideInputMethod(this);

        if (null != presenter) {
            showLoading();
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("bizType", "forgetPwd");
            paramsMap.put("imgCode", imgCode);
            paramsMap.put("imgToken", imageCodeBean.token);
            paramsMap.put("mobile", phone);
            presenter.submitRegister(this, paramsMap);
        }
    }

    /**
     * Opens the password page in form mode ("0") with the returned token. That page is started
     * with request code 1, which onActivityResult uses to close this screen. The cached countdown
     * is dropped so a later visit starts clean.
     */
    @Override public void showSmsCode(SmsCodeBean smsCodeBean) {
        hideLoading2();
        if (smsCodeBean != null) {
            ResetLoginPasswordResultActivity.launch(this, smsCodeBean.token, "0");
            if (VerifyCodeCache.contains(simpleName)) {
                VerifyCodeCache.remove(simpleName);
            }
        }
    }

    @Override public void showSmsResult(SmsCodeBean smsCodeBean) {
        hideLoading2();
        // A null bean keeps any earlier token, but the success toast, the cache write and the
        // countdown still run.
        if (smsCodeBean != null) {
            this.smsCodeBean = smsCodeBean;
        }
        showToast(this.getResources().getString(R.string.get_sms_success_dialog));
        // Normally already created in initView; this only covers the case where it is missing.
        if (null == countDownTimer) {
            countDownTimer = new CodeCountDownTimer(60L, tvForgetPasswordGetcode);
        }
        // stored as "phone#sendTime" so the countdown can be resumed later
        VerifyCodeCache.put(simpleName,
                VdsAgent.trackEditTextSilent(etForgetPasswordPhone).toString() + "#" + System.currentTimeMillis());
        countDownTimer.start();
    }

    /**
     * Each message also fetches a new image code, so the image shown is replaced after every
     * reported outcome.
     */
    @Override public void showMessage(String result) {
        hideLoading2();
        showToast(result);
        requestImageCode();
    }

    @Override public void showImageCode(ImageCodeBean imageCodeBean) {
        hideLoading2();
        if (null != imageCodeBean) {
            this.imageCodeBean = imageCodeBean;
            if (!TextUtils.isEmpty(imageCodeBean.base64Str)) {
                Bitmap bitmap = Utils.StringToBitmap(imageCodeBean.base64Str);
                ivImageCode.setImageBitmap(bitmap);
            }
        }
    }

    @Override public void showError(String errorMsg) {
        hideLoading2();
        showToast(errorMsg);
        // Clearing the image token makes the next get-code tap fetch a new image before any SMS
        // request.
        imageCodeBean = null;
    }

    @Override public void showStatus(String tip) {
        hideLoading2();
        showToast(tip);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the result page is started with request code 1
        if (1 == requestCode) {
            // Any result code closes this screen, including the user backing out of the password
            // page.
            finish();
        }
    }

    private void requestImageCode() {
        if (presenter != null) {
            showLoading();
            // The image code is requested through checkPhone with the forgetPwd business type.
            presenter.checkPhone(this, "forgetPwd");
        }
    }

    /**
     * Cancelling the timer stops its ticks from reaching the destroyed views. The cached send time
     * stays, so a later visit can resume the countdown.
     */
    @Override protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns false to the base activity's refresh-on-resume hook.
     */
    @Override protected boolean shouldRefreshOnResume() {
        return false;
    }
}
