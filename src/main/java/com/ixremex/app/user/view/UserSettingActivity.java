/*
 * Shows the user settings screen: a gesture-lock switch, a fingerprint-login switch, and rows that
 * open other settings screens or log out. Both switches mirror state held by LockManager, and
 * onStart reads it again each time the screen becomes visible, so changes made in the gesture
 * screens are picked up on return. Each programmatic setChecked is wrapped by clearing and then
 * setting a per-switch flag, and each listener acts only while its flag is true, so code-driven
 * changes never start a setup or verification flow. Fingerprint changes are saved only after
 * FingerPrintDialog reports success; failures with code -1 or -2 put the switch back.
 */
package com.ixremex.app.user.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.widget.FingerPrintDialog;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.lib.fingerprint.FingerprintHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSettingActivity extends LoadingBaseActivity {
    @BindView(R.id.rl_passwordmanage_login)
    RelativeLayout rlPasswordmanageLogin;
    @BindView(R.id.ll_passwordmanage_change_lockview)
    LinearLayout llPasswordmanageChangeLockview;
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_gesture_lock)
    Switch mSwitchGestureLock;
    @BindView(R.id.ll_finger_print_layout)
    LinearLayout llFingerPrintLayout;
    @BindView(R.id.switch_finger_print)
    Switch mSwitchFingerPrint;

    /**
     * Gates the fingerprint switch listener, which acts only while this is true. It starts false,
     * so user taps are ignored until refreshFingerPrintSwitch has run once, and that only happens
     * when the fingerprint row is visible.
     */
    private boolean fingerPrintSwitchSilent = false;
    /**
     * Gates the gesture switch listener the same way; refreshGestureSwitch, called from initView
     * and onStart, sets it to true.
     */
    private boolean gestureSwitchSilent = false;
    /**
     * Created on first use and then reused. Each toggle installs a new listener on it, so only the
     * callbacks from the latest toggle run.
     */
    private FingerPrintDialog fingerPrintDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        tvTitle.setText("用户设置");
        // The visibility chosen here from the switch's own state is replaced by
        // refreshGestureSwitch below, which goes by LockManager instead.
        if (mSwitchGestureLock.isChecked()) {
            llPasswordmanageChangeLockview.setVisibility(View.VISIBLE);
        } else {
            llPasswordmanageChangeLockview.setVisibility(View.GONE);
        }
        // Hiding the row also keeps refreshFingerPrintSwitch from touching the switch, because
        // that method checks this visibility.
        if (FingerprintHelper.isHardwareAvailable()) {
            llFingerPrintLayout.setVisibility(View.VISIBLE);
        } else {
            llFingerPrintLayout.setVisibility(View.GONE);
        }
        refreshGestureSwitch();
    }

    private void refreshGestureSwitch() {
        boolean isGestureMode = LockManager.isGestureEnabled();
        // With the flag cleared, the listener returns early, so syncing the switch to stored state
        // does not launch gesture setup or verification; setting it back to true afterwards lets
        // later user taps through.
        gestureSwitchSilent = false;
        mSwitchGestureLock.setChecked(isGestureMode);
        gestureSwitchSilent = true;
        llPasswordmanageChangeLockview.setVisibility(isGestureMode ? View.VISIBLE : View.GONE);
    }

    private void refreshFingerPrintSwitch() {
        // When the row is hidden the flag stays false, so the fingerprint listener never acts.
        if (llFingerPrintLayout.getVisibility() == View.VISIBLE) {
            fingerPrintSwitchSilent = false;
            mSwitchFingerPrint.setChecked(LockManager.isFingerPrintEnabled());
            fingerPrintSwitchSilent = true;
        }
    }

    @Override
    public void initData() {
        mSwitchGestureLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!gestureSwitchSilent) {
                    return;
                }
                // The switch keeps its new position while the LockManager screen runs; the stored
                // state changes there, and onStart syncs the switch from LockManager when this
                // screen is visible again.
                if (isChecked) {
                    LockManager.showGestureSetup(UserSettingActivity.this);
                } else {
                    LockManager.showGestureVerify(UserSettingActivity.this, "_type_close");
                }
            }
        });

        mSwitchFingerPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!fingerPrintSwitchSilent) {
                    return;
                }
                if (isChecked) {
                    boolean hasEnrolledFingerprints;
                    // Turning on requires at least one fingerprint enrolled on the device;
                    // otherwise the else branch below runs.
                    hasEnrolledFingerprints = FingerprintHelper.hasEnrolledFingerprints2();
                    if (hasEnrolledFingerprints) {
                        if (fingerPrintDialog == null)
                            fingerPrintDialog = new FingerPrintDialog(UserSettingActivity.this);
                        fingerPrintDialog.setListener(new FingerPrintDialog.Listener() {
                            @Override
                            public void onSuccess() {
                                showToast("已开启指纹登录");
                                // Fingerprint login is stored as enabled only here, after the
                                // dialog has verified a fingerprint.
                                LockManager.setFingerPrintEnabled(true);
                                fingerPrintSwitchSilent = false;
                                mSwitchFingerPrint.setChecked(true);
                                fingerPrintSwitchSilent = true;
                            }

                            @Override
                            public void onError(int errMsgId, CharSequence errString) {
                                // Codes -1 and -2 put the switch back off without firing the
                                // listener; -1 also shows a notice that cannot be cancelled,
                                // saying verification is locked. Any other code only shows
                                // errString and leaves the switch as it is.
                                switch (errMsgId) {
                                    case -1:
                                        fingerPrintSwitchSilent = false;
                                        mSwitchFingerPrint.setChecked(false);
                                        fingerPrintSwitchSilent = true;

                                        HfaxDialog hfaxDialog = new HfaxDialog(UserSettingActivity.this);
                                        hfaxDialog.setCancelable(false);
                                        hfaxDialog.setMessage("指纹验证已锁定，请稍后重试");
                                        hfaxDialog.setSingleButton("我知道了", null);
                                        hfaxDialog.show();
                                        break;

                                    case -2:
                                        fingerPrintSwitchSilent = false;
                                        mSwitchFingerPrint.setChecked(false);
                                        fingerPrintSwitchSilent = true;
                                        break;

                                    default:
                                        showToast(errString);
                                }
                            }
                        });
                        // Shows the dialog only if it is not already on screen, so a repeated
                        // toggle does not show it a second time.
                        if (!fingerPrintDialog.isShowing()) {
                            fingerPrintDialog.show();
                        }
                    } else {
                        /**
                         * 开启指纹需要在系统中录入指纹
                         */
                        fingerPrintSwitchSilent = false;
                        // Puts the switch back off, because nothing can be verified without an
                        // enrolled fingerprint.
                        mSwitchFingerPrint.setChecked(false);
                        fingerPrintSwitchSilent = true;

                        final HfaxDialog hfaxDialog = new HfaxDialog(UserSettingActivity.this);
                        hfaxDialog.setMessage("请先设置您的指纹，再开启此功能");
                        hfaxDialog.setNegativeButton("取消", null);
                        hfaxDialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the general system settings screen, where the user can
                                // enroll a fingerprint.
                                Intent int_set = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(int_set);
                            }
                        });
                        hfaxDialog.show();
                    }
                } else {
                    // Turning off asks for verification only when LockManager has fingerprint
                    // login enabled; otherwise nothing happens and the switch simply stays off.
                    if (LockManager.isFingerPrintEnabled()) {
                        if (fingerPrintDialog == null)
                            fingerPrintDialog = new FingerPrintDialog(UserSettingActivity.this);
                        fingerPrintDialog.setListener(new FingerPrintDialog.Listener() {
                            @Override
                            public void onSuccess() {
                                showToast("已关闭指纹登录");
                                LockManager.setFingerPrintEnabled(false);
                                fingerPrintSwitchSilent = false;
                                mSwitchFingerPrint.setChecked(false);
                                fingerPrintSwitchSilent = true;
                            }

                            @Override
                            public void onError(int errMsgId, CharSequence errString) {
                                // Mirrors the enabling case but puts the switch back on, because
                                // fingerprint login is still enabled; -1 also shows errString as a
                                // toast after the notice.
                                switch (errMsgId) {
                                    case -1:
                                        fingerPrintSwitchSilent = false;
                                        mSwitchFingerPrint.setChecked(true);
                                        fingerPrintSwitchSilent = true;

                                        HfaxDialog hfaxDialog = new HfaxDialog(UserSettingActivity.this);
                                        hfaxDialog.setCancelable(false);
                                        hfaxDialog.setMessage("指纹验证已锁定，请稍后重试");
                                        hfaxDialog.setSingleButton("我知道了", null);
                                        hfaxDialog.show();
                                        showToast(errString);
                                        break;

                                    case -2:
                                        fingerPrintSwitchSilent = false;
                                        mSwitchFingerPrint.setChecked(true);
                                        fingerPrintSwitchSilent = true;
                                        break;

                                    default:
                                        showToast(errString);
                                }
                            }
                        });
                        if (!fingerPrintDialog.isShowing()) {
                            fingerPrintDialog.show();
                        }
                    }
                }
            }
        });
    }


    /**
     * These ids are wired by the generated binding, which wraps each in a debouncing listener that
     * forwards here.
     */
    @OnClick({R.id.iv_title_return, R.id.rl_passwordmanage_login, R.id.ll_passwordmanage_change_lockview,
            R.id.rl_usersetting_dredge, R.id.rl_usersetting_fund, R.id.rl_usersetting_other, R.id.tv_usersetting_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.rl_usersetting_dredge:
                Intent intent = new Intent(this, DredgeDepositSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_usersetting_fund:
                Intent intent3 = new Intent(this, H5Activity.class);
                String url = UrlHelper.buildH5Url("funding.html#/transition/settings");
                intent3.putExtra("url", url);
                intent3.putExtra("showNav", true);
                intent3.putExtra("showClose", true);
                // Goes through launchDebounced rather than startActivity, with flags that show
                // navigation and a close control on the web page.
                H5Activity.launchDebounced(this, intent3);
                break;
            case R.id.rl_passwordmanage_login:
                Intent intent1 = new Intent(UserSettingActivity.this, ChangeLoginPasswordActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_passwordmanage_change_lockview:
                // Verifies the current gesture before changing it; the switch listener passes
                // "_type_close" for turning the lock off.
                LockManager.showGestureVerify(this, "_type_change");
                break;
            case R.id.rl_usersetting_other:
                // The callback returns true when it has dealt with the result: it shows errorInfo
                // if that is non-empty, or otherwise opens OtherSettingActivity if the user is
                // verified. It returns false when there is no error and no verification.
                UserModel.checkIdentify(this, "", new UserModel.ResultCallback() {
                    @Override
                    public boolean onResult(String errorInfo, boolean isRealNameVerify) {
                        boolean isOk = false;
                        // The error wins over the flag: errorInfo "x" with isRealNameVerify true
                        // only shows the toast and opens nothing.
                        if (!TextUtils.isEmpty(errorInfo)) {
                            showToast(errorInfo);
                            isOk = true;
                        } else if (isRealNameVerify) {
                            Intent intent = new Intent(UserSettingActivity.this, OtherSettingActivity.class);
                            startActivity(intent);
                            isOk = true;
                        }
                        return isOk;
                    }
                });
                break;
            case R.id.tv_usersetting_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {

        final View content = LayoutInflater.from(this).inflate(R.layout.layout_logout, null);
        AlertDialog logoutDialog = new AlertDialog.Builder(this, R.style.BaseCustomAlertDialog)
                .setView(content)
                .create();

        // A final reference lets the anonymous click listeners below dismiss this dialog.
        final AlertDialog dialog = logoutDialog;
        TextView tvMsg = (TextView) content.findViewById(R.id.tv_message);
        tvMsg.setText("是否确认退出当前账号");
        content.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        content.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the session before navigating, and dismisses the dialog before finish so
                // it is not left attached to a finishing activity.
                UserModel.logout();
                dialog.dismiss();
                MainActivity.start(UserSettingActivity.this, 0, 0);
                finish();
            }
        });
        logoutDialog.show();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes the screen when no user is logged in, for example after a logout elsewhere while
        // this screen was in the background.
        if (!UserModel.isLoggedIn())
            finish();
        else {
            refreshGestureSwitch();
            // Skips the fingerprint sync while the dialog is open, so the switch position the user
            // just chose is not overwritten before verification finishes.
            if (fingerPrintDialog == null || !fingerPrintDialog.isShowing()) {
                refreshFingerPrintSwitch();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code -10608 is handled; any other result is
        // ignored here.
        if (1 == requestCode && -10608 == resultCode) {
            String result = data.getStringExtra("result_data");
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.optString("flag");
                    String errorMsg = jsonObject.optString("msg");
                    // optString returns an empty string for a missing key, so a message is shown
                    // only when flag is exactly "0" and msg is present and non-empty.
                    if (TextUtils.equals("0", flag) && !TextUtils.isEmpty(errorMsg))
                        showToast(errorMsg);
                } catch (JSONException e) {
                    // Malformed JSON is only logged; no message is shown.
                    e.printStackTrace();
                }
            }
        }
    }

}
