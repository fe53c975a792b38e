/*
 * Shows an agreement dialog whose text holds a tappable agreement title, which opens the protocol
 * URL passed in the launch intent; the right button submits acceptance through AgreementModel.
 * checkAndShowAgreement reads the server accept flag and either records it as accepted or defers
 * to launchIfNotShown. launchIfNotShown starts the activity only while a per-member preference
 * flag is still true, then clears that flag. clearAgreementState removes the per-member keys so
 * the dialog can show again. Closing the activity posts an event.checkshow event.
 */
package com.ixremex.app.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.HfaxApplication;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.common.model.AgreementModel;
import com.ixremex.app.common.model.bean.BBSAndAgreementBean;
import com.ixremex.app.common.presenter.AdPresenter;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.lib.utils.SPUtils;

public class AgreementActivty extends LoadingBaseActivity {
    /**
     * Created lazily on the first right-button tap and reused for later taps.
     */
    AgreementModel agreementModel;
    @BindView(R.id.p2p_agreement_content)
    TextView p2pAgreementContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.in_zoom,R.anim.normal_zoom);
    }

    @Override
    public void initView() {
        String agreementName = getString(R.string.p2p_agreement);// 协议标题
        String text = "示例金服”网贷“产品需要您在购买前充分阅读并同意" +
                agreementName + "。";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int pos = text.indexOf(agreementName);
        // A title that is not in the built text gives -1 and an empty title gives 0; either way
        // the text is shown without a link.
        if (pos > 0) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    //这就是文本的颜色
                    ds.setColor(0xff4285f4);
                    ds.setUnderlineText(false);
                }

                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    // The URL comes from the protocolUrl extra set by launchIfNotShown; an empty
                    // or absent extra makes the tap do nothing.
                    String url = getIntent().getStringExtra("protocolUrl");
                    if (!TextUtils.isEmpty(url)) {
                        H5Activity.start(AgreementActivty.this, UrlHelper.buildH5Url(url));
                    }
                }
            }, pos, pos + agreementName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tap background.
        p2pAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        p2pAgreementContent.setHighlightColor(Color.TRANSPARENT);
        p2pAgreementContent.setText(ssb);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_close, R.id.btn_left, R.id.btn_right})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // The close icon and the left button both leave the dialog without submitting
            // anything.
            case R.id.iv_close:
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_right:
                if (agreementModel == null) {
                    agreementModel = new AgreementModel();
                }
                agreementModel.submitAgreement(this, new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        showToast("您已同意示例金服服务协议");
                        onBackPressed();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideLoading2();
                        // 只有错误码 9999 时才显示返回的错误信息
                        if (errorCode != 9999) {
                            // For example, error code 500 shows this generic text, while 9999
                            // keeps the server's own message.
                            errorMsg = "网络开了点小差，请稍候重试";
                        }
                        showToast(errorMsg);

                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the exit zoom animation, matching the entry animation set in onCreate.
        overridePendingTransition(R.anim.normal_zoom,R.anim.out_zoom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.post("event.checkshow");
    }

    /**
     * Returns true only when it launched the dialog. The key is LoginBean.getMembcd() plus
     * agreementshow and defaults to true, so the first call for a member shows the dialog and
     * every later call returns false until the key is removed.
     */
    public static boolean launchIfNotShown(Context context, String protocolUrl) {
        // 此处弹出服务协议
        if (SPUtils.getBoolean(context, LoginBean.getMembcd() + "agreementshow", true)) {
            // The activity is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is set on the intent.
            Context cxt = context.getApplicationContext();
            Intent intent = new Intent(context, AgreementActivty.class).
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                    putExtra("protocolUrl", protocolUrl);
            VdsAgent.startActivity(cxt, intent);

            SPUtils.putBoolean(context, LoginBean.getMembcd() + "agreementshow", false);
            return true;
        }
        return false;
    }

    /**
     * Returns false for a null bean and for an accepted bean; otherwise it returns what
     * launchIfNotShown returns. An accepted bean also sets the show flag to false, so a later
     * launchIfNotShown call stays silent.
     */
    public static boolean checkAndShowAgreement(BBSAndAgreementBean agreementBean) {
        if (agreementBean != null) {
            // A switch on a null String throws NullPointerException, so null is mapped to empty,
            // which falls to the default branch.
            if (agreementBean.isAccept == null) {
                agreementBean.isAccept = "";
            }
            switch (agreementBean.isAccept) {
                case BBSAndAgreementBean.ACCEPT:// 已阅读协议
                    SPUtils.putBoolean(HfaxApplication.getAppContext(), LoginBean.getMembcd() + "agreementshow", false);
                    break;
                default:
                    return launchIfNotShown(HfaxApplication.getAppContext(), agreementBean.protocolUrl);
            }
        }
        return false;
    }

    /**
     * After this, the next launchIfNotShown for the same member reads the default true and shows
     * the dialog again.
     */
    public static void clearAgreementState() {
        SPUtils.remove(HfaxApplication.getAppContext(), LoginBean.getMembcd() + "ExpireBBS");
        SPUtils.remove(HfaxApplication.getAppContext(), LoginBean.getMembcd() + "agreementshow");
        AdPresenter.cachedBBS = null;
    }
}
