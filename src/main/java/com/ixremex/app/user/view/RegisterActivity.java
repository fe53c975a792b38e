/*
 * Drives the registration screen. The user enters a phone number, passes a picture-code check to
 * get an SMS code, then submits the phone number, SMS code, password and optional invitation code.
 * Requests go through a LoginPresenter2 created in initView, and replies come back through the
 * LoginContract.View2 callbacks, each of which first calls hideLoading2. The SMS step leaves its
 * token in smsCodeBean, which submitRegister requires before sending anything, and imageCodeBean
 * holds the token of the picture being shown. A VerifyCodeCache entry keyed by the class's simple
 * name lets the resend countdown resume when the screen is reopened.
 */
package com.ixremex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.HfaxApplication;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.contract.LoginContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.VerifyCodeCache;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.ixremex.app.user.presenter.LoginPresenter2;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.PasswordChecker;
import com.ixremex.app.widget.CeilingTwoTitleScroll;
import com.ixremex.lib.network.TokenManager;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：注册
 * 1.展示输入手机号，点击获取验证码
 */
public class RegisterActivity extends LoadingBaseActivity implements LoginContract.View2{
    @BindView(R.id.tv_register_protocol)
    TextView mProtocol;
    @BindView(R.id.register_ceiling_scroll)
    CeilingTwoTitleScroll mCeilingScroll;

