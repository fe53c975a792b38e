/*
 * Runs the phone-binding step in three stages: load an image captcha, request an SMS code for the
 * typed number, then submit that code. Each stage needs a token from the one before it. The image
 * stage stores imageCode, and requestSmsCode will not run without its token. The SMS stage stores
 * smsCode, and bindPhone will not run without its token. Requests go through the SmsCodeContract
 * presenter, and its replies come back through the View2 callbacks below. The authKey from the
 * launching intent is put into TokenManager only while the SMS request is in flight. A 60-second
 * countdown is kept in VerifyCodeCache so it resumes when the screen is reopened.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.user.contract.SmsCodeContract;
import com.ixremex.app.user.presenter.SmsCodePresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.ixremex.app.user.model.VerifyCodeCache;
import com.ixremex.lib.network.TokenManager;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机-验证
 */

public class BindingPhoneNumberActivity extends LoadingBaseActivity implements SmsCodeContract.View2 {
    @BindView(R.id.et_binding_phone)
    ClearEditText etBindingPhone;
    @BindView(R.id.et_binding_code)
    EditText etBindingCode;
    @BindView(R.id.tv_binding_getcode)
    TextView TVBindingGetcode;
    @BindView(R.id.tv_binding)
    TextView tvBinding;
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_binding_phone_imgcode)
    ImageView ivImageCode;
    @BindView(R.id.et_binding_phone_imgcode)
    EditText etImageCode;
    /**
     * Key under which VerifyCodeCache stores this screen's countdown and phone number. initView
     * reads it, showSmsCode writes it and clearCode removes it.
     */
    private String TAG = BindingPhoneNumberActivity.class.getSimpleName();

    // 手机号码
    private String mobile = "";
    private SmsCodeContract.Presenter presenter;
    /**
     * Last image captcha reply. It is set to null by showMessage, and the next "get code" tap then
     * loads a fresh image before any SMS request is sent.
     */
    private ImageCodeBean imageCode;
    /**
     * SMS reply whose token bindPhone must send. It is set to null by showError, so a failed
     * request blocks binding until a new SMS code arrives.
     */
    private SmsCodeBean smsCode;
    // 传入的authKey
    private String authKey = "";
    /**
     * Counts down from 60 seconds on the get-code label. It is cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phomenumber;
    }

    @Override
    public void initView() {
        tvTitle.setText("绑定手机号");
        countDownTimer = new CodeCountDownTimer(60L, TVBindingGetcode);
        // A missing or empty extra becomes "", so TokenManager.setToken and verifySmsCode never
        // receive null.
        authKey = getIntent().getStringExtra("authKey");
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }

        // Resumes a countdown from an earlier visit. If the cache reports anything other than "-1"
        // and holds a value, that value fills the phone field and the timer starts from the
        // remaining seconds. Long.parseLong throws on a non-numeric time.
        String time = VerifyCodeCache.getRemainingSeconds(TAG);
        if (!"-1".equals(time) && !TextUtils.isEmpty(VerifyCodeCache.getValue(TAG))) {
            etBindingPhone.setText(VerifyCodeCache.getValue(TAG));
            countDownTimer.setRemainingSeconds(Long.parseLong(time));
            countDownTimer.start();
        }
        // The presenter must exist before requestImageCode runs, because that method does nothing
        // while presenter is null.
        presenter = new SmsCodePresenter(this);
        requestImageCode();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TokenManager.clearToken();
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_title_return, R.id.tv_binding_getcode, R.id.tv_binding, R.id.iv_binding_phone_imgcode})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Back sets result code 1, logs the user out through UserModel and closes the screen.
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                setResult(1, getIntent());
                UserModel.logout();
                finish();
                break;
            case R.id.iv_binding_phone_imgcode:
                requestImageCode();
                break;
            case R.id.tv_binding_getcode:
                requestSmsCode();
                break;
            case R.id.tv_binding:
                bindPhone();
                break;
            default:
                break;
        }
    }

    // 发送短信
    private void requestSmsCode() {
        String phone = VdsAgent.trackEditTextSilent(etBindingPhone).toString();
        String imgCode = VdsAgent.trackEditTextSilent(etImageCode).toString();
        // Without a captcha token no SMS request is sent. The tap only reloads the image, and the
        // user must tap again.
        if (imageCode == null || TextUtils.isEmpty(imageCode.token)) {
            requestImageCode();
            return;
        }

        if (!Utils.isMobileNO(phone)) {
            showToast(getString(R.string.toast_phone_error));
        } else if (TextUtils.isEmpty(imgCode)) {
            showToast("请输入右侧的验证码");
        } else {
            // Records the number for which the SMS is requested. bindPhone later sends this value,
            // not whatever the field holds then.
            mobile = phone;
            Utils.hideInputMethod(this);
            if (null != presenter) {
                showLoading();
                // The auth key is installed as the request token only for this call. showSmsCode
                // and showError clear it again.
                TokenManager.setToken(authKey);
                Map<String, Object> param = new HashMap<>();
                param.put("bizType", "bindPhone");
                param.put("imgCode", imgCode);
                param.put("imgToken", imageCode.token);
                param.put("mobile", phone);
                presenter.checkSmsCode(this, param);
            }
        }
    }

    // 绑定手机
    private void bindPhone() {
        String code = VdsAgent.trackEditTextSilent(etBindingCode).toString();
        String phone = VdsAgent.trackEditTextSilent(etBindingPhone).toString();
        String imgCode = VdsAgent.trackEditTextSilent(etImageCode).toString();
        if (!Utils.isMobileNO(phone)) {
            showToast(getString(R.string.toast_phone_error));
        } else if (TextUtils.isEmpty(imgCode)) {
            showToast(getString(R.string.toast_image_code_error));
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
        } else if (smsCode == null || TextUtils.isEmpty(smsCode.token)) {
            showToast(getString(R.string.toast_sms_error));
        } else {
            Utils.hideInputMethod(this);
            if (null != presenter) {
                showLoading();
                Map<String, Object> param = new HashMap<>();
                // newMobile is the number captured in requestSmsCode. If the field was edited
                // after the SMS request, the earlier number is the one sent.
                param.put("newMobile", mobile);
                param.put("smsToken", smsCode.token);
                param.put("bizType", "bindPhone");
                param.put("mobile", "");
                param.put("smsCode", code);
                presenter.verifySmsCode(this, param, authKey);
            }
        }
    }

    // 验证短信成功
    @Override
    public void clearCode() {
        hideLoading2();
        Intent intent = getIntent();
        intent.putExtra("mobile", mobile);
        // Hands the bound number back to the caller in the "mobile" extra under result code
        // -10608. The cached countdown is dropped so the next visit starts fresh.
        setResult(-10608, intent);
        if (VerifyCodeCache.contains(TAG)) {
            VerifyCodeCache.remove(TAG);
        }
        showToast("验证成功");
        finish();
    }

    // 获取图形验证码成功
    @Override
    public void showImageCode(ImageCodeBean bean) {
        hideLoading2();
        if (bean != null) {
            imageCode = bean;
            if (!TextUtils.isEmpty(bean.base64Str)) {
                ivImageCode.setImageBitmap(Utils.StringToBitmap(bean.base64Str));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        hideLoading2();
        showToast(message);
        // Drops the captcha so that the next SMS request first reloads the image.
        imageCode = null;
    }

    // 获取短信验证码成功
    @Override
    public void showSmsCode(SmsCodeBean bean) {
        hideLoading2();
        TokenManager.clearToken();
        hideLoading2();
        showToast(getResources().getString(R.string.get_sms_success_dialog));
        if (bean != null) {
            smsCode = bean;
        }
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60L, TVBindingGetcode);
        }
        // Stores the phone text and the current time joined by "#" under TAG. initView reads this
        // entry to resume the countdown.
        VerifyCodeCache.put(TAG, VdsAgent.trackEditTextSilent(etBindingPhone).toString() + "#" + System.currentTimeMillis());
        countDownTimer.start();
    }

    private void requestImageCode() {
        if (presenter != null) {
            showLoading();
            // Asks the presenter for the "bindPhone" captcha while the loading view is shown. The
            // image arrives in showImageCode.
            presenter.sendSmsCode(this, "bindPhone");
        }
    }

    @Override
    public void showError(String message) {
        TokenManager.clearToken();
        hideLoading2();
        showToast(message);
        // Clears the SMS token so a stale token cannot be used, then reloads the captcha for the
        // next attempt.
        smsCode = null;
        // 请求失败，重新获取一遍
        requestImageCode();
    }

    @Override
    public void showStatus(String msg) {
        hideLoading2();
        // Shows the status text and reloads the captcha, leaving smsCode untouched.
        showToast(msg);
        // 请求失败，重新获取一遍
        requestImageCode();
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.start();
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
