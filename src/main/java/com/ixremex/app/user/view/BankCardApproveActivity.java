/*
 * Shows a bank card for verification, then lets the user request an SMS code and submit the card
 * binding through a BankCardContract presenter. initView fills the card block from the logged-in
 * user's stored bank info, or, when a "bankCardNumber" extra is present, sends that number with
 * submitBankCard and fills the block later in showCheckResult. Tapping get-code validates the
 * phone and calls checkBankCard. clearForm starts the countdown, caches the phone and send time,
 * and sets smsStatus to "2", which submit requires before it calls bindBankCard. The overridden
 * hideLoading ends the screen by opening SuccessActivity and finishing.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.user.contract.BankCardContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.VerifyCodeCache;
import com.ixremex.app.user.presenter.BankCardBindPresenter;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡验证
 */
public class BankCardApproveActivity extends LoadingBaseActivity implements BankCardContract.View2 {

    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    @BindView(R.id.tv_bankcard_approve_username)
    TextView tvBankcardApproveUsername;

    @BindView(R.id.iv_bankcard_approve_banklogo)
    ImageView ivBankcardApproveBanklogo;

    @BindView(R.id.tv_bankcard_approve_bankname)
    TextView tvBankcardApproveBankname;

    @BindView(R.id.tv_bankcard_approve_banknumber)
    TextView tvBankcardApproveBanknumber;

    @BindView(R.id.tv_bankcard_approve_bankquota)
    TextView tvBankcardApproveBankquota;

    @BindView(R.id.et_bankcard_approve_phone)
    ClearEditText etBankcardApprovePhone;

    @BindView(R.id.tv_bankcard_approve_getcode)
    TextView tvBankcardApproveGetcode;

    @BindView(R.id.et_bankcard_approve_code)
    ClearEditText etBankcardApproveCode;

    @BindView(R.id.tv_bankcard_approve_commit)
    TextView tvBankcardApproveCommit;


    /**
     * Used as the VerifyCodeCache key, so a pending countdown is shared by every instance of this
     * activity rather than kept per card.
     */
    private String tag = BankCardApproveActivity.class.getSimpleName();

