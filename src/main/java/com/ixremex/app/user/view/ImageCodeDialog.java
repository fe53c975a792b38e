/*
 * A modal dialog that shows a Base64 image code, collects the user's typed answer and passes
 * confirm and image taps to listeners set from outside. Views are looked up in onCreate, which
 * runs on the first show(). So setConfirmListener and setImageClickListener must be called before
 * that, and showKeyboard, setImageData, getCode and clearCode only after it. Each show() clears
 * the input, logs an analytics event and redraws the stored image.
 */
package com.ixremex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.lib.utils.Utils;

/**
 * 图形验证码弹窗
 */
public class ImageCodeDialog extends Dialog implements View.OnClickListener {

    private TextView cancelView;
    private TextView sureView;
    private ImageView imageView;
    private EditText codeEditText;

    /**
     * Only show() reads this. setImageData updates it when the image decodes, so a later show()
     * redraws the most recent image.
     */
    private String imageBase64 = "";

    private View.OnClickListener confirmListener;
    private View.OnClickListener imageClickListener;

    public ImageCodeDialog(Context context, String imageBase64) {
        super(context, R.style.BaseCustomAlertDialog);
        this.imageBase64 = imageBase64;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setImageClickListener(View.OnClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Needs codeEditText, so call it only after the dialog has been shown; focus is forced on
     * before asking the input method to open.
     */
    public void showKeyboard() {
        codeEditText.setFocusable(true);
        codeEditText.setFocusableInTouchMode(true);
        codeEditText.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) codeEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(codeEditText, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_verification);

        cancelView = findViewById(R.id.tv_dialog_imagecode_cancle);
        sureView = findViewById(R.id.tv_dialog_imagecode_sure);
        imageView = findViewById(R.id.iv_dialog_imagecode);
        codeEditText = findViewById(R.id.et_dialog_code);

        // The listeners are read only here, so setting them after the first show() has no effect
        // on the buttons.
        sureView.setOnClickListener(this.confirmListener);
        imageView.setOnClickListener(this.imageClickListener);
        // Only the cancel view routes to this class's onClick, which dismisses the dialog.
        cancelView.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show() comes first because it runs onCreate on first use, which creates the views
        // touched below.
        super.show();
        codeEditText.setText("");
        AnalyticsUtils.trackEvent("andrV3_3_input_imgModify_change");

        if (!TextUtils.isEmpty(imageBase64)) {
            Bitmap bitmap = Utils.StringToBitmap(imageBase64);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
    }

    public String getCode() {
        // Goes through the analytics agent's wrapper for the input field and returns its text
        // form.
        return VdsAgent.trackEditTextSilent(codeEditText).toString();
    }

    public void setImageData(String imageBase64) {
        // A string that fails to decode leaves both the shown image and imageBase64 unchanged.
        Bitmap bitmap = Utils.StringToBitmap(imageBase64);
        if (bitmap != null) {
            this.imageBase64 = imageBase64;
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 清除验证码输入
     */
    public void clearCode() {
        codeEditText.setText("");
        AnalyticsUtils.trackEvent("andrV3_3_input_imgModify_change");
    }
}
