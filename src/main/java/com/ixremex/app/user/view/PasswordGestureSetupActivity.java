/*
 * Runs a two-pass gesture enrollment. The GestureContentView in the container reports each
 * finished pattern through onComplete. The first valid pattern is kept in firstGesture and shown
 * on the LockIndicator. A second, matching pattern is hashed with md5Encode and saved through
 * LockManager, after which the lock timer starts and the screen closes. The firstStep flag decides
 * which pass a drawing belongs to: a mismatch keeps the first pattern and waits for another try,
 * and the reset link sends the flow back to the first pass.
 */
package com.ixremex.app.user.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.lock.LockManager;
import com.ixremex.app.lock.gesture.GestureContentView;
import com.ixremex.app.lock.gesture.GestureDrawline;
import com.ixremex.app.lock.gesture.LockIndicator;
import com.ixremex.lib.utils.Utils;

public class PasswordGestureSetupActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.img_cancel) ImageView imgCancel;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.lock_indicator) LockIndicator lockIndicator;
    @BindView(R.id.text_tip) TextView textTip;
    @BindView(R.id.gesture_tip_layout) LinearLayout gestureTipLayout;
    @BindView(R.id.gesture_container) FrameLayout gestureContainer;
    @BindView(R.id.text_reset) TextView textReset;

    private GestureContentView gestureView;
    /**
     * True until a valid first pattern is recorded. It only turns false at the end of onComplete,
     * and an invalid pattern returns before that line, so a too-short first drawing leaves the
     * flow on the first pass.
     */
    private boolean firstStep = true;
    /**
     * Raw pattern from the first pass. Only its md5 hash goes to LockManager, and it is kept
     * across mismatched second attempts so the user can retry the confirmation without redrawing
     * the first pattern.
     */
    private String firstGesture = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Portrait is forced so that a rotation cannot recreate the activity and reset firstStep
        // and firstGesture in the middle of enrollment.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_gesture_setup);
        // Binding must come before initGestureView and bindListeners, because both use the bound
        // textTip, gestureContainer, textReset and imgCancel fields.
        ButterKnife.bind(this);
        initGestureView();
        bindListeners();
    }

    private void initGestureView() {
        // false and an empty string are passed as the second and third arguments; the verify
        // screen passes true and the stored gesture. Here the result is judged in onComplete, and
        // onSuccess and onError are left empty.
        gestureView = new GestureContentView(this, false, "",
                new GestureDrawline.GestureCallback() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onComplete(String gesture) {
                        // A pattern shorter than four characters gets a red hint asking for at
                        // least four points and is cleared at once, leaving firstStep and
                        // firstGesture untouched.
                        if (!isValidGesture(gesture)) {
                            textTip.setText(Html.fromHtml("<font color='#eb0909'>请至少连接4个点</font>"));
                            gestureView.clearAfter(0L);
                            return;
                        }

                        // 第一次绘制记录手势，第二次绘制与之比对
                        if (firstStep) {
                            firstGesture = gesture;
                            // Shows the recorded first pattern on the small indicator as a
                            // reference for the confirmation pass.
                            updateIndicator(gesture);
                            gestureView.clearAfter(0L);
                        } else {
                            // Strings must match exactly. A match saves and closes the screen; a
                            // mismatch keeps firstGesture as it was, so every later attempt is
                            // compared to the same first pattern.
                            if (gesture.equals(firstGesture)) {
                                Toast toast = Toast.makeText(PasswordGestureSetupActivity.this, "设置成功", Toast.LENGTH_SHORT);
                                if (!(toast instanceof Toast)) {
                                    toast.show();
                                } else {
                                    VdsAgent.showToast(toast);
                                }
                                gestureView.clearAfter(0L);
                                // Only the md5 hash of the pattern reaches LockManager, together
                                // with the true flag. The verify screen's close path saves an
                                // empty string with false instead.
                                LockManager.saveGesture(Utils.md5Encode(firstGesture), true);
                                LockManager.startLockTimer();
                                finish();
                            } else {
                                textTip.setText(Html.fromHtml("<font color='#eb0909'>重新绘制以确认手势密码</font>"));
                                Animation shake = AnimationUtils.loadAnimation(PasswordGestureSetupActivity.this, R.anim.gesture_shake);
                                textTip.startAnimation(shake);
                                // Clears after a delay of 1300 instead of the immediate 0 used
                                // elsewhere, so the wrong drawing stays visible while the tip
                                // shakes.
                                gestureView.clearAfter(1300L);
                            }
                        }
                        // Reached after the first pass and after every valid second-pass attempt,
                        // so each valid drawing after the first is treated as a confirmation until
                        // reset is clicked.
                        firstStep = false;
                    }
                });
        gestureView.setParentView(gestureContainer);
        // The indicator starts empty until a first pattern is recorded.
        updateIndicator("");
    }

    private void bindListeners() {
        textReset.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
    }

    private void updateIndicator(String gesture) {
        lockIndicator.setPath(gesture);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.img_cancel:
                finish();
                break;
            case R.id.text_reset:
                // Reset returns the flow to the first pass. firstGesture is not cleared, but the
                // next valid drawing overwrites it before any comparison.
                firstStep = true;
                updateIndicator("");
                textTip.setText("请绘制手势密码");
                textReset.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private boolean isValidGesture(String gesture) {
        // Null, empty and anything under four characters fail; a length of exactly 4 is the
        // minimum accepted.
        if (!TextUtils.isEmpty(gesture) && gesture.length() >= 4) {
            return true;
        }
        return false;
    }


}
