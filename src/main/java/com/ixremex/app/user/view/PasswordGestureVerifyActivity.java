/*
 * Checks a drawn gesture against the one LockManager holds and then acts on the
 * gesture_verify_type extra. With no type this is the unlock screen: success starts the lock
 * timer, and the back key is ignored. With _type_change or _type_close it verifies first, then
 * opens gesture setup or saves an empty gesture with the false flag. GestureContentView decides
 * match or mismatch and calls onSuccess or onError. Five wrong tries in a row, counted in a static
 * field, or a tap on the forgot link logs the user out and opens LoginActivity.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.base.BaseActivity;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.lock.gesture.GestureContentView;
import com.ixremex.app.lock.gesture.GestureDrawline;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.LoginBean;

public class PasswordGestureVerifyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.text_phone_number) TextView textPhoneNumber;
    @BindView(R.id.text_tip) TextView textTip;
    @BindView(R.id.gesture_tip_layout) LinearLayout gestureTipLayout;
    @BindView(R.id.gesture_container) FrameLayout gestureContainer;
    @BindView(R.id.text_forget_gesture) TextView textForgetGesture;
    @BindView(R.id.text_welcome) TextView textWelcome;
    @BindView(R.id.img_cancel) ImageView imgCancel;


    /**
     * Null or empty means unlock mode. This value also decides whether back and the cancel icon
     * can leave the screen.
     */
    private String gestureType;
    private GestureContentView gestureView;
    /**
     * Set in onStart and cleared only in onDestroy, so it stays true while the screen is stopped
     * but not yet destroyed.
     */
    private static boolean isShowing = false;
    /**
     * Static and public, so the failure count survives closing and reopening this screen. It is
     * zeroed on success and again when the fifth failure sends the user to login.
     */
    public static int errorCount = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_gesture_verify);
        ButterKnife.bind(this);
        initView();
        bindClickListeners();

    }

    private void initView() {
        gestureType = getIntent().getStringExtra("gesture_verify_type");
        // Change and close modes swap the welcome text, hide the phone number and show the cancel
        // icon; unlock mode keeps the layout defaults.
        if (!TextUtils.isEmpty(gestureType)) {
            textWelcome.setText("校验手势密码");
            textPhoneNumber.setVisibility(View.GONE);
            imgCancel.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(LoginBean.getMobile())) {
            // 手机号中间四位打码
            String string = LoginBean.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            textPhoneNumber.setText("用户" + string);
        }

        // Passes true and the stored gesture, where the setup screen passes false and an empty
        // string. Matching is reported through onSuccess and onError, and onComplete is left
        // empty.
        gestureView = new GestureContentView(this, true, LockManager.getGesture(),
                new GestureDrawline.GestureCallback() {

                    @Override
                    public void onSuccess() {
                        gestureView.clearAfter(0);
                        errorCount = 0;//解锁成功，错误次数清零
                        // A non-empty type that matches no case only finishes the screen.
                        if(!TextUtils.isEmpty(gestureType)) {//修改或关闭手势
                            switch (gestureType) {
                                case "_type_change":
                                    LockManager.showGestureSetup(PasswordGestureVerifyActivity.this);
                                    break;
                                case "_type_close":
                                    // Closing stores an empty gesture with the false flag, the
                                    // opposite of the hashed gesture and true that the setup
                                    // screen saves.
                                    LockManager.saveGesture("", false);
                                    break;
                            }
                        }else {//解锁
                            LockManager.startLockTimer();
                        }
                        finish();
                    }

                    @Override
                    public void onComplete(String gesture) {

                    }

                    @Override
                    public void onError() {
                        gestureView.clearAfter(1300);
                        errorCount++;
                        // Example, counting from zero: the first miss shows 4 chances left and the
                        // fourth shows 1. The fifth miss resets the count to 0 and goes to login
                        // instead of showing a count.
                        if (errorCount < 5) {
                            textTip.setTextColor(Color.parseColor("#eb0909"));
                            textTip.setText(Html.fromHtml("密码错误，您还有" + (5-errorCount) + "次机会"));
                        } else if (errorCount >= 5) {
                            errorCount = 0;
                            goToLogin();
                        }
                        // The shake runs on every failure, including the fifth, after goToLogin
                        // has already called finish.
                        Animation shake = AnimationUtils.loadAnimation(PasswordGestureVerifyActivity.this, R.anim.gesture_shake);
                        textTip.startAnimation(shake);
                    }
                });
        gestureView.setParentView(gestureContainer);
    }

    private void bindClickListeners() {
        // The container's clicks only pass through the VdsAgent hook, because onClick has no case
        // for its id.
        gestureContainer.setOnClickListener(this);
        textForgetGesture.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // In unlock mode back is swallowed, so the screen can only be left by a correct gesture or
        // the forgot link. The cancel icon calls this same method and obeys the same check.
        if (!TextUtils.isEmpty(gestureType)) {
            super.onBackPressed();
        }
    }

    public static boolean isShowing() {
        return isShowing;
    }

    @Override
    protected void onStart() {
        isShowing = true;
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        isShowing = false;
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.img_cancel:
                onBackPressed();
                break;
            case R.id.text_forget_gesture:
                goToLogin();
                break;
            default:
                break;
        }
    }

    public void goToLogin() {
        // Clears the stored gesture and logs out before opening LoginActivity and finishing. Both
        // the forgot link and the fifth wrong gesture end here.
        LockManager.clearGesture();
        UserModel.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }
        finish();
    }
}
