/*
 * Shows a confirmation after a password change and closes on either the back arrow or the
 * acknowledge button. The changePasswordTag extra chooses the wording: "0" gives the
 * login-password-change texts, and any other value, including a missing extra, gives the
 * trading-password-reset texts. Callers open it through start, and onStart closes it at once when
 * UserModel reports no login.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.model.UserModel;

public class PasswordManagerSuccessActivity extends LoadingBaseActivity {
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_change_password_dialog)
    TextView tvChangePasswordDialog;
    @BindView(R.id.tv_change_password_dialog_small)
    TextView tvChangePasswordDialogSmall;
    @BindView(R.id.tv_change_password_know)
    TextView tvChangePasswordKnow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_manager_success;
    }

    @Override
    public void initView() {
        String changePasswordTag = getIntent().getStringExtra("changePasswordTag");
        // Calling equals on the "0" literal keeps a null extra from throwing and sends it to the
        // reset branch.
        if ("0".equals(changePasswordTag)) {
            tvTitle.setText("修改登录密码");
            tvChangePasswordDialog.setText("修改成功");
            tvChangePasswordDialogSmall.setText("登录密码已更新，请您牢记新密码！");
        } else {
            tvTitle.setText("重置交易密码");
            tvChangePasswordDialog.setText("重置成功");
            tvChangePasswordDialogSmall.setText("交易密码已重置成功，请您牢记新密码！");
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_title_return, R.id.tv_change_password_know})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.tv_change_password_know:
                finish();
                break;
            default:
        }
    }

    /**
     * The tag travels as a string extra and must be exactly "0" to get the login wording.
     */
    public static void start(Context context, String changePasswordTag) {
        Intent intent = new Intent(context, PasswordManagerSuccessActivity.class);
        intent.putExtra("changePasswordTag", changePasswordTag);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every onStart, so returning to this screen after a logout closes it.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }
}
