/*
 * Lets a logged-in user either enter the existing trade password or set a new one, depending on
 * the user record loaded when the screen opens. initData hides the entry panel and asks
 * UserInfoPresenter for the user, and showUser then shows the lock panel, the entry panel or the
 * set panel. A password entered in the entry panel that passes checkPassword is returned signed to
 * the caller, and the screen closes. Setting a password takes two matching entries, then uploads
 * the signed password through the presenter. A static reference keeps only one instance open.
 */
package com.ixremex.app.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.UserInfoContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.user.presenter.UserInfoPresenter;
import com.ixremex.app.utils.PasswordChecker;
import com.ixremex.app.widget.LoadingView;
import com.ixremex.lib.utils.GsonUtils;
import com.ixremex.lib.utils.Utils;

/**
 * 输入或设置交易密码页面。
 * <p>
 * 输入确认后以结果码 -10608 返回，intent 中 result_data 对应含交易密码的 JSON。
 */
public class InputTradePasswordActivity extends LoadingBaseActivity implements View.OnClickListener, UserInfoContract.View3 {

    //输入交易密码
    @BindView(R.id.et_trade_password)
    ClearEditText etTradePassword;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.ll_set_trade_layout)
    LinearLayout llSetTradeLayout;
    @BindView(R.id.tv_input_trade_forgetpassword)
    TextView forgetPassword;


    //设置交易密码
    @BindView(R.id.et_set_trade_password)
    ClearEditText etSetTradePassword;
    @BindView(R.id.tv_set_title)
    TextView tvSetTitle;
    @BindView(R.id.set_cancel)
    TextView setCancel;
    @BindView(R.id.set_sure)
    TextView setSure;
    @BindView(R.id.ll_set_trade_suc_layout)
    LinearLayout llSetTradeSucLayout;
    @BindView(R.id.set_suc_sure)
    TextView setSucSure;

    //请求加载
    @BindView(R.id.loading_view)
    LoadingView mLoading;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.ll_input_trade_layout)
    LinearLayout mInputLayout;

    @BindView(R.id.ll_input_trade_lock_layout)
    LinearLayout llTradePwdLockLayout;
    @BindView(R.id.pwd_lock_cancel)
    TextView lockCancel;
    @BindView(R.id.pwd_lock_sure)
    TextView lockSure;
    @BindView(R.id.tv_lock_message)
    TextView lockMessage;
    @BindView(R.id.cb_password_show)
    CheckBox cbPasswordShow;
    @BindView(R.id.cb_set_password_show)
    CheckBox cbSetPasswordShow;
    @BindView(R.id.tv_lock_title)
    TextView tvTitle;

    /**
     * Shared across instances. onCreate uses it to finish any earlier instance, and onDestroy
     * clears it only if it still points at the instance being destroyed.
     */
    private static Activity currentActivity = null;
    /**
     * Empty or null means the set flow is waiting for the first entry; any other value means the
     * next tap on set_sure is the confirmation.
     */
    private String firstPassword;//第一次的密码
    private UserInfoPresenter presenter;
    private UserBean userBean;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, InputTradePasswordActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_trade_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Activity tmpActivity = null;
        // The earlier instance is captured before currentActivity is overwritten and is finished
        // only after super.onCreate, so a new instance replaces one already on screen instead of
        // stacking on it.
        if (currentActivity != null && currentActivity != this) {
            tmpActivity = currentActivity;
        }
        currentActivity = this;
        super.onCreate(savedInstanceState);
        if (tmpActivity != null) {
            tmpActivity.finish();
        }
    }

    @Override
    public void initView() {
        presenter = new UserInfoPresenter(this);
        userBean = UserModel.getCurrentUser();
    }

    @Override
    public void initData() {
        // Toggling the checkbox switches the field between plain and masked text, and the caret is
        // then moved to the end.
        cbPasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etTradePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etTradePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                moveCursorToEnd(etTradePassword);
            }
        });
        cbSetPasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etSetTradePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etSetTradePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                moveCursorToEnd(etSetTradePassword);
            }
        });
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        setCancel.setOnClickListener(this);
        setSure.setOnClickListener(this);
        setSucSure.setOnClickListener(this);
        lockCancel.setOnClickListener(this);
        lockSure.setOnClickListener(this);
        mLoading.hide();
        // The entry panel stays hidden behind the loading view until showUser decides which panel
        // applies.
        mInputLayout.setVisibility(View.GONE);
        mLoading.show();
        // The result comes back through showUser, or through showMessage, which finishes the
        // screen.
        presenter.loadUserInfo(this);
    }

    private void moveCursorToEnd(EditText editText) {
        CharSequence text = editText.getText().toString();
        // An empty field is skipped; otherwise setSelection(length) puts the caret after the last
        // character, for example at index 6 for a six-character password.
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every tap, before the switch on the view id.
        Utils.hideInputMethod(this);
        switch (v.getId()) {
            case R.id.sure:
                String password = etTradePassword.getText().toString();
                if (checkPassword(password)) {
                    Utils.hideInputMethod(this);
                    // The password is signed with UserModel.signParams and passed with the key pwd
                    // to GsonUtils.getJSonString. The result goes back under result_data in the
                    // launching intent.
                    setResult(-10608, getIntent().putExtra("result_data", GsonUtils.getJSonString("pwd", UserModel.signParams(password))));
                    finish();
                }
                break;
            case R.id.set_cancel:
            case R.id.cancel:
                finish();
                break;
            case R.id.set_sure:
                // First-entry stage. The rules are tried in order and only the first failing one
                // is reported. Any rejection resets firstPassword to empty, so the next tap starts
                // over.
                if (TextUtils.isEmpty(firstPassword)) {
                    firstPassword = etSetTradePassword.getText().toString();
                    if (checkPassword(firstPassword)) {
                        if (PasswordChecker.isConsecutiveDigits(firstPassword)) {
                            firstPassword = "";
                            showToast("请勿使用连续数字作为密码");
                        } else if (PasswordChecker.isSingleCharacter(firstPassword)) {
                            firstPassword = "";
                            showToast("请勿使用单一字符作为密码");
                        } else if (PasswordChecker.startsWithSymbol(firstPassword)) {
                            firstPassword = "";
                            showToast("请勿使用符号开头作为密码");
                        } else if (PasswordChecker.containsSpecialCharacter(firstPassword)) {
                            firstPassword = "";
                            showToast("请勿使用特殊字符");
                        } else {
                            // The first entry is accepted: firstPassword now holds it, the field
                            // is cleared and the title asks for it again.
                            tvSetTitle.setText("请再次输入刚才设置的交易密码");
                            etSetTradePassword.setText("");
                        }
                    } else {
                        firstPassword = "";
                    }
                } else {
                    String password2 = etSetTradePassword.getText().toString();
                    if (checkPassword(password2)) {
                        // Entries such as abc123 then abc124 fail this comparison. That resets
                        // firstPassword to null and sends the next tap back to the first-entry
                        // stage.
                        if (firstPassword.equals(password2)) {
                            llSetTradeLayout.setVisibility(View.INVISIBLE);
                            mLoading.show();
                            Utils.hideInputMethod(this);
                            // What is uploaded is the signed first entry, not the raw text.
                            presenter.uploadUserInfo(UserModel.signParams(firstPassword), this, new ResponseCallback<Object>() {

                                @Override
                                public void onSuccess(Object result) {
                                    mLoading.hide();
                                    llSetTradeLayout.setVisibility(View.INVISIBLE);
                                    llSetTradeSucLayout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    // On failure firstPassword is kept, so the next tap on
                                    // set_sure compares against the same first entry.
                                    showToast(errorMsg);
                                    llSetTradeLayout.setVisibility(View.VISIBLE);
                                    mLoading.hide();
                                }
                            });
                        } else {
                            firstPassword = null;
                            tvSetTitle.setText("两次输入不一致！请再次输入");
                            etSetTradePassword.setText("");
                        }
                    }
                }
                break;
            case R.id.set_suc_sure:
                finish();
                break;
            case R.id.pwd_lock_cancel:
                finish();
                break;
            case R.id.pwd_lock_sure:
                // Unlike the forgot-password link, this path also closes the current screen after
                // opening the reset page.
                Intent intent = new Intent(this, ResetTradersPasswordActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_input_trade_forgetpassword:
                Intent resetIntent = new Intent(this, ResetTradersPasswordActivity.class);
                startActivity(resetIntent);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make every exit close without a transition, including cancel and a
        // successful entry.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        presenter.start();
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs on each start, so the screen closes once the user is no longer logged in.
        if (!UserModel.isLoggedIn()) {
            this.finish();
        }
    }

    private void updateLayoutByUser(UserBean userBean) {
        // A null user, or one without a trade password, gets the set panel; only a user who has
        // one gets the entry panel.
        if (userBean != null && userBean.hasTradePassword()) {
            llSetTradeLayout.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.VISIBLE);
        } else {
            llSetTradeLayout.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showUser(UserBean userBean) {
        if (userBean != null) {
            mLoading.hide();

            // The lock panel is shown only when the user has a trade password and is locked; the
            // other panels are left as they are.
            if (userBean.hasTradePassword() && userBean.isLocked()) {
                // unfreezeTime is formatted only when it is non-empty and numeric. Any other value
                // falls back to the message without a time.
                if (!TextUtils.isEmpty(userBean.unfreezeTime) && Utils.isNumeric(userBean.unfreezeTime)) {
                    String timeStr = Utils.formatDate(Long.valueOf(userBean.unfreezeTime), "yyyy年MM月dd日 HH:mm");
                    lockMessage.setText("您的账户因密码错误次数过多已被锁定，请于" + timeStr + "后重试，或点击确定前往重置交易密码进行解锁。");
                } else {
                    lockMessage.setText("您的账户因密码错误次数过多已被锁定，请稍后重试，或点击确定前往重置交易密码进行解锁。");
                }//该用户已设置交易密码 并且 被锁定状态。
                llTradePwdLockLayout.setVisibility(View.VISIBLE);
            } else {
                updateLayoutByUser(userBean);
            }
        } else {
            // A null user is treated as a network failure, and the screen closes.
            showToast("请检查您的网络！");
            this.finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        this.finish();
    }

    /**
     * 交易密码格式验证，长度大于等于6位小于等于16位
     */
    private boolean checkPassword(String password) {
        // Lengths 6 to 16 pass. "12345" fails with the at-least-6 toast, and a 17-character string
        // fails with the 16-maximum toast. Each failure shows one toast and returns false.
        if (TextUtils.isEmpty(password)) {
            showToast("请输入交易密码");
        } else if (password.length() < 6) {
            showToast("请输入至少6位密码");
        } else if (password.length() > 16) {
            showToast("最高支持16位密码");
        } else {
            return true;
        }
        return false;
    }
}
