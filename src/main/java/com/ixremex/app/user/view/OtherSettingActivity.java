/*
 * Settings screen showing the user's postal address and email, each with a button to edit it. On
 * every onStart it closes itself if the user is logged out; otherwise it shows loading and asks
 * OtherPresenter for the current values. showOther stores the result and fills both rows, falling
 * back to grey prompts when a value is empty. The edit buttons open SetAddressActivity or
 * SetEmailActivity with the stored values. Because loading repeats on each onStart, edits made
 * there appear on return.
 */
package com.ixremex.app.user.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.AddressContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.OtherBean;
import com.ixremex.app.user.presenter.OtherPresenter;

/**
 * View4 supplies the callbacks showOther and showMessage that the presenter invokes.
 */
public class OtherSettingActivity extends LoadingBaseActivity implements AddressContract.View4 {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_other_setting_address)
    TextView tvOtherSettingAddress;
    @BindView(R.id.rl_other_setting_address_btn)
    RelativeLayout rlOtherSettingAddressBtn;
    @BindView(R.id.tv_other_setting_email)
    TextView tvOtherSettingEmail;
    @BindView(R.id.rl_other_setting_email_btn)
    RelativeLayout rlOtherSettingEmailBtn;
    private AddressContract.Presenter2 presenter;
    /**
     * Null until the first successful showOther. The address screen receives it even while null;
     * the email screen gets "" instead.
     */
    private OtherBean otherBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_othersetting;
    }

    @Override
    public void initView() {
        tvTitle.setText("其他设置");
        presenter = new OtherPresenter(this);
    }

    @Override
    public void initData() {
    }

    /**
     * The binding class attaches debouncing listeners for these three ids that forward here, so
     * initData sets none.
     */
    @OnClick({R.id.iv_title_return, R.id.rl_other_setting_address_btn, R.id.rl_other_setting_email_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.rl_other_setting_address_btn:
                SetAddressActivity.start(this, otherBean);
                break;
            case R.id.rl_other_setting_email_btn:
                // 设置邮箱地址
                if (otherBean != null) {
                    SetEmailActivity.start(this, otherBean.email);
                } else {
                    SetEmailActivity.start(this, "");
                }
                break;
        }
    }

    @Override
    public void showOther(OtherBean other) {
        hideLoading2();
        if (other != null) {
            otherBean = other;
            // Only the street part is tested. A set address is shown as province, city, district
            // and street joined without separators.
            if (!TextUtils.isEmpty(otherBean.address)) {
                // Dark grey marks a real value; the light grey #d8d8d8 marks a prompt.
                tvOtherSettingAddress.setTextColor(Color.parseColor("#686868"));
                tvOtherSettingAddress.setText(other.provinceDesc + other.cityDesc + other.districtDesc + other.address);
            } else {
                tvOtherSettingAddress.setTextColor(Color.parseColor("#d8d8d8"));
                tvOtherSettingAddress.setText("请设置您的地址");
            }
            if (!TextUtils.isEmpty(otherBean.email)) {
                tvOtherSettingEmail.setTextColor(Color.parseColor("#686868"));
                tvOtherSettingEmail.setText(other.email);
            } else {
                tvOtherSettingEmail.setTextColor(Color.parseColor("#d8d8d8"));
                tvOtherSettingEmail.setText("请设置您的邮箱");
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        hideLoading2();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every return, so logging out elsewhere closes this screen.
        if (!UserModel.isLoggedIn()) {
            finish();
        } else {
            if (presenter != null) {
                showLoading();
                presenter.loadOther(this);
            }
        }

    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

}
