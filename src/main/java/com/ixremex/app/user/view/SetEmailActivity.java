/*
 * Lets a logged-in user set an email address. The field is prefilled from the "email" extra put by
 * start, checked with Utils.isLegitimateEmail on submit, and sent to the presenter's loadAddress
 * as a one-entry map. clear and showMessage end the loading shown before the request; clear also
 * closes the screen with a success toast. onStart closes the screen whenever the user is logged
 * out.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.user.contract.AddressContract;
import com.ixremex.app.user.presenter.ResetPasswordPresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SetEmailActivity extends LoadingBaseActivity implements AddressContract.View3 {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_email_setting)
    EditText etEmailSetting;
    @BindView(R.id.tv_email_setting_commite)
    TextView tvEmailSettingCommite;

    private AddressContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setemail;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置邮箱");
        presenter = new ResetPasswordPresenter(this);
        // An absent or empty extra leaves the field blank.
        String email = getIntent().getStringExtra("email");
        if (!TextUtils.isEmpty(email)) {
            etEmailSetting.setText(email);
            // Puts the cursor after the prefilled address.
            etEmailSetting.setSelection(email.length());
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_title_return, R.id.tv_email_setting_commite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.tv_email_setting_commite:
                submitEmail();
                break;
            default:
                break;
        }
    }

    private void submitEmail() {
        String email = etEmailSetting.getText().toString().trim();
        // Empty and malformed input get the same prompt toast, and nothing is sent.
        if (!Utils.isLegitimateEmail(email)) {
            showToast("请输入您的邮箱");
        } else {
            Utils.hideInputMethod(this);
            if (presenter != null) {
                showLoading();
                Map<String, Object> params = new HashMap<>();
                // The trimmed text is sent under the key email.
                params.put("email", email);
                presenter.loadAddress(this, params);
            }
        }
    }

    @Override
    public void clear() {
        // A successful request ends the loading, shows a toast and closes the screen.
        hideLoading2();
        showToast("提交成功");
        finish();
    }

    @Override
    public void showMessage(String message) {
        // A failed request ends the loading and shows the message as a toast.
        hideLoading2();
        showToast(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so a logout made elsewhere closes it when the
        // user returns.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }

    /**
     * Stores the current email under "email", the key initView reads to prefill the field.
     */
    public static void start(Context context, String email) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if(presenter != null){
            presenter.start();
        }
        super.onDestroy();
    }
}
