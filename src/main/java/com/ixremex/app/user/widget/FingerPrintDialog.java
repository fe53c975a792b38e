/*
 * A dialog that cannot be cancelled and runs fingerprint authentication while it is showing. When
 * shown, it starts FingerprintHelper with itself as the callback and fills in the prompt text.
 * Success dismisses it and then notifies the listener; every error is passed on, and only codes −1
 * and −2 close it. The cancel button stops authentication and dismisses it. onShow writes to the
 * message view that onCreate binds.
 */
package com.ixremex.app.user.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.lib.fingerprint.FingerprintHelper;

/**
 * 指纹识别弹窗
 */

public class FingerPrintDialog extends AlertDialog implements DialogInterface.OnShowListener, FingerprintHelper.AuthCallback {

    @BindView(R.id.tv_touch_message)
    TextView mTouchMessage;

    private String prompt = "请验证您的指纹";
    private Listener listener;

    public FingerPrintDialog(Context context) {
        super(context, R.style.BaseCustomAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_touch_dialog_layout);
        ButterKnife.bind(this);
        setOnShowListener(this);
        // Back presses and outside touches cannot close it, so it closes only through the cancel
        // button or an authentication result.
        setCancelable(false);
    }

    @OnClick({R.id.tv_touch_dialog_cancle})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_touch_dialog_cancle:
                FingerprintHelper.cancelAuthentication();
                dismiss();
                break;
        }
    }

    public void setListener(Listener outListener) {
        this.listener = outListener;
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {
        FingerprintHelper.authenticate(this);
        updatePrompt();
    }

    private void updatePrompt() {
        // An empty prompt hides the message view instead of showing blank text.
        if(!TextUtils.isEmpty(prompt)){
            mTouchMessage.setVisibility(View.VISIBLE);
            mTouchMessage.setText(prompt);
        }else{
            mTouchMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess() {
        dismiss();
        if (listener != null) {
            listener.onSuccess();
        }

    }

    @Override
    public void onError(int errorCode, CharSequence errString) {
        // Any other error code leaves the dialog open, and the listener is still told.
        if (errorCode == -1 || errorCode == -2) {
            dismiss();
        }
        if (listener != null) {
            listener.onError(errorCode, errString);
        }
    }

    /**
     * Declares nothing of its own; listeners implement the same onSuccess and onError as the
     * dialog.
     */
    public interface Listener extends FingerprintHelper.AuthCallback {

    }
}
