/*
 * Runs a fingerprint check in one of three modes, chosen by the verify-type extra. An empty value
 * means plain verification, the close type switches fingerprint login off, and the set type
 * switches it on. start() launches the screen, tags launches from MainActivity as coming from the
 * home page, and uses a static flag to refuse a second launch while an instance is alive.
 * FingerPrintDialog is shown in onStart, torn down in onStop, and reports back through onSuccess
 * and onError. Those two callbacks update LockManager, then finish or send the user on to gesture
 * verify or login.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.user.widget.FingerPrintDialog;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.lib.fingerprint.FingerprintHelper;

public class FingerPrintActivity extends LoadingBaseActivity implements FingerPrintDialog.Listener {

    //输入类型常量
    public static final String FINGERPRINT_VERIFY_TYPE = "fingerprint_verify_type";
    private static final String CLOSE_FINGERPRINT = "_type_close";
    private static final String OPEN_FINGERPRINT = "_type_set";
    //事件来源
    private static final String FROM_SOURCE = "_from_";
    private static final String FROM_HOMEPAGE = "from_homepage";
    /**
     * Set in initView and cleared in onDestroy; start() reads it through isActive() to refuse a
     * second launch.
     */
    private static boolean active = false;
    @BindView(R.id.tv_to_login)
    TextView mToLogin;
    @BindView(R.id.skip)
    TextView mSkip;
    @BindView(R.id.v_validation)
    View mTouchView;
    @BindView(R.id.fingerprint_tip)
    TextView mTip;
    private String verifyType;
    private String fromSource;


    FingerPrintDialog verifyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finger_print;
    }

    @Override
    public void initView() {
        active = true;
        verifyType = getIntent().getStringExtra(FINGERPRINT_VERIFY_TYPE);
        fromSource = getIntent().getStringExtra(FROM_SOURCE);
        mTip.setText("点击验证您的指纹");
        // Both settings modes hide the login link and the touch area. Only the set mode shows skip
        // and turns fingerprint login off, leaving onSuccess to turn it back on, so a skip or an
        // error leaves it off.
        if (!TextUtils.isEmpty(verifyType)) {
            mToLogin.setVisibility(View.GONE);
            mTouchView.setVisibility(View.GONE);
            if (OPEN_FINGERPRINT.equals(verifyType)) {
                mTip.setText("点击开启指纹登录");
                mSkip.setVisibility(View.VISIBLE);
                LockManager.setFingerPrintEnabled(false);
            }
        }

    }

    @Override
    public void initData() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so each return to the foreground shows the dialog again;
        // showFingerPrintDialog ignores the call if the dialog is already showing.
        showFingerPrintDialog();
    }

    @Override
    protected void onStop() {
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
        // Cancels the pending hardware authentication so it does not keep running while the screen
        // is hidden.
        FingerprintHelper.cancelAuthentication();
        super.onStop();
    }

    @OnClick({R.id.iv_touch, R.id.skip, R.id.fingerprint_tip, R.id.tv_to_validation, R.id.tv_to_login})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.skip:
                // Skipping leaves fingerprint login off. A home-page launch with gestures enabled
                // moves on to gesture verify before this screen closes.
                LockManager.setFingerPrintEnabled(false);
                if (FROM_HOMEPAGE.equals(fromSource) && LockManager.isGestureEnabled()) {
                    // 从首页进入且开启了手势密码时显示手势验证界面
                    LockManager.showGestureVerify(this, null);
                }
                finish();
                break;
            // Each of these three views reopens the verify dialog.
            case R.id.iv_touch:
            case R.id.fingerprint_tip:
            case R.id.tv_to_validation:
                showFingerPrintDialog();
                break;
            case R.id.tv_to_login:
                Intent intent = new Intent(this, LoginActivity.class);
                VdsAgent.startActivity(this, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void showFingerPrintDialog() {
        // The dialog is created lazily once and reused until onDestroy drops it.
        if (verifyDialog == null) {
            verifyDialog = new FingerPrintDialog(this);
            verifyDialog.setListener(this);
        }
        if (!verifyDialog.isShowing()) {
            VdsAgent.showDialog(verifyDialog);
        }
    }

    @Override
    public void onBackPressed() {
        // Back works only in the two settings modes. In plain verification the press is ignored,
        // so the screen closes only through success, skip, login or the error dialog.
        if (!TextUtils.isEmpty(verifyType)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
        active = false;
        FingerprintHelper.cancelAuthentication();
        verifyDialog = null;
        super.onDestroy();
    }

    @Override
    public void onSuccess() {
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
        // A plain verification (empty type) changes no setting and just closes the screen.
        if (CLOSE_FINGERPRINT.equals(verifyType)) {
            LockManager.setFingerPrintEnabled(false);
        } else if (OPEN_FINGERPRINT.equals(verifyType)) {
            LockManager.setFingerPrintEnabled(true);
        }

        finish();
    }


    @Override
    public void onError(int errMsgId, CharSequence errString) {
        switch (errMsgId) {
            // Code -1 gets a non-cancelable dialog; any other code only toasts errString.
            case -1:
                // In plain verification the dialog's button leads to gesture verify when gestures
                // are enabled, otherwise to the login screen, and then finishes this screen.
                if (TextUtils.isEmpty(verifyType)) {
                    HfaxDialog hfaxDialog = new HfaxDialog(this);
                    hfaxDialog.setCancelable(false);
                    if (LockManager.isGestureEnabled()) {
                        hfaxDialog.setMessage("指纹验证已锁定，请使用手势密码登录");
                    } else {
                        hfaxDialog.setMessage("指纹验证已锁定，请使用账号密码登录");
                    }
                    hfaxDialog.setSingleButton("我知道了", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (LockManager.isGestureEnabled()) {
                                LockManager.showGestureVerify(FingerPrintActivity.this, null);
                            } else {
                                Intent intent = new Intent(FingerPrintActivity.this, LoginActivity.class);
                                VdsAgent.startActivity(FingerPrintActivity.this, intent);
                            }
                            finish();
                        }
                    });
                    VdsAgent.showDialog(hfaxDialog);
                } else {
                    // In a settings mode, the set type turns fingerprint login off while the close
                    // type leaves the setting as it is; both show the same message.
                    if (OPEN_FINGERPRINT.equals(verifyType)) {
                        LockManager.setFingerPrintEnabled(false);
                    }
                    HfaxDialog hfaxDialog = new HfaxDialog(this);
                    hfaxDialog.setCancelable(false);
                    hfaxDialog.setMessage("开启失败，已关闭指纹登录功能请到用户设置-密码管理中开启");
                    hfaxDialog.setSingleButton("我知道了", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Mirrors the skip path: only a home-page launch with gestures enabled
                            // continues to gesture verify.
                            if (FROM_HOMEPAGE.equals(fromSource) && LockManager.isGestureEnabled()) {
                                // 从首页进入且开启了手势密码时显示手势验证界面
                                LockManager.showGestureVerify(FingerPrintActivity.this, null);
                            }
                            finish();
                        }
                    });
                    VdsAgent.showDialog(hfaxDialog);
                }
                break;
            default:
                showToast(errString);
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static void start(Context context, String verifyType) {
        // A null context, or an instance already alive, makes this a no-op.
        if (context == null || isActive()) {
            return;
        }
        Intent intent = new Intent(context, FingerPrintActivity.class)
                .putExtra(FINGERPRINT_VERIFY_TYPE, verifyType);
        // Only a MainActivity caller is tagged as the home page, and the skip and error paths
        // check that tag.
        if (context instanceof MainActivity) {
            intent.putExtra(FROM_SOURCE, FROM_HOMEPAGE);
        }
        VdsAgent.startActivity(context, intent);
    }
}
