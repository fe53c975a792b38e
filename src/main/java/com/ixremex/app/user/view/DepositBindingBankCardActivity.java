/*
 * Screen for binding a bank card: it shows the user's identity details, formats the card number as
 * it is typed and checks the card before opening the binding web page. initView creates the
 * handler and presenter, then loads user info into saveCardInfo or loadCardInfo. initData attaches
 * cardNumberWatcher. When the number reaches 16 to 19 digits, the watcher posts a delayed message
 * to BankCardHandler, which calls queryBankCard. The presenter answers through submitBankCard or
 * unbindCard. submitBinding goes on only when the stored check result matches the current number,
 * and onActivityResult handles the web page's outcome.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.app.user.contract.UserBankCardContract;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.UserBankCardInfoBean;
import com.ixremex.app.user.presenter.BankCardPresenter;
import com.ixremex.app.wealth.WeakHandler;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：绑定银行卡
 */

public class DepositBindingBankCardActivity extends LoadingBaseActivity implements UserBankCardContract.Presenter {

    private BankCardPresenter presenter;
    /**
     * Holds the last loaded user info; loadCardInfo uses null here to choose between the full
     * error view and a toast.
     */
    private UserBankCardInfoBean bankCardInfo;
    /**
     * Holds the latest card check result; every edit and every new query reset it to null.
     */
    private BankCardCheckBean bankCardCheck;