    private BankCardContract.Presenter presenter;
    /**
     * Only "2" lets submit go ahead. clearForm sets it, and showError puts it back to "1", so any
     * reported error forces a fresh code request; the value is also passed to checkBankCard and
     * bindBankCard.
     */
    private String smsStatus = "1"; //1 未发送 2已发送
    /**
     * These three stay null until initView copies stored bank info or showCheckResult fills them,
     * and they are passed unchanged to checkBankCard and bindBankCard.
     */
    private String cardNo; //用户的银行卡号
    private String cardBin; //银行代码
    private String bankName;//银行名称
    private CodeCountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_approve;
    }

    @Override
    public void initView() {
        ivTitleRight.setVisibility(View.VISIBLE);
        tvTitle.setText("银行卡验证");

        presenter = new BankCardBindPresenter(this);

        countDownTimer = new CodeCountDownTimer(60L, tvBankcardApproveGetcode);
        // The cache answers "-1" when there is nothing to resume; any other answer is parsed with
        // Long.parseLong, so it must be digits only.
        String phoneWithTimestamp = VerifyCodeCache.getRemainingSeconds(tag);
        if (!"-1".equals(phoneWithTimestamp) && !TextUtils.isEmpty(VerifyCodeCache.getValue(tag))) {
            etBankcardApprovePhone.setText(VerifyCodeCache.getValue(tag));
            countDownTimer.setRemainingSeconds(Long.parseLong(phoneWithTimestamp));
            countDownTimer.start();
        }

        // Stored bank info is used only when no "bankCardNumber" extra arrived; a non-empty extra
        // always takes the lookup branch instead. With a logged-out user and no extra, neither
        // branch fills anything and cardNo stays null.
        if (UserModel.getCurrentUser() != null && UserModel.getCurrentUser().appBankInfo != null && TextUtils.isEmpty(getIntent().getStringExtra("bankCardNumber"))) {
            cardNo = UserModel.getCurrentUser().appBankInfo.cardNo;
            cardBin = UserModel.getCurrentUser().appBankInfo.carBin;
            bankName = UserModel.getCurrentUser().appBankInfo.bankName;
            if (!TextUtils.isEmpty(cardNo)) {
                tvBankcardApproveBanknumber.setText(Utils.formatCardNo(cardNo));
            } else {
                tvBankcardApproveBanknumber.setText("");
            }
            if (!TextUtils.isEmpty(UserModel.getDisplayName())) {
                tvBankcardApproveUsername.setText(UserModel.getDisplayName());
            } else {
                tvBankcardApproveUsername.setText("");
            }
            if (!TextUtils.isEmpty(UserModel.getCurrentUser().appBankInfo.bankLimitInfo)) {
                tvBankcardApproveBankquota.setText(UserModel.getCurrentUser().appBankInfo.bankLimitInfo);
            } else {
                tvBankcardApproveBankquota.setText("");
            }
            if (!TextUtils.isEmpty(UserModel.getCurrentUser().appBankInfo.urlLogo)) {
                // Without a logo URL the image keeps whatever the layout shows.
                Glide.with(this).load(UserModel.getCurrentUser().appBankInfo.urlLogo).placeholder(R.drawable.icon_bankcard_logo_placeholder).into(ivBankcardApproveBanklogo);
            }
            if (!TextUtils.isEmpty(bankName)) {
                tvBankcardApproveBankname.setText(bankName);
            } else {
                tvBankcardApproveBankname.setText("");
            }
        } else {
            // Sends a single "cardNum" parameter; the card block is filled afterwards by
            // showCheckResult, and onErrorRetry repeats this same request.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("bankCardNumber")) && presenter != null) {
                showLoading();
                Map<String, Object> params = new HashMap<>();
                params.put("cardNum", getIntent().getStringExtra("bankCardNumber"));
                presenter.submitBankCard(this, params);
            }
        }

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_bankcard_approve_getcode, R.id.tv_bankcard_approve_commit, R.id.iv_title_return, R.id.iv_title_right})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before dispatching on the view ID.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_bankcard_approve_getcode://获取验证码
                requestSmsCode();
                break;
            case R.id.tv_bankcard_approve_commit://提交
                //提交绑定银行卡请求
                submit();
                break;
            case R.id.iv_title_return://返回
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.iv_title_right:
                Utils.hideInputMethod(this);
                UserModel.callCustomerService(this);
                break;
            default:
                break;
        }
    }

    /**
     * Both strings travel as extras. "financeOrOther" is only forwarded to SuccessActivity, while
     * "bankCardNumber" selects the lookup path in initView and becomes cardNo in showCheckResult;
     * a null or empty number falls back to stored bank info.
     */
    public static void start(Context context, String financeOrOther, String bankcardNumberWithPrefix) {
        Intent intent = new Intent(context, BankCardApproveActivity.class);
        intent.putExtra("financeOrOther", financeOrOther);
        intent.putExtra("bankCardNumber", bankcardNumberWithPrefix);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }


    /***
     * 获取短信验证码之前，检查银行卡信息
     */

    private void requestSmsCode() {
        String num = VdsAgent.trackEditTextSilent(etBankcardApprovePhone).toString();
        if (!Utils.isMobileNO(num)) {
            showToast(getString(R.string.toast_phone_error));
        } else {
            Utils.hideInputMethod(this);
            if (presenter != null) {
                //调用获取验证码之前，调用检查银行卡接口
                showLoading();
                // Passes whatever card values are loaded at the moment, so before any card info is
                // filled the three card arguments are null.
                presenter.checkBankCard(this, smsStatus, num, cardNo, cardBin, bankName);
            }
        }
    }

    private void submit() {
        String phone = VdsAgent.trackEditTextSilent(etBankcardApprovePhone).toString();
        String code = VdsAgent.trackEditTextSilent(etBankcardApproveCode).toString();
        // Checks run in order (phone, code, smsStatus) and only the first failure is shown. For
        // example, a valid phone and a typed code with no code requested yet show the "request a
        // code first" toast.
        if (!Utils.isMobileNO(phone)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请填写短信验证码");
        } else if (!"2".equals(smsStatus)) {
            showToast("请先获取短信验证码");
        } else {
            Utils.hideInputMethod(this);
            //如果AppBankInfo 是null的时候，表示用户第一次添加
            if (UserModel.getCurrentUser() != null && UserModel.getCurrentUser().appBankInfo == null) {
                if (presenter != null) {
                    showLoading();
                    presenter.bindBankCard(this, smsStatus, phone, cardNo, cardBin, code, bankName, "");
                }
            } else if (presenter != null && UserModel.getCurrentUser() != null && UserModel.getCurrentUser().appBankInfo != null && !TextUtils.isEmpty(UserModel.getCurrentUser().appBankInfo.cardNo)) {
                showLoading();
                presenter.bindBankCard(this, smsStatus, phone, cardNo, cardBin, code, bankName, UserModel.getCurrentUser().appBankInfo.cardNo);
            }
        }
    }

    @Override
    public void showCheckResult(BankCardCheckBean bankCardCheckBean) {
        // hideLoading2 only hides the loader. Every callback here uses it because hideLoading is
        // overridden to navigate away.
        hideLoading2();
        if (bankCardCheckBean != null) {
            showContent();
            // cardNo comes from the intent extra, not from the bean, while cardBin is the bean's
            // bankId.
            cardNo = getIntent().getStringExtra("bankCardNumber");
            cardBin = bankCardCheckBean.bankId;
            bankName = bankCardCheckBean.bankName;

            tvBankcardApproveBanknumber.setText(Utils.formatCardNo(cardNo));

            if (!TextUtils.isEmpty(UserModel.getDisplayName())) {
                tvBankcardApproveUsername.setText(UserModel.getDisplayName());
            } else {
                tvBankcardApproveUsername.setText("");
            }
            if (!TextUtils.isEmpty(bankCardCheckBean.limitMsg)) {
                tvBankcardApproveBankquota.setText(bankCardCheckBean.limitMsg);
            } else {
                tvBankcardApproveBankquota.setText("");
            }
            if (!TextUtils.isEmpty(bankCardCheckBean.bankId)) {
                // The logo URL is built from the bank id rather than taken from the bean.
                Glide.with(this).load(UrlHelper.buildDefaultBankIconUrl(bankCardCheckBean.bankId)).placeholder(R.drawable.icon_bankcard_logo_placeholder).into(ivBankcardApproveBanklogo);
            }
            if (!TextUtils.isEmpty(bankCardCheckBean.bankName)) {
                // Shows the bankName field, which was just set from the same bean value.
                tvBankcardApproveBankname.setText(bankName);
            } else {
                tvBankcardApproveBankname.setText("");
            }
        }
    }

    @Override
    public void clearForm() {
        hideLoading2();
        showToast(getResources().getString(R.string.get_sms_success_dialog));
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60L, tvBankcardApproveGetcode);
        }
        // Stored as the phone, a "#", then the send time in milliseconds; initView reads it back
        // through VerifyCodeCache to resume the countdown.
        VerifyCodeCache.put(tag, VdsAgent.trackEditTextSilent(etBankcardApprovePhone).toString() + "#" + System.currentTimeMillis());
        countDownTimer.start();
        smsStatus = "2";
    }

    @Override
    public void hideLoading() {
        // Rather than only hiding the loader, this opens SuccessActivity with the "financeOrOther"
        // extra, drops the cached code state, sets a fixed result code and closes the screen.
        hideLoading2();
        SuccessActivity.start(this, getIntent().getStringExtra("financeOrOther"), "bankcard");
        if (VerifyCodeCache.contains(tag)) {
            VerifyCodeCache.remove(tag);
        }
        setResult(-10608);
        finish();
    }


    @Override
    public void showMessage(String msg) {
        hideLoading2();
        showToast(msg);
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading2();
        showToast(errorMsg);
        // Any reported error invalidates a requested code, so submit will refuse until a new one
        // is requested.
        smsStatus = "1";
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.start();
        // Stops the timer so it no longer updates the get-code view; the cached send time stays,
        // so a later instance can resume the countdown.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // Only the number lookup can be retried; the stored-info path makes no request.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bankCardNumber")) && presenter != null) {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("cardNum", getIntent().getStringExtra("bankCardNumber"));
            presenter.submitBankCard(this, params);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen after a logout closes it.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }
}
