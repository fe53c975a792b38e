/*
 * A dialog with a title, a message, an open button and a close icon. Callers configure it through
 * setOpenButton and setMessage before showing it. Those values are only stored, and onShow copies
 * them into the views bound in onCreate. Either click runs the matching listener, if there is one,
 * and then dismisses, and dismiss releases the view bindings.
 */
package com.ixremex.app.wealth.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixremex.app.R;

/**
 * 存管注册弹窗
 */
public class HfaxDepositoryDialog extends AlertDialog implements
        DialogInterface.OnShowListener {

    @BindView(R.id.tv_depository_title)
    TextView mTvTitle;
    @BindView(R.id.tv_depository_content)
    TextView mTvContent;
    @BindView(R.id.btn_depository_open)
    Button mBtnOpen;
    @BindView(R.id.iv_depository_dialog_close)
    ImageView mIvClose;
    private Unbinder unbinder;

    private View.OnClickListener closeListener;
    private View.OnClickListener openListener;
    private String openButtonText;
    /**
     * Applied in onShow only when nonzero; 0 keeps the colour from the layout.
     */
    private int contentColor;
    private CharSequence message;

    public HfaxDepositoryDialog(@NonNull Context context) {
        super(context, R.style.BaseCustomAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hfax_depository_dialog);
        // Binding must follow setContentView, because it looks the views up in the dialog's
        // content.
        unbinder = ButterKnife.bind(this);
        // The dialog listens for its own show event, so the stored text reaches the views only
        // once they exist.
        setOnShowListener(this);
    }

    /**
     * 设置存管开户按钮文字和点击事件
     */
    public void setOpenButton(String openButtonText, View.OnClickListener listener) {
        this.openButtonText = openButtonText;
        this.openListener = listener;
    }

    /**
     * 设置存管注册弹框描述内容
     */
    @Override
    public void setMessage(CharSequence msg) {
        // The text is kept for onShow and is not passed to AlertDialog's built-in message
        // handling.
        this.message = msg;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding throws on a second call, so it runs only on the first dismiss after
        // onCreate. Since onCreate runs once per dialog, the views stay unbound after this.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The generated binding routes both clicks here.
     */
    @OnClick({R.id.btn_depository_open, R.id.iv_depository_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_depository_open:
                if (null != openListener) {
                    openListener.onClick(view);
                }
                // dismiss comes after the listener, so the listener still sees bound views.
                dismiss();
                break;
            case R.id.iv_depository_dialog_close:
                if (null != closeListener) {
                    closeListener.onClick(view);
                }
                dismiss();
                break;
        }
    }

    /**
     * Called when the dialog has been shown.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        // The null checks cover a show after dismiss, when unbinding has cleared the view fields;
        // an empty button text keeps the label from the layout.
        if (!TextUtils.isEmpty(this.openButtonText) && null != this.mBtnOpen) {
            this.mBtnOpen.setText(this.openButtonText);
        }
        if (null != this.message && null != this.mTvContent) {
            this.mTvContent.setText(this.message);
        }
        if (0 != this.contentColor && null != this.mTvContent) {
            this.mTvContent.setTextColor(this.contentColor);
        }
    }
}