    private WeakHandler handler;


    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_title_right)
    TextView mTitleRight;
    @BindView(R.id.tv_deposit_binding_bankcard_username)
    TextView mUsername;
    @BindView(R.id.tv_deposit_binding_bankcard_idcard)
    TextView mIdcard;
    @BindView(R.id.tv_deposit_binding_bankcard_idcard_number)
    TextView mIdcardNumber;
    @BindView(R.id.iv_deposit_binding_bankcard_bankimage)
    ImageView mBankimage;
    @BindView(R.id.et_deposit_binding_bankcardnum)
    ClearEditText mBankcardnum;
    @BindView(R.id.tv_deposit_binding_bankcard_limitinfo)
    TextView mLimitInfo;
    @BindView(R.id.et_deposit_binding_bankcard_phone)
    ClearEditText mPhone;
    @BindView(R.id.cb_deposit_binding_bankcard_select_protocol)
    CheckBox mSelectProtocol;
    @BindView(R.id.tv_deposit_binding_bankcard_protocol)
    TextView mBankcardProtocol;
    @BindView(R.id.tv_deposit_binding_bankcard_next)
    TextView mBankcardNext;

    /**
     * Goes between the bank name and the limit text, for example "BankName | 限额 limit".
     */
    private String limitLabelSeparator = " | 限额 ";
    /**
     * Holds the space-free number sent to the most recent check; submitBinding requires it to
     * equal both the check result's number and the current input.
     */
    private String lastCheckedCardNo = "";
    /**
     * True while a check request is outstanding; submitBinding then only shows the loading view.
     */
    private boolean checking = false;
    /**
     * Digit count of the latest edit, used by the callbacks to discard results for a number that
     * has since changed length.
     */
    private int cardNumberLength = 0;

    /**
     * 卡号输入框输入监听
     */
    private TextWatcher cardNumberWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removes the grouping spaces added by earlier passes, so the formatting starts from
            // bare digits each time.
            String number = s.toString().replaceAll(" ", "");
            cardNumberLength = number.length();

            StringBuilder sb = new StringBuilder();
            // Rebuilds the text with a space after every fourth digit. For example "123456789"
            // becomes "1234 5678 9", and "12345678" becomes "1234 5678" after trim. The watcher is
            // detached during setText because setText would otherwise call afterTextChanged again.
            // The cursor is moved to the end.
            if (number.length() >= 4) {
                mBankcardnum.removeTextChangedListener(this);
                for (int i = 0; i < number.length(); i++) {
                    sb.append(number.charAt(i));
                    if ((i + 1) % 4 == 0) {
                        sb.append(" ");
                    }
                }
                String newNum = sb.toString().trim();
                mBankcardnum.setText(newNum);
                mBankcardnum.setSelection(newNum.length());
                mBankcardnum.addTextChangedListener(this);
            }

            // Any removed or pending message 1 is replaced by a new one, so a query runs only
            // after 1000 ms without further edits. Lengths 16 to 19 qualify, for example 16 digits
            // qualify and 20 do not.
            if (number.length() > 15 && number.length() < 20) {
                handler.removeMessages(1);

                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = number;
                handler.sendMessageDelayed(msg, 1000);
            }

            // Any edit makes the earlier check out of date, so the result and its bank logo and
            // limit line are cleared.
            bankCardCheck = null;

            mBankimage.setVisibility(View.GONE);
            mLimitInfo.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_binding_bankcard;
    }

    @Override
    public void initView() {
        // The handler and presenter must exist before initView2, which uses the presenter to start
        // loading.
        handler = new BankCardHandler(this);
        presenter = new BankCardPresenter(this);

        initView2();
    }

    @Override
    public void initData() {
        mBankcardnum.addTextChangedListener(cardNumberWatcher);
    }

    @OnClick({R.id.iv_title_return, R.id.tv_deposit_binding_bankcard_next, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.tv_deposit_binding_bankcard_next:
                Utils.hideInputMethod(this);
                submitBinding();
                break;
            case R.id.tv_title_right:
                Utils.hideInputMethod(this);

                H5Activity.start(this,
                        UrlHelper.buildH5Url("banklimitstatement.html"));
                break;
        }
    }

    private void initView2() {
        if (presenter != null) {
            showLoading();
            presenter.loadUserBankCard(this);
        }

        mTitle.setText("绑定银行卡");
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleRight.setText("银行限额");
        mTitleRight.setTextColor(getResources().getColor(R.color.click_text_color));

        mBankimage.setVisibility(View.GONE);
        mLimitInfo.setVisibility(View.GONE);
    }

    private void submitBinding() {
        // Spaces are removed so the length test and the comparison with lastCheckedCardNo use bare
        // digits.
        String bankId = VdsAgent.trackEditTextSilent(mBankcardnum).toString().replaceAll(" ", "");
        String bankPhone = VdsAgent.trackEditTextSilent(mPhone).toString();

        // The checks run in this order: at least 16 digits, a valid mobile number, no check in
        // progress, then a usable result ("1") whose number matches both the last queried number
        // and the current input.
        if (bankId.length() < 16) {
            showToast(getString(R.string.toast_bankcard_number_error));
        } else if (!Utils.isMobileNO(bankPhone)) {
            showToast(getString(R.string.toast_phone_error));
        } else if (checking) {
            showLoading();
        } else if (bankCardCheck == null
                || !"1".equals(bankCardCheck.usability)
                || !TextUtils.equals(lastCheckedCardNo, bankCardCheck.bankcardNo)
                || !TextUtils.equals(bankId, lastCheckedCardNo)) {
            showToast(getString(R.string.check_bankcard_dialog_error));
        } else {
            // 打开绑卡页面
            Map<String, Object> params = new HashMap<>();
            params.put("cardNumber", bankId);
            params.put("mobilePhone", bankPhone);
            // Request code 1 is the value onActivityResult checks to recognize this page's result.
            params.put("vdcode", "");

            H5DepositActivity.startDeposit(this,
                    UrlHelper.buildApiUrl("my/setting/personal/bind-and-change-card"),
                    "绑定银行卡", UrlHelper.toJsonString(params), 1);
        }
    }

    /**
     * An empty number is queried as "". Spaces are removed, and the number is also passed to the
     * presenter so the callbacks can tell which input they answer.
     */
    private void queryBankCard(String number) {
        if (TextUtils.isEmpty(number)) {
            number = "";
        } else {
            number = number.replaceAll(" ", "");
        }
        lastCheckedCardNo = number;

        if (presenter != null) {
            bankCardCheck = null;
            checking = true;
            Map<String, Object> params = new HashMap<>();
            params.put("cardNum", number);
            presenter.checkBankCard(this, params, number);
        }
    }

    @Override
    public void saveCardInfo(UserBankCardInfoBean bankCardInfo) {
        hideLoading2();
        if (bankCardInfo != null) {
            showContent();

            this.bankCardInfo = bankCardInfo;
            mUsername.setText(TextUtils.isEmpty(bankCardInfo.realName) ? "" : bankCardInfo.realName);
            mIdcard.setText(TextUtils.isEmpty(bankCardInfo.idCardTypeName) ? "" : bankCardInfo.idCardTypeName);
            mIdcardNumber.setText(TextUtils.isEmpty(bankCardInfo.idCardNo) ? "" : bankCardInfo.idCardNo);
        }
    }

    /**
     * Load failure: before any info has loaded the whole screen shows the default error (retry
     * goes through onErrorRetry); afterwards only a toast appears.
     */
    @Override
    public void loadCardInfo(String message) {
        hideLoading2();
        if (bankCardInfo == null) {
            showDefaultError();
        } else {
            showToast(message);
        }
    }

    @Override
    protected void onErrorRetry() {
        if (presenter != null) {
            showLoading();
            presenter.loadUserBankCard(this);
        }
    }

    /**
     * Shows the logo only when a bankId is present, and the limit line only when both the bank
     * name and the limit message are present.
     */
    @Override
    public void submitBankCard(BankCardCheckBean bankCardCheck, String number) {
        checking = false;
        hideLoading2();
        if (bankCardCheck != null) {
            this.bankCardCheck = bankCardCheck;

            if (!TextUtils.isEmpty(bankCardCheck.bankId)) {
                Glide.with(this)
                        .load(UrlHelper.buildDefaultBankIconUrl(bankCardCheck.bankId))
                        .placeholder(R.drawable.icon_bankcard_logo_placeholder)
                        .into(mBankimage);
                mBankimage.setVisibility(View.VISIBLE);
            } else {
                mBankimage.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(bankCardCheck.limitMsg) || TextUtils.isEmpty(bankCardCheck.bankName)) {
                mLimitInfo.setText("");
                mLimitInfo.setVisibility(View.GONE);
            } else {
                mLimitInfo.setText(String.format("%s%s%s",
                        bankCardCheck.bankName, limitLabelSeparator, bankCardCheck.limitMsg));
                mLimitInfo.setVisibility(View.VISIBLE);
            }
        } else {
            // 如果输入框当前卡号的长度和这次校验的卡号长度相同，弹出错误提示
            if (number != null
                    && number.length() == cardNumberLength)
                showToast(getString(R.string.check_bankcard_dialog_error));
        }

    }

    /**
     * Failure path of the check: clears the in-progress flag and toasts the message only if the
     * input length still matches the queried number.
     */
    @Override
    public void unbindCard(String message, String number) {
        checking = false;
        hideLoading2();
        if (number != null
                && number.length() == cardNumberLength)
            showToast(message);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed query so it does not fire after the screen is destroyed.
        handler.removeMessages(1);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 1 with result code -10608. Flag "1" with a message shows the
        // message and keeps the screen open, and flags "0", "2" and "3" close it. Any other flag,
        // or bad JSON, leaves the screen unchanged.
        if (1 == requestCode
                && -10608 == resultCode) {
            String result = data.getStringExtra("result_data");
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    String flag = json.optString("flag");
                    String msg = json.optString("msg");

                    if (TextUtils.equals("1", flag)
                            && !TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    } else if (TextUtils.equals("0", flag)
                            || TextUtils.equals("2", flag)
                            || TextUtils.equals("3", flag)) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns message 1 into queryBankCard with the stored digits. If getReferent returns null, the
     * message is ignored.
     */
    private static class BankCardHandler extends WeakHandler<DepositBindingBankCardActivity> {

        BankCardHandler(DepositBindingBankCardActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            DepositBindingBankCardActivity activity = getReferent();

            if (msg.what == 1) {
                if (activity != null) {
                    activity.queryBankCard(String.valueOf(msg.obj));
                }
            }
        }
    }
}
