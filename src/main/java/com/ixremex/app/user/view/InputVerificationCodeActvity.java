/*
 * A full-screen SMS code entry: it asks a presenter to send a code, runs a 60-second resend
 * countdown on a main-thread handler, collects digits into six boxes and returns the code plus
 * token as a JSON result. Callers launch it with start or startWithParams through
 * startActivityForResult. initView reads the intent extras, resumes any countdown from the static
 * lastSendTime and builds the digit boxes; initData then wires the listeners. Typing goes into a
 * hidden EditText; SmsCodeWatcher moves each digit into the next empty box and clears the input,
 * and filling the last box triggers submitCode. The static foregroundActivity lets onCreate finish
 * any earlier instance.
 */
package com.ixremex.app.user.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.SmsCodeVerifyContract;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.ixremex.app.user.presenter.SmsCodePresenter2;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.lib.utils.GsonUtils;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class InputVerificationCodeActvity extends LoadingBaseActivity implements View.OnClickListener, SmsCodeVerifyContract.View2 {
    /**
     * Milliseconds of the last successful send, shared by all instances. It stays 0 until a code
     * is sent, and initView compares it with the clock to resume the wait.
     */
    public static long lastSendTime;
    /**
     * The instance created most recently. onCreate replaces and finishes the previous one, and
     * onDestroy clears it only when it still points at the destroyed instance.
     */
    private static Activity foregroundActivity = null;
    /**
     * Static copy of the last "sent to" tip. Countdown ticks redisplay it, and it survives into
     * later instances.
     */
    private static String sentTipText;
    private SmsCodePresenter2 presenter;
    private TextView nameView;
    /**
     * Sets the number of digit boxes. The box at index codeLength - 1 triggers submission when
     * filled.
     */
    private int codeLength = 6;
    private TextView tipsView;
    private TextView countDownView;
    private LinearLayout codeContainer;
    private EditText codeInput;
    private ImageView closeView;
    private SmsCodeBean smsCodeBean;
    private String sceneType;
    private String mobilePhone;
    private View notInputView;
    private CharSequence titleText = "请输入短信验证码";
    private CharSequence messageText = "本次交易需短信验证";
    private long remainingSeconds = 60;

    /**
     * Message 10001 is a one-second tick that reschedules itself while remainingSeconds is above
     * zero. Starting from 60, the ticks show 60 down to 1, one second apart. The tick that finds 0
     * stops the chain and turns the label back into a clickable blue resend.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10001:
                    if (remainingSeconds <= 0) {
                        timerHandler.removeMessages(10001);
                        remainingSeconds = 60;
                        if (countDownView != null) {
                            countDownView.setTextColor(Color.parseColor("#5090FF"));
                            countDownView.setText("重新获取");
                            countDownView.setClickable(true);
                        }
                    } else {
                        // The next tick is queued before the views are updated so the chain
                        // continues. The resend label stays grey and unclickable for the whole
                        // wait.
                        timerHandler.sendEmptyMessageDelayed(10001, 1000);
                        if (countDownView != null) {
                            if (countDownView.isClickable()) {
                                countDownView.setClickable(false);
                            }
                            countDownView.setTextColor(Color.parseColor("#A9A9A9"));
                            countDownView.setText(String.format("重新获取(%d)", remainingSeconds));
                            tipsView.setText(sentTipText);
                        }
                    }
                    remainingSeconds--;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The earlier instance is captured before this one registers and is finished only after
        // super.onCreate. When the old instance's onDestroy runs, foregroundActivity already
        // points here, so it leaves the new registration alone.
        Activity finishActivity = null;
        if (foregroundActivity != null && foregroundActivity != this) {
            finishActivity = foregroundActivity;
        }
        foregroundActivity = this;
        super.onCreate(savedInstanceState);
        if (finishActivity != null) {
            finishActivity.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_verification_code_widget;
    }

    @Override
    public void initView() {
        presenter = new SmsCodePresenter2(this);

        sceneType = getIntent().getStringExtra("scene");
        mobilePhone = getIntent().getStringExtra("mobilePhone");
        // These extras overwrite the default texts and become null when absent; setupCodeViews
        // then shows an empty string.
        titleText = getIntent().getStringExtra("title");
        messageText = getIntent().getStringExtra("message");
        nameView = (TextView) findViewById(R.id.tv_verification_code_name);
        tipsView = (TextView) findViewById(R.id.tv_verification_code_tips);
        countDownView = (TextView) findViewById(R.id.tv_verification_code_count_down);
        codeContainer = (LinearLayout) findViewById(R.id.ll_verification_code_num);
        closeView = (ImageView) findViewById(R.id.iv_verification_code_close);
        codeInput = (EditText) findViewById(R.id.et_verification_code_input);
        notInputView = findViewById(R.id.view_verification_code_not_input);
        codeInput.setLongClickable(false);
        countDownView.setClickable(true);
        countDownView.setText("获取验证码");
        // Seconds since the last send. For example, a send 20 s ago gives 20, so the countdown
        // resumes at 40 and input is unblocked. With lastSendTime still 0 the difference is huge,
        // so the else branch shows the resend label and the blocking overlay.
        long waitSeconds = (System.currentTimeMillis() - lastSendTime) / 1000;
        if (waitSeconds <= 60) {
            remainingSeconds = 60 - waitSeconds;

            // Pending ticks are removed before a fresh one is sent so only one chain runs. Two
            // chains would decrement the counter twice per second.
            if (timerHandler.hasMessages(10001)) {
                timerHandler.removeMessages(10001);
            }
            timerHandler.sendEmptyMessage(10001);

            hideNotInputView();
        } else {
            countDownView.setClickable(true);
            countDownView.setText("获取验证码");

            // notInputView covers the input until a code has been sent; tapping it only shows a
            // toast.
            showNotInputView();
        }

        setupCodeViews();
    }

    @Override
    public void initData() {
        countDownView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        codeInput.addTextChangedListener(new SmsCodeWatcher());
        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ret = false;
                // Delete key-down events are consumed to clear the last filled box. The hidden
                // EditText is kept empty, so it has nothing of its own to delete.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteLastCode();
                    ret = true;
                }
                return ret;
            }
        });

        notInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showToast((CharSequence) "请先获取短信验证码");
            }
        });
    }

    /**
     * Scans from the rightmost box leftwards and clears the first one that is not blank. If every
     * box is empty, nothing changes.
     */
    private void deleteLastCode() {
        for (int i = codeContainer.getChildCount() - 1; i >= 0; i--) {
            TextView code = (TextView) codeContainer.getChildAt(i);
            String codeText = code.getText().toString().trim();
            if (!"".equals(codeText)) {
                code.setText("");
                break;
            }
        }
    }

    private void showNotInputView() {
        notInputView.setVisibility(View.VISIBLE);
    }

    private void hideNotInputView() {
        notInputView.setVisibility(View.GONE);
    }

    private void setupCodeViews() {
        nameView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        tipsView.setText(TextUtils.isEmpty(messageText) ? "" : messageText);
        // Removing old children first keeps the box count at exactly codeLength if setup runs
        // again.
        clearCodeViews();

        for (int i = 0; i < codeLength; i++) {
            codeContainer.addView(createCodeView(codeContainer.getContext(), i));
        }
    }

    private void clearCodeViews() {
        codeContainer.removeAllViews();
    }

    private TextView createCodeView(Context context, int index) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.parseColor("#686868"));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_verification_code_num);
        int textMargin = Utils.dip2px(context, 8);
        int codeWidth = (codeContainer.getWidth() - (codeLength * textMargin - 1)) / codeLength;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(codeWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Equal weight spreads the container's leftover width evenly over the boxes. Every box
        // except the last gets a right margin, so gaps appear only between boxes.
        layoutParams.weight = 1;
        if (index != codeLength - 1)
            layoutParams.rightMargin = textMargin;
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_verification_code_close:
                onBackPressed();
                break;
            case R.id.tv_verification_code_count_down:
                // The reply arrives in showSmsCode on success or in showMessage otherwise; both
                // hide the loading view.
                showLoading();
                presenter.sendSmsCode(this, sceneType);
                break;
        }
    }

    /**
     * Records the send time for later instances, restarts the tick chain and keeps the bean, whose
     * token submitCode returns. With a null bean the countdown still starts, but the tip and the
     * overlay stay as they were.
     */
    @Override
    public void showSmsCode(SmsCodeBean smsCodeBean) {
        this.smsCodeBean = smsCodeBean;
        lastSendTime = System.currentTimeMillis();
        if (timerHandler.hasMessages(10001)) {
            timerHandler.removeMessages(10001);
        }
        timerHandler.sendEmptyMessage(10001);
        hideLoading2();
        if (smsCodeBean != null) {
            String sentTipText = String.format("本次交易验证码已发送至您的手机号：%s", WealthFormatter.emptyIfNull(smsCodeBean.receiverMobile));
            tipsView.setText(sentTipText);
             InputVerificationCodeActvity.sentTipText = sentTipText;
             hideNotInputView();
        }
    }

    @Override
    public void showMessage(String msg) {
        hideLoading2();
        showToast((CharSequence) msg);
    }

    /**
     * Puts the text into the first empty box and submits when that box is the last one. For
     * example, six digits typed one at a time fill boxes 0 to 5, and the sixth submits. When every
     * box is full, nothing happens.
     */
    private void fillCode(String text) {
        for (int i = 0; i < codeContainer.getChildCount(); i++) {
            TextView textView = (TextView) codeContainer.getChildAt(i);
            if (textView != null) {
                if (TextUtils.isEmpty(textView.getText().toString().trim())) {
                    textView.setText(text);
                    if (i == codeLength - 1) {
                        submitCode();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Joins the box texts in order. The token is empty when no code was sent by this instance. The
     * JSON map goes on the launching intent under result_data with result code -10608, then the
     * screen closes through onBackPressed.
     */
    private void submitCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < codeContainer.getChildCount(); i++) {
            TextView codeView = (TextView) codeContainer.getChildAt(i);
            code.append(codeView.getText().toString());
        }
        String smsToken = smsCodeBean != null ? smsCodeBean.token : "";
        Map<String, String> codeParams = new HashMap<>();
        codeParams.put("smsCode", code.toString());
        codeParams.put("smsToken", smsToken);
        setResult(-10608, getIntent().putExtra("result_data", GsonUtils.getJSonString(codeParams)));
        onBackPressed();
    }

    private class SmsCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Only non-empty, all-digit text is accepted. Clearing the input afterwards re-enters
            // this method with empty text, which the check ignores, and leaves the field empty so
            // the next keystroke arrives alone.
            if (TextUtils.isDigitsOnly(text) && !TextUtils.isEmpty(text.trim())) {
                fillCode(text);
                codeInput.setText("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard, finishes and replaces the exit animation with a slide out to the
        // bottom. The close button and submitCode both end here.
        Utils.hideInputMethod(this);
        finish();
        overridePendingTransition(0, R.anim.out_to_bottom);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the handler from updating views after destruction. The
        // static reference is cleared only if it is still this instance, because a newer one may
        // already have replaced it.
        timerHandler.removeMessages(10001);
        presenter.release();
        if (foregroundActivity == this) {
            foregroundActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Uses the default title and message and an empty phone number.
     */
    public static void start(Activity activity, String sceneType, int requestCode) {
        startWithParams(activity, sceneType, "", "请输入短信验证码", "本次交易需短信验证", requestCode);
    }

    /**
     * A null activity is ignored silently and nothing starts. The extras set here are the keys
     * initView reads.
     */
    public static void startWithParams(Activity activity, String sceneType, String mobilePhone, String title, String message, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, InputVerificationCodeActvity.class);
            intent.putExtra("scene", sceneType);
            intent.putExtra("mobilePhone", mobilePhone);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