    @BindView(R.id.et_register_phone)
    ClearEditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    ClearEditText etRegisterCode;
    @BindView(R.id.tv_register_getcode)
    TextView tvRegisterGetcode;
    @BindView(R.id.et_register_password)
    ClearEditText etRegisterPassword;
    @BindView(R.id.cb_register_password_show)
    CheckBox cbRegisterPasswordShow;
    @BindView(R.id.et_register_invitation_code)
    ClearEditText etRegisterInvitationCode;
    @BindView(R.id.tv_register_finish)
    TextView tvRegisterFinish;
    @BindView(R.id.cb_register_select_protocol)
    CheckBox cbRegisterSelectInterface;
    /**
     * Countdown on the get-code text. It is created in initView, created again in showSmsCode if
     * missing, and cancelled in onDestroy.
     */
    private CodeCountDownTimer timer;
    private ImageCodeDialog imageCodeDialog;//图形验证
    private LoginContract.Presenter presenter;
    /**
     * Key under which this screen stores, reads and removes its VerifyCodeCache entry.
     */
    private String className = RegisterActivity.class.getSimpleName();
    /**
     * Set only by a showImageCode reply with non-empty image data and cleared by showMessage; the
     * confirm handler sends its token with the typed picture code.
     */
    private ImageCodeBean imageCodeBean;
    /**
     * Set when an SMS code has been sent and cleared by showError; submitRegister refuses to
     * continue while it is null or its token is empty.
     */
    private SmsCodeBean smsCodeBean;
    /**
     * Phone number captured when the SMS code was requested; the picture-code check sends this
     * value, not the field's current text.
     */
    private String mobile = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        AnalyticsUtils.trackEvent("andrV3_3_page_register");
        mCeilingScroll.setOnclickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Switching to the login screen carries over the 'from' extra, read as a boolean
                // that defaults to false, then posts "_finish_login_" and closes this screen.
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("from", getIntent().getBooleanExtra("from", false));
                RegisterActivity activity = RegisterActivity.this;
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
                EventBusUtils.post("_finish_login_");
                finish();
            }
        });
        //第一次进来获取缓存，如果存在活着小于60秒继续倒计时
        mCeilingScroll.setTitles("注册", "登录");
        timer = new CodeCountDownTimer(60L, tvRegisterGetcode);
        // The countdown resumes only when the cache reports remaining seconds other than "-1" and
        // still holds a value for this screen; that value is put back into the phone field.
        // Long.parseLong throws if the remaining-seconds string is not numeric.
        String remainingSeconds = VerifyCodeCache.getRemainingSeconds(className);
        if (!"-1".equals(remainingSeconds) && !TextUtils.isEmpty(VerifyCodeCache.getValue(className))){
            etRegisterPhone.setText(VerifyCodeCache.getValue(className));
            timer.setRemainingSeconds(Long.parseLong(remainingSeconds));
            timer.start();
        }
        // The agreement box starts ticked; the listener set in initData keeps the finish button
        // enabled only while the box stays ticked.
        cbRegisterSelectInterface.setChecked(true);
        presenter = new LoginPresenter2(this);
        initProtocolText();
    }

    @Override
    public void initData() {

        cbRegisterSelectInterface.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked){
                    //启用提交按钮
                    tvRegisterFinish.setEnabled(true);
                } else {
                    tvRegisterFinish.setEnabled(false);
                }
            }
        });


        cbRegisterPasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked){//显示
                    etRegisterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of any typed password.
                String data = VdsAgent.trackEditTextSilent(etRegisterPassword).toString();
                if (!TextUtils.isEmpty(data)) etRegisterPassword.setSelection(data.length());
            }
        });

        etRegisterCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    AnalyticsUtils.trackEvent("andrV3_3_input_smsModify_change");
                }
            }
        });

        etRegisterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    AnalyticsUtils.trackEvent("andrV3_3_input_loginPswModify_change");
                }
            }
        });
    }

    @OnClick({R.id.iv_title_return, R.id.tv_register_getcode, R.id.tv_register_finish})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // One handler serves all three bound views, dispatching on the view id; ids not listed
        // here fall through and do nothing.
        switch (v.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.tv_register_getcode:
                requestSmsCode();
                break;
            case R.id.tv_register_finish:
                submitRegister();
                break;
        }
    }
    /**
     * 注册
     */
    private void submitRegister() {
        // Re-reads the phone field. This local shadows the mobile field, so the number submitted
        // is whatever is typed now.
        String mobile = VdsAgent.trackEditTextSilent(etRegisterPhone).toString();
        String password = VdsAgent.trackEditTextSilent(etRegisterPassword).toString();
        String smsCode = VdsAgent.trackEditTextSilent(etRegisterCode).toString();
        String inviteCode = VdsAgent.trackEditTextSilent(etRegisterInvitationCode).toString();
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // phone format, an SMS token, a typed SMS code, a non-empty password, then the password
        // rules.
        if (!Utils.isMobileNO(mobile)){
            showToast(getString(R.string.toast_phone_error));
        } else {
            if (smsCodeBean == null || TextUtils.isEmpty(smsCodeBean.token)) {
                showToast("请获取短信验证码");
            } else {
                if (TextUtils.isEmpty(smsCode)) {
                    showToast("请输入获取到的验证码");
                } else {
                    if (TextUtils.isEmpty(password)) {
                        showToast("密码不可为空");
                    } else {
                        // The length must be 8 to 16 inclusive before the PasswordChecker tests
                        // apply. For example, a 7-character or 17-character password goes straight
                        // to the 8-16 toast without the later checks.
                        if (password.length() >= 8 && password.length() <= 16 && PasswordChecker.hasValidChars(password) && PasswordChecker.hasLetterAndDigit(password)) {
                            // These rules are tested in this order, so a password that fails
                            // several of them gets only the first matching message.
                            if (PasswordChecker.isConsecutiveDigits(password)) {
                                showToast("请勿使用连续数字作为密码");
                            } else if (PasswordChecker.isSingleChar(password)) {
                                showToast("请勿使用单一字符作为密码");
                            } else if (PasswordChecker.startsWithSymbol(password)) {
                                showToast("请勿使用符号开头作为密码");
                            } else if (PasswordChecker.containsSpecialChar(password)) {
                                showToast("请勿使用特殊字符");
                            } else {
                                Utils.hideInputMethod(this);
                                // With no presenter the keyboard is still hidden, but nothing is
                                // sent and no loading is shown.
                                if (presenter != null) {
                                    AnalyticsUtils.trackEvent("andrV3_3_button_sure_click");
                                    showLoading();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("mobile", mobile);
                                    // The password goes through UserModel.signParams rather than
                                    // being sent as typed, and the invitation code is sent even
                                    // when it is empty.
                                    map.put("password", UserModel.signParams(password));
                                    map.put("yqcode", inviteCode);
                                    map.put("smsCode", smsCode);
                                    map.put("smsToken", smsCodeBean.token);
                                    presenter.loginByPassword(this, map);
                                }
                            }
                        } else {
                            showToast("请输入8-16位数字及字母集合");
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        // Stored in the field so that the picture-code confirm handler later sends this same
        // number.
        mobile = VdsAgent.trackEditTextSilent(etRegisterPhone).toString();
        if (!Utils.isMobileNO(mobile)){
            showToast(getString(R.string.toast_phone_error));
        } else {
            Utils.hideInputMethod(this);
            if (presenter != null) {
                AnalyticsUtils.trackEvent("andrV3_3_button_SMS_click");
                showLoading();
                // Getting an SMS code starts with fetching a picture code; the SMS step follows
                // only after the user confirms that code in the dialog.
                requestImageCode();
            }
        }
    }

    /**
     * Creates the dialog on first use. Later calls reuse it, show it again if hidden and swap in
     * the new image data, so a refreshed picture replaces the old one.
     */
    private void showImageCode(String data) {
        if (imageCodeDialog == null){
            createImageCodeDialog(data);
        } else {
            if (!imageCodeDialog.isShowing()){
                ImageCodeDialog dialog = imageCodeDialog;
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog);
                }
            }
            imageCodeDialog.setImageData(data);
        }

    }


    private void requestImageCode(){
        if (presenter != null) {
            // Asks for a picture code with business type "register". It is also used to refresh
            // the picture after a tap on it or after showError.
            presenter.loginBySms(this, "register");
        }
    }

    private void initProtocolText() {
        // Span ranges are found with indexOf on this text, so each bracketed title must appear
        // here exactly as written in the setSpan calls below.
        String mProtocolText = "我已阅读并同意" + "《示例平台服务协议》" + "、" + "《隐私规则》" + "、" + "《样例技术服务协议(含授权委托书)》";

        SpannableString mProtocolSpan = new SpannableString(mProtocolText);

        // Example: the prefix 我已阅读并同意 is 7 characters, so this span covers 7 to 17 for the
        // 10-character title, and the next title starts at 18 after the separator. If a title is
        // missing, indexOf gives -1 and setSpan throws.
        int temp = mProtocolText.indexOf("《示例平台服务协议》");
        mProtocolSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Each link is drawn in the click colour with no underline; the three spans differ
                // only in their range and in the H5 page they open.
                ds.setColor(getResources().getColor(R.color.click_text_color));
                ds.setUnderlineText(false);
            }

            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Utils.hideInputMethod(RegisterActivity.this);
                H5Activity.start(RegisterActivity.this, UrlHelper.buildH5Url("doc.html#/hjsser"), false);
            }
        }, temp, temp + "《示例平台服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        temp = mProtocolText.indexOf("《隐私规则》");
        mProtocolSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.click_text_color));
                ds.setUnderlineText(false);
            }

            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Utils.hideInputMethod(RegisterActivity.this);
                H5Activity.start(RegisterActivity.this, UrlHelper.buildH5Url("doc.html#/hjspr"), false);
            }
        }, temp, temp + "《隐私规则》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        temp = mProtocolText.indexOf("《样例技术服务协议(含授权委托书)》");
        mProtocolSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.click_text_color));
                ds.setUnderlineText(false);
            }

            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Utils.hideInputMethod(RegisterActivity.this);
                H5Activity.start(RegisterActivity.this, UrlHelper.buildH5Url("p2p.html#/yangguangprotol"), false);
            }
        }, temp, temp + "《样例技术服务协议(含授权委托书)》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight keeps a coloured block from covering a pressed link.
        mProtocol.setHighlightColor(Color.TRANSPARENT);
        mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mProtocol.setText(mProtocolSpan);
    }


    private void createImageCodeDialog(String data){
        imageCodeDialog = new ImageCodeDialog(this, data);
        imageCodeDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An empty code is rejected locally. Otherwise the typed code, the current
                // picture's token and the stored mobile are sent for the register check.
                String code = imageCodeDialog.getCode();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入图片中的数字");
                } else {
                    AnalyticsUtils.trackEvent("andrV3_3_button_Verify_click");
                    showLoading();
                    Map<String,Object> map = new HashMap<>();
                    map.put("bizType", "register");
                    map.put("imgCode", code);
                    map.put("imgToken", imageCodeBean.token);
                    map.put("mobile", mobile);
                    presenter.checkLogin(RegisterActivity.this,map);
                }
            }
        });
        imageCodeDialog.setImageClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AnalyticsUtils.trackEvent("andrV3_3_input_imgModify_click");
                // Tapping the picture fetches a new one, and showImageCode then loads it into this
                // same dialog.
                requestImageCode();
            }
        });
        imageCodeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The keyboard is raised only if the dialog is still showing when the show event
                // arrives.
                if (imageCodeDialog.isShowing()){
                    imageCodeDialog.showKeyboard();
                }
            }
        });
        ImageCodeDialog dialog = imageCodeDialog;
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    @Override
    public void showLogin(LoginBean loginBean) {
        hideLoading2();
        // A missing bean or an empty authKey counts as a failed registration and leaves the screen
        // open.
        if (loginBean == null || TextUtils.isEmpty(loginBean.authKey)) {
            showToast("注册失败");
        } else {
            // On success the token is stored and the bean saved before the broadcast. The
            // broadcast reaches only receivers that hold the USER_STATUS_CHANGE permission.
            TokenManager.setToken(loginBean.authKey);
            loginBean.save();
            //登录成功后通知
            HfaxApplication.getInstance().sendBroadcast(new Intent("com.ixremex.app.login"),
                    "com.ixremex.app.permission.USER_STATUS_CHANGE");
            Intent intent = new Intent(this, RegisterFinishActivity.class);
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
            // Removing the cache entry means a later visit to this screen starts without a running
            // countdown.
            if (VerifyCodeCache.contains(className)) VerifyCodeCache.remove(className);
            showToast("注册成功");
            EventBusUtils.post("_finish_login_");
            finish();
        }
    }

    @Override
    public void showImageCode(ImageCodeBean imageCodeBean) {
        hideLoading2();
        if (imageCodeBean != null && !TextUtils.isEmpty(imageCodeBean.base64Str)) {
            this.imageCodeBean = imageCodeBean;
            showImageCode(imageCodeBean.base64Str);
        }
    }

    @Override
    public void showMessage(String data) {
        hideLoading2();
        // Besides showing the message, this forgets the token of the picture on screen.
        imageCodeBean = null;
        showToast(data);
    }

    @Override
    public void showSmsCode(SmsCodeBean smsCodeBean) {
        hideLoading2();
        showToast(getResources().getString(R.string.get_sms_success_dialog));
        if (smsCodeBean != null){
            this.smsCodeBean = smsCodeBean;
        }
        // The picture dialog closes only once an SMS code has been sent.
        if (imageCodeDialog != null && imageCodeDialog.isShowing()) imageCodeDialog.dismiss();
        if (timer == null) timer = new CodeCountDownTimer(60L, tvRegisterGetcode);
        // Caches the current phone field and the send time as "phone#millis", so initView can
        // restore the field and the countdown on a later visit.
        VerifyCodeCache.put(className, VdsAgent.trackEditTextSilent(etRegisterPhone).toString() + "#" + System.currentTimeMillis());
        timer.start();
    }

    @Override
    public void showError(String data) {
        hideLoading2();
        showToast(data);
        // Dropping the SMS token forces a new SMS before submitting; a fresh picture is then
        // requested and the old typed code is cleared.
        smsCodeBean = null;
        requestImageCode();
        if (imageCodeDialog != null) imageCodeDialog.clearCode();
    }

    @Override
    public void showStatus(String data) {
        hideLoading2();
        showToast(data);
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.start();
        // Cancelling the timer keeps it from updating the get-code text after the screen is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    public static void start(Context context){
        RegisterActivity.startWithFrom(context, null);
    }

    /**
     * Nothing happens for a null context, and an empty or null from adds no extra.
     */
    public static void startWithFrom(Context context, String from) {
        if (context != null) {
            Intent intent = new Intent(context, RegisterActivity.class);
            if (!TextUtils.isEmpty(from)) intent.putExtra("from", from);
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) context, intent);
            }
        }
    }
}
