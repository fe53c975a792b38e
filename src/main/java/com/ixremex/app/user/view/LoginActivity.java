/*
 * Shows a username and password login form, checks the input locally, and sends a signed request
 * to a QuickLoginContract presenter, which answers through showLogin or showMessage. On success
 * the token is stored and a login broadcast is sent. Accounts without a bound phone go to
 * BindingPhoneNumberActivity first and come back through onActivityResult. Every close path ends
 * in the overridden finish(), which for a logged-in user puts the auth key into the intent,
 * arranges fingerprint or gesture lock setup, and returns result code -10608.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.user.contract.QuickLoginContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.presenter.LoginPresenter;
import com.ixremex.app.utils.UserIdentityUtils;
import com.ixremex.lib.fingerprint.FingerprintHelper;
import com.ixremex.lib.network.TokenManager;
import com.ixremex.lib.utils.GsonUtils;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends LoadingBaseActivity implements QuickLoginContract.View2 {
    @BindView(R.id.et_login_username)
    ClearEditText etLoginUsername;
    @BindView(R.id.et_login_password)
    ClearEditText etLoginPassword;
    @BindView(R.id.cb_login_password_show)
    CheckBox cbLoginPasswordShow;
    @BindView(R.id.tv_login_login)
    TextView tvLoginLogin;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_login_forgetpassword)
    TextView tvLoginForgetpassword;
    @BindView(R.id.tv_login_title)
    TextView mTitle;
    private QuickLoginContract.Presenter presenter;
    /**
     * Holds a login result whose phone is not yet bound, so onActivityResult can store its auth
     * key and save it after binding; stays null until that branch of showLogin runs.
     */
    private LoginBean loginBean;
    /**
     * True when the launching intent carried "from" = true; then closing by back or by the title
     * return view also starts MainActivity, and the register screen receives the same flag.
     */
    private boolean fromExtra = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mTitle.setText("登录示例平台");
        fromExtra = getIntent().getBooleanExtra("from", false);
        presenter = new LoginPresenter(this);
        // The login button stays disabled until initData has attached the password-visibility
        // listener and enables it again.
        tvLoginLogin.setEnabled(false);
        // Opening the form ends any current session first.
        if (UserModel.isLoggedIn()) {
            UserModel.logout();
        }
    }

    @Override
    public void initData() {
        cbLoginPasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The cursor is placed after the last character, e.g. at index 10 for a
                // 10-character password, so typing continues at the end; an empty field needs no
                // selection.
                String pwd = VdsAgent.trackEditTextSilent(etLoginPassword).toString();
                if (!TextUtils.isEmpty(pwd)) {
                    etLoginPassword.setSelection(pwd.length());
                }
            }
        });
        tvLoginLogin.setEnabled(true);
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    /**
     * All four bound views route here and are told apart by id; each branch hides the soft
     * keyboard before leaving or submitting.
     */
    @OnClick
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_login_register:
                Utils.hideInputMethod(this);
                Intent intentRegister = new Intent(this, RegisterActivity.class);
                intentRegister.putExtra("from", fromExtra);
                VdsAgent.startActivity(this, intentRegister);
                break;
            case R.id.tv_login_forgetpassword:
                Utils.hideInputMethod(this);
                Intent intentResetPassword = new Intent(this, ResetLoginPasswordActivity.class);
                VdsAgent.startActivity(this, intentResetPassword);
                break;
            case R.id.tv_login_login:
                Utils.hideInputMethod(this);
                submitLogin();
                break;
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                // MainActivity, with the arguments 0 and -1, is started before closing only when
                // the screen was opened with the "from" flag.
                if (fromExtra) {
                    MainActivity.start(this, 0, -1);
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the keyboard is hidden and, when fromExtra is set,
        // MainActivity is reopened.
        super.onBackPressed();
        Utils.hideInputMethod(this);
        if (fromExtra) {
            MainActivity.start(this, 0, -1);
            finish();
        }

    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty username, empty
     * password, then a length outside 8 to 16, so a 7-character password is refused and a
     * 16-character one passes. The password is passed through UserModel.signParams before sending,
     * and the loading view shown here is hidden again by showLogin or showMessage.
     */
    private void submitLogin() {
        String username = VdsAgent.trackEditTextSilent(etLoginUsername).toString();
        String password = VdsAgent.trackEditTextSilent(etLoginPassword).toString();
        if (TextUtils.isEmpty(username)) {
            showToast("请输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入登录密码");
        } else if (password.length() < 8 || password.length() > 16) {
            showToast("请输入8-16位数字及字母集合");
        } else if (presenter != null) {
            showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("username", username);
            params.put("password", UserModel.signParams(password));
            presenter.loginQuick(this, params);
        }
    }

    /**
     * A result counts as success only when it has a non-empty authKey; a null bean or empty key
     * shows the failure toast.
     */
    @Override
    public void showLogin(LoginBean data) {
        hideLoading2();
        if (data != null && !TextUtils.isEmpty(data.authKey)) {
            // With a bound phone the login completes at once: token set, bean saved, broadcast
            // sent under the user-status permission, then finish() reports the result.
            if (data.isPhoneBound()) {
                TokenManager.setToken(data.authKey);
                data.save();
                HfaxApplication.getContext().sendBroadcast(
                        new Intent("com.ixremex.app.login"), "com.ixremex.app.permission.USER_STATUS_CHANGE");
                finish();
            } else {
                loginBean = data;
                // Without a membcd value nothing is started, so the screen stays open with
                // loginBean set, and the success toast below still shows.
                if (!TextUtils.isEmpty(loginBean.membcd)) {
                    startActivityForResult(new Intent(this, BindingPhoneNumberActivity.class)
                            .putExtra("authKey", data.authKey), 1);
                }
            }
            showToast("登录成功");
        } else {
            showToast("登录失败！");
        }
    }

    /**
     * Request code 1 is the phone-binding screen. Only a -10608 result with a pending loginBean
     * completes the login, copying the returned mobile number when an intent is present. finish()
     * runs either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) { //绑定手机号之后回到此处
            if (-10608 == resultCode && loginBean != null) {
                TokenManager.setToken(loginBean.authKey);
                if (data != null) {
                    loginBean.mobile = data.getStringExtra("mobile");
                }
                loginBean.save();
                // 通知登录状态已改变
                HfaxApplication.getContext().sendBroadcast(
                        new Intent("com.ixremex.app.login"), "com.ixremex.app.permission.USER_STATUS_CHANGE");
            }
            // 已经走到这一步，无论登录成功不成功，都应该结束掉当前这个Activity
            finish();
        }
    }

    @Override
    public void showMessage(String data) {
        hideLoading2();
        showToast(data);
    }

    /**
     * Runs on every close path. If a user is logged in, the result carries their token. With
     * fingerprint hardware and enrolled fingerprints, an empty gesture is saved if none exists,
     * and FingerPrintActivity opens with "_type_set" unless fingerprint is already set. Otherwise
     * fingerprint unlocking is turned off, and if gesture locking is on but no gesture is saved,
     * an empty one is stored and gesture setup is shown.
     */
    @Override
    public void finish() {
        Intent intent = getIntent();
        // 此处决定是否需要返回信息
        if (UserModel.isLoggedIn()) {
            // result_data is a JSON string with an authKey entry holding the current token.
            intent.putExtra("result_data", GsonUtils.getJSonString("authKey", TokenManager.getToken()));
            UserIdentityUtils.setUserIdentity();
            LockManager.migrateLegacyGesture();
            if (FingerprintHelper.isHardwareAvailable()
                    && FingerprintHelper.hasEnrolledFingerprints2()) {
                if (TextUtils.isEmpty(LockManager.getGesture())) {
                    LockManager.saveGesture("", false);
                }
                if (!LockManager.isFingerPrintSet()) {
                    FingerPrintActivity.start(this, "_type_set");
                }
            } else { //不支持指纹识别
                LockManager.setFingerPrintEnabled(false);
                if (LockManager.isGestureEnabled() && TextUtils.isEmpty(LockManager.getGesture())) {
                    LockManager.saveGesture("", false);
                    LockManager.showGestureSetup(this);
                }
            }
        }

        // U_ID and the -10608 result code are set even when nobody is logged in; in that case the
        // intent carries no result_data.
        Utils.U_ID = LoginBean.getUsguid();
        setResult(-10608, intent);
        super.finish();
    }

    /**
     * 监听EventBus的事件
     *
     * @param action 行为标识
     */
    @Subscribe
    public void finishLogin(String action) {
        // Other EventBus strings are ignored; "_finish_login_" closes the screen through the same
        // finish() logic.
        if ("_finish_login_".equals(action)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.start();
        }
        super.onDestroy();
    }
}
