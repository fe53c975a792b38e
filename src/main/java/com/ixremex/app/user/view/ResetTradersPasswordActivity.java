/*
 * Lets a logged-in user reset the trading password. An SMS code is requested for the stored mobile
 * number, then the ID number, code and new password are checked on the device and handed to the
 * presenter. initView builds the masked phone label, the presenter and a 60-second countdown on
 * the SMS button, and resumes a countdown that VerifyCodeCache still holds under tag.
 * requestSmsCode writes that cache entry and clear removes it after a successful reset. clear and
 * showMessage are the two contract callbacks that end the loading state shown before each request,
 * and onStart closes the screen whenever the user is logged out.
 */
package com.ixremex.app.user.view;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.ResetPasswordContract;
import com.ixremex.app.user.presenter.PayPasswordPresenter;
import com.ixremex.app.user.model.LoginModel2;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.VerifyCodeCache;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.ixremex.app.utils.PasswordChecker;
import com.ixremex.lib.utils.Utils;

public class ResetTradersPasswordActivity extends LoadingBaseActivity implements ResetPasswordContract.View2 {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reset_traderspassword_phone)
    TextView tvResetTraderspasswordPhone;
    @BindView(R.id.et_reset_traderspassword_smscode)
    EditText etResetTraderspasswordSmscode;
    @BindView(R.id.tv_reset_traderspassword_smscode_btn)
    TextView tvResetTraderspasswordSmscodeBtn;
    @BindView(R.id.et_reset_traderspassword_userid)
    ClearEditText etResetTraderspasswordUserid;
    @BindView(R.id.et_reset_traderspassword_new)
    ClearEditText etResetTraderspasswordNew;
    @BindView(R.id.cb_reset_traderspassword_show)
    CheckBox cbResetTraderspasswordShow;
    @BindView(R.id.tv_reset_traderspassword_btn)
    TextView tvResetTraderspasswordBtn;

    private ResetPasswordContract.Presenter presenter;
    private CodeCountDownTimer countDownTimer;

    /**
     * Cache key for the SMS countdown. requestSmsCode writes it, initView reads it and clear
     * removes it, so all three must use this same value.
     */
    private String tag = ResetTradersPasswordActivity.class.getSimpleName();
    /**
     * Sent both with the SMS request and with the reset call, so the code is requested for the
     * same purpose it is later used for.
     */
    private String resetType = "resetDealpwd";
    /**
     * Starts empty so that, with no current user, initView takes its error branch. The same value
     * goes into the countdown cache entry and into the reset request.
     */
    private String mobile = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_traderspassword;
    }

    @Override
    public void initView() {
        tvTitle.setText("重置交易密码");
        // The button counts down from 60 seconds. The restore step below can replace the starting
        // value before start is called.
        countDownTimer = new CodeCountDownTimer(60L, tvResetTraderspasswordSmscodeBtn);
        //检测缓存获取倒计时
        String seconds = VerifyCodeCache.getRemainingSeconds(tag);
        // Resumes only when a remaining time other than -1 is reported and the cache still holds
        // the entry written after a successful SMS request. Otherwise the button starts idle.
        if (!"-1".equals(seconds) && !TextUtils.isEmpty(VerifyCodeCache.getValue(tag))) {
            countDownTimer.setRemainingSeconds(Long.parseLong(seconds));
            countDownTimer.start();
        }
        presenter = new PayPasswordPresenter(this);
        if (UserModel.getCurrentUser() != null) {
            mobile = UserModel.getCurrentUser().mobile;
        }
        if (!TextUtils.isEmpty(mobile)) {
            // A number that already contains * or # is shown as it is, with no second masking.
            if (mobile.contains("*") || mobile.contains("#")) {
                tvResetTraderspasswordPhone.setText(mobile);
            } else {
                // mask the middle digits of the phone number
                StringBuilder stringBuilder = new StringBuilder(mobile);
                // Replaces characters 3 to 6 with four asterisks. For 12345678901 the label
                // becomes 123****8901.
                stringBuilder.replace(3, 7, "****");
                tvResetTraderspasswordPhone.setText(stringBuilder.toString());
            }
        } else {
            tvResetTraderspasswordPhone.setText("");
            // Without a mobile number no code can be sent, so the label is cleared and the default
            // error is shown.
            showDefaultError();
        }
    }

    @Override
    public void initData() {
        cbResetTraderspasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the new password as plain text; unchecked masks it again.
                if (isChecked) {
                    etResetTraderspasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etResetTraderspasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick({R.id.iv_title_return, R.id.tv_reset_traderspassword_smscode_btn, R.id.tv_reset_traderspassword_btn})
    public void onClick(View view) {
        // Every branch hides the soft keyboard before it acts.
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.tv_reset_traderspassword_smscode_btn:
                Utils.hideInputMethod(this);
                requestSmsCode();
                break;
            case R.id.tv_reset_traderspassword_btn:
                Utils.hideInputMethod(this);
                submitReset();
                break;
            default:
                break;
        }
    }

    /**
     * 获取短信验证码：发到当前用户的手机，按钮倒计时60秒，倒计时存入缓存
     */
    private void requestSmsCode() {
        showLoading();
        new LoginModel2().requestSmsCode(this, resetType, new ResponseCallback<SmsCodeBean>() {
            @Override
            public void onSuccess(SmsCodeBean smsCodeBean) {
                hideLoading2();
                showToast(getResources().getString(R.string.get_sms_success_dialog));
                // Stores the number and the send time under tag. This lets initView resume the
                // countdown if the screen is reopened before it runs out.
                VerifyCodeCache.put(tag, mobile + "#" + System.currentTimeMillis());
                // The countdown starts only after a successful request, so a failed request leaves
                // the button usable at once.
                countDownTimer.start();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoading2();
                showToast(errorMessage);
            }
        });
    }

    private void submitReset() {
        String password = etResetTraderspasswordNew.getText().toString();
        String userId = etResetTraderspasswordUserid.getText().toString();
        String verifyCode = etResetTraderspasswordSmscode.getText().toString();
        // Checks run in a fixed order, and the first one that fails shows its toast and stops. The
        // order is the ID number, then a non-empty code, then the password rules, so only one
        // message appears per tap.
        if (!Utils.isIDCartNO(userId)) {
            showToast("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入获取到的验证码");
            return;
        }
        // Length must be 6 to 16 characters inclusive. A 5-character password stops here before
        // any PasswordChecker rule runs.
        if (password.length() < 6 || password.length() > 16) {
            showToast("请输入6-16位数字及字母集合");
        } else if (PasswordChecker.isConsecutiveDigits(password)) {
            showToast("请勿使用连续数字作为密码");
        } else if (PasswordChecker.isSingleCharacter(password)) {
            showToast("请勿使用单一字符作为密码");
        } else if (PasswordChecker.startsWithSymbol(password)) {
            showToast("请勿使用符号开头作为密码");
        } else if (PasswordChecker.containsSpecialCharacter(password)) {
            showToast("请勿使用特殊字符");
        } else {
            Utils.hideInputMethod(this);
            if (presenter != null) {
                showLoading();
                // The password is passed through UserModel.signParams before it is sent. The
                // outcome arrives through clear or showMessage, and both end the loading shown
                // here.
                presenter.resetPassword(this,UserModel.signParams(password), userId, resetType, mobile,verifyCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        if (countDownTimer != null) {
            // Cancels the countdown so it stops updating the button of a destroyed screen.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void clear() {
        // On a successful reset this opens PasswordManagerSuccessActivity with "1". It then drops
        // the countdown cache entry so a later visit starts idle, and closes this screen.
        hideLoading2();
        PasswordManagerSuccessActivity.start(this, "1");
        if (VerifyCodeCache.contains(tag)) {
            VerifyCodeCache.remove(tag);
        }
        finish();
    }

    @Override
    public void showMessage(String message) {
        // A failed request ends the loading and shows the message as a toast.
        hideLoading2();
        showToast(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so returning to it after a logout closes it
        // at once.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }
}
