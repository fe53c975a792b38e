/*
 * Shows a help screen where each tap on a row leads somewhere: it can close the screen, open the
 * FAQ or feedback web page in H5Activity, call customer service, show a dialog for following the
 * official chat account, or ask the Bugly Beta library to check for an app upgrade. ButterKnife
 * injects the views before initView runs, and one onClick handler serves every bound id. onStart
 * closes the screen whenever the user is not logged in.
 */
package com.ixremex.app.user.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.lib.utils.Utils;
import com.tencent.bugly.beta.Beta;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends LoadingBaseActivity {

    @BindView(R.id.rl_helpcenter_faq)
    RelativeLayout rlHelpcenterFaq;
    @BindView(R.id.rl_helpcenter_hotline)
    RelativeLayout rlHelpcenterHotline;
    @BindView(R.id.rl_helpcenter_officialwx)
    RelativeLayout rlHelpcenterOfficialwx;
    @BindView(R.id.tv_helpcenter_version)
    TextView tvHelpcenterVersion;
    @BindView(R.id.rl_helpcenter_checkver)
    RelativeLayout rlHelpcenterCheckver;
    @BindView(R.id.rl_helpcenter_feedback)
    RelativeLayout rlHelpcenterFeedback;
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpcenter;
    }

    @Override
    public void initView() {
        tvTitle.setText("帮助中心");
        // Concatenating with an empty string hands setText a CharSequence whatever type
        // APP_VERSION has, so a numeric value is never taken as a string resource id.
        tvHelpcenterVersion.setText("" + Utils.APP_VERSION);
    }

    @Override
    public void initData() {
    }

    /**
     * An id bound here but absent from the switch below is silently ignored, so the two lists must
     * change together.
     */
    @OnClick({R.id.iv_title_return, R.id.rl_helpcenter_faq, R.id.rl_helpcenter_hotline,
            R.id.rl_helpcenter_officialwx, R.id.rl_helpcenter_checkver, R.id.rl_helpcenter_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.rl_helpcenter_faq:
                // The FAQ and feedback pages use different H5Activity.start overloads: this one
                // passes a boolean flag, and the feedback case passes a page title instead.
                H5Activity.start(HelpCenterActivity.this, UrlHelper.buildH5Url("faq.html#/faq"), false);
                break;
            case R.id.rl_helpcenter_hotline:
                UserModel.callCustomerService(HelpCenterActivity.this);
                break;
            case R.id.rl_helpcenter_officialwx:
                showWechatDialog();
                break;
            case R.id.rl_helpcenter_checkver:
                Beta.checkUpgrade();
                break;
            case R.id.rl_helpcenter_feedback:
                H5Activity.start(HelpCenterActivity.this, UrlHelper.buildH5Url("doc.html#/feedback"), "意见反馈");
                break;
        }
    }

    /**
     * 显示微信公众号弹窗
     */
    private void showWechatDialog() {
        final HfaxDialog wechatDialog = new HfaxDialog(HelpCenterActivity.this);
        wechatDialog.setTitleText("温馨提示");
        wechatDialog.setMessage("已复制公众号，请打开微信－选择右上角＋ －添加朋友－粘贴并搜索－即可关注示例金融");
        wechatDialog.setPositiveButton("去关注", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account name is copied before the app is launched so the user can paste it
                // into search, as the dialog message tells them to.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个新的文本clip对象
                ClipData clip = ClipData.newPlainText("wechatID", "示例金融Example");
                //把clip对象放在剪贴板中
                clipboard.setPrimaryClip(clip);
                // getLaunchIntentForPackage returns null when that package is not installed or has
                // no launcher activity, and the toast covers that case.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (intent != null) {
                    startActivity(intent);
                } else {
                    showToast("您还未安装微信客户端");
                }
            }
        });
        wechatDialog.setNegativeButton("取消", null);
        wechatDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs on every start, not only on creation, so coming back here after logging
        // out closes the screen.
        if (!UserModel.isLoggedIn()) {
            this.finish();
        }
    }
}
