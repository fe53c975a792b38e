package com.ixremex.app.user.view;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.UserStatusContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.UserInfoBean;
import com.ixremex.app.user.presenter.UserStatusPresenter;

/**
 * 实名认证信息
 */
public class UserNameActivity extends LoadingBaseActivity implements UserStatusContract.View2 {
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_username_name)
    TextView tvUsernameName;
    @BindView(R.id.tv_username_idtype)
    TextView mUserIdType;
    @BindView(R.id.tv_username_id)
    TextView tvUsernameId;
    private UserStatusPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_username;
    }

    /**
     * Loading is shown before the request. Both showUserInfo and showMessage hide it, so every
     * request has to end in one of them.
     */
    @Override
    public void initView() {
        tvTitle.setText("实名认证信息");
        presenter = new UserStatusPresenter(this);
        showLoading();
        presenter.loadUserInfo(this);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.iv_title_return)
    public void onClick() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Checked on every start, so a logout elsewhere closes this screen when it returns to the
        // foreground.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void showUserInfo(UserInfoBean data) {
        hideLoading2();
        // Null data leaves the fields as laid out. Each empty value is shown as an empty string.
        if (data != null) {
            tvUsernameName.setText(TextUtils.isEmpty(data.realName) ? "" : data.realName);
            // 证件类型名称
            mUserIdType.setText(TextUtils.isEmpty(data.idCardTypeName) ? "" : data.idCardTypeName);
            tvUsernameId.setText(TextUtils.isEmpty(data.idtfno) ? "" : data.idtfno);
        }
    }

    @Override
    public void showMessage(String message) {
        hideLoading2();
        showToast(message);
    }

}
