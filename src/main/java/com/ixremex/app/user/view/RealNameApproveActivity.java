/*
 * Collects a real name and ID number, checks them locally and sends them through
 * RealNameApprovePresenter, which replies via showResult or showMessage. The local checks run in
 * order: name length 2 to 30, ID format by Utils.isIDCartNO, then the agreement checkbox. The
 * first failing check shows a toast and stops. The isSubmitting flag blocks a second submit until
 * a reply arrives or the screen restarts. On a success status the screen opens SuccessActivity
 * with its financeOrOther extra and the entered name, then closes.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.contract.RealNameContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.RealNameApproveBean;
import com.ixremex.app.user.presenter.RealNameApprovePresenter;
import com.ixremex.lib.utils.Utils;

public class RealNameApproveActivity extends LoadingBaseActivity implements RealNameContract.View2 {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_approve_username)
    ClearEditText etApproveUsername;
    @BindView(R.id.et_approve_usercode)
    ClearEditText etApproveUsercode;
    @BindView(R.id.cb_approve_select_interface)
    CheckBox cbApproveSelectInterface;
    @BindView(R.id.tv_approve_agreement)
    TextView tvApproveAgreement;
    @BindView(R.id.tv_approve)
    TextView tvApprove;

    /**
     * Created in initView with this screen as its view; submit checks it for null before use.
     */
    private RealNameContract.Presenter presenter;

    // 防止重复提交
    private boolean isSubmitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_approve;
    }

    @Override
    public void initView() {
        tvTitle.setText("实名认证");
        presenter = new RealNameApprovePresenter(this);
        // Underlines the agreement label's text.
        tvApproveAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isSubmitting = false;
    }

    @OnClick({R.id.iv_title_return, R.id.tv_approve_agreement, R.id.tv_approve})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.tv_approve_agreement:
                // Opens the service agreement page, built by UrlHelper, with false as the third
                // argument of H5Activity.start.
                H5Activity.start(this, UrlHelper.buildH5Url("doc.html#/hjsser"), false);
                break;
            case R.id.tv_approve:
                if (!isSubmitting) {
                    submit();
                }
                break;
            default:
        }
    }

    private void submit() {
        String username = VdsAgent.trackEditTextSilent(etApproveUsername).toString();
        String usercode = VdsAgent.trackEditTextSilent(etApproveUsercode).toString();

        // Example: names of 1 or 31 characters fail here, while 2 and 30 both pass. Length counts
        // chars, not words.
        if (username.length() < 2 || username.length() > 30) {
            showToast(getString(R.string.toast_real_name_error));
            return;
        }
        if (!Utils.isIDCartNO(usercode)) {
            showToast(getString(R.string.toast_id_number_error));
            return;
        }
        if (!cbApproveSelectInterface.isChecked()) {
            showToast("请阅读示例平台交易服务协议");
            return;
        }
        // The keyboard is hidden and loading shown only after all three checks pass, so a failed
        // check leaves the form as it was.
        Utils.hideInputMethod(this);
        // If presenter is null, nothing is sent and isSubmitting stays false.
        if (presenter != null) {
            isSubmitting = true;
            showLoading();
            presenter.submitRealName(this, usercode, username);
        }
    }

    @Override
    public void showResult(RealNameApproveBean result) {
        // Cleared first, so any outcome, including a null result, allows another submit.
        isSubmitting = false;
        hideLoading2();
        if (result != null) {
            if (!TextUtils.isEmpty(result.status) && "success".equals(result.status)) {
                // The name passed on is read again from the field at reply time, not taken from
                // the value validated in submit.
                SuccessActivity.start(this, getIntent().getStringExtra("financeOrOther"), "name", VdsAgent.trackEditTextSilent(etApproveUsername).toString());
                finish();
            } else if ("frozen".equals(result.status)) {
                if (!TextUtils.isEmpty(result.msg)) {
                    showToast(result.msg);
                } else {
                    showToast("已冻结");
                }
            } else {
                if (!TextUtils.isEmpty(result.msg)) {
                    showToast(result.msg);
                } else {
                    showToast("认证失败");
                }
            }
        } else {
            // A null result is treated as a plain failure.
            showToast("认证失败");
        }
    }

    @Override
    public void showMessage(String message) {
        // Ends the request the same way as showResult, which re-enables submit.
        isSubmitting = false;
        hideLoading2();
        showToast(message);
    }

    /**
     * financeOrOther is stored as an extra and handed on to SuccessActivity on success.
     */
    public static void start(Context context, String financeOrOther) {
        Intent intent = new Intent(context, RealNameApproveActivity.class);
        intent.putExtra("financeOrOther", financeOrOther);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every onStart, so the form closes when the user is no longer logged in.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }
}
