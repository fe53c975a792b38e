/*
 * Lets a logged-in user withdraw a typed amount from one of several balance accounts. Each
 * onStart, and each error retry, clears the input and asks the presenter to load withdraw data for
 * the fromPage passed by start. The presenter answers through the WithdrawContract.View2
 * callbacks, and showInitResult fills in the bank card, the limit line and one radio button per
 * account. Tapping the withdraw button checks the typed amount against the checked account's
 * ecctBalance and stores withdrawAmount and accountType in fields that later requests reuse. A
 * positive check result opens either the code-entry screen, whose answer returns through
 * onActivityResult, or an H5 deposit page, while apply results and errors open
 * WithdrawResultActivity.
 */
package com.ixremex.app.user.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5DepositActivity;
import com.ixremex.app.user.contract.WithdrawContract;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.AccountBean;
import com.ixremex.app.user.model.bean.CheckWithdrawAmountBean;
import com.ixremex.app.user.model.bean.WithdrawApplyBean;
import com.ixremex.app.user.model.bean.WithdrawInitBean;
import com.ixremex.app.user.presenter.WithdrawPresenter;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.widget.CeilingScroll;
import com.ixremex.lib.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawAmountActivity extends LoadingBaseActivity implements WithdrawContract.View2 {
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_withdraw_amount_banklogo)
    ImageView ivWithdrawAmountBanklogo;
    @BindView(R.id.tv_withdraw_amount_bankname)
    TextView tvWithdrawAmountBankname;
    @BindView(R.id.tv_withdraw_amount_banknumber)
    TextView tvWithdrawAmountBanknumber;
    @BindView(R.id.tv_withdraw_amount_username)
    TextView tvWithdrawAmountUsername;
    @BindView(R.id.et_withdraw_amount)
    EditText etWithdrawAmount;
    @BindView(R.id.tv_withdraw_immediately)
    TextView tvWithdrawImmediately;
    @BindView(R.id.tv_withdraw_encashtip)
    TextView mTVEncashTip;
    @BindView(R.id.tv_withdraw_encashtip_title)
    TextView mTVEncashTipTitle;
    @BindView(R.id.tv_withdraw_maxamount)
    TextView mTVMaxAmount;
    @BindView(R.id.ceiling_scroll)
    CeilingScroll ceilingScroll;
    @BindView(R.id.rg_balance)
    RadioGroup mRadioGroup;

    /**
     * Set from the "key_from" extra in initView. It picks the account checked by default and is
     * sent with every applyWithdraw request.
     */
    private String fromPage = "";
    private WithdrawContract.Presenter presenter;
    /**
     * The radio that the group falls back to when a not-yet-opened account is tapped.
     * renderAccounts points it at the last enabled button that was checked, or else at the first
     * enabled one.
     */
    CompoundButton selectedRadio;
    private AccountBean selectedAccount;
    /**
     * Maps each generated radio button id to its account. It is rebuilt on every renderAccounts
     * call and read at tap time to find the chosen account.
     */
    HashMap<Integer, AccountBean> accountMap = new HashMap<>();
    /**
     * Copied from the selected account in validateAmount and sent later with the H5 deposit
     * request and the checkWithdrawAmount request.
     */
    String accountType;
    /**
     * Amount parsed from the input on the last withdraw tap. It is not reset when the input is
     * cleared, so later requests keep sending that value.
     */
    long withdrawAmount;

    /**
     * Static, so generated radio ids keep counting across renders and across activity instances,
     * starting at 1.
     */
    private final static AtomicInteger idCounter = new AtomicInteger(1);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_amount;
    }

    @Override
    public void initView() {
        AnalyticsUtils.trackEvent("andrV3_3_page_withdraw");
        // 标题处理
        ceilingScroll.setName("提现");

        String from = getIntent().getStringExtra("key_from");
        if (!TextUtils.isEmpty(from))
            fromPage = from;

        // 右上角客服按钮点
        ivTitleRight.setVisibility(View.VISIBLE);
        // 输入大于零按钮才可点击
        tvWithdrawImmediately.setEnabled(false);

        // Created here so that onStart, which runs after initView, finds a presenter and starts
        // the load.
        presenter = new WithdrawPresenter(this);
    }

    @Override
    public void initData() {
        etWithdrawAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, even "0."; whether the amount is above
                // zero is left to validateAmount.
                if (s.length() > 0) {
                    tvWithdrawImmediately.setEnabled(true);
                } else {
                    tvWithdrawImmediately.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 删除、插入后调用的函数，避免多次累加设置输入框内容
                String temp = editable.toString();

                // 对以“.”开头的重新补零和点
                if (!TextUtils.isEmpty(temp) && temp.startsWith(".")) {
                    // The edit made here fires the watcher again. Typing "." into an empty field
                    // gives "0.".
                    editable.insert(0, "0");
                } else {
                    // Limits input to two decimals. An edit that leaves three or more digits after
                    // the dot deletes the digit right after the second one. That delete fires the
                    // watcher again until two digits remain, so pasting "1.2345" becomes "1.235"
                    // and then "1.23".
                    int posDot = temp.indexOf(".");
                    if (posDot > 0) {// 已经输入有小数点
                        if (temp.length() - posDot - 1 > 2) {
                            editable.delete(posDot + 3, posDot + 4);
                        }
                    }
                }
            }
        });

        // This listener only reports analytics; the chosen account is read from accountMap when
        // the withdraw button is tapped.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                AccountBean account = accountMap.get(checkedId);
                if (account != null) {
                    if ("p2p".equals(account.accountType)) {
                        AnalyticsUtils.trackEvent("andrV3_3_button_withdrawChooseP2PAccount_click");
                    } else if ("fix".equals(account.accountType)) {
                        AnalyticsUtils.trackEvent("andrV3_3_button_withdrawChooseFixPAccount_click");
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_title_return, R.id.tv_withdraw_immediately, R.id.iv_title_right,
            R.id.rl_withdraw_amount_bankcard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                Utils.hideInputMethod(this);
                finish();
                break;
            case R.id.tv_withdraw_immediately:
                String amount = etWithdrawAmount.getText().toString().trim();
                // Parsed before validation so validateAmount can test withdrawAmount.
                // getCheckedRadioButtonId returns -1 when nothing is checked, which is never a key
                // in accountMap, so selectedAccount is then null.
                withdrawAmount = WealthFormatter.parseAmountToCents(amount);

                selectedAccount = accountMap.get(mRadioGroup.getCheckedRadioButtonId());
                if (validateAmount(amount)) {
                    // 提现事件
                    AnalyticsUtils.trackEvent("andrV3_3_button_withdraw_click");
                    Utils.hideInputMethod(this);
                    if (presenter != null) {
                        showLoading();
                        Map<String, Object> params = new HashMap<>();
                        // Only the amount is sent here. The accountType recorded by validateAmount
                        // is kept for the follow-up requests.
                        params.put("amount", withdrawAmount + "");
                        presenter.initWithdraw(this, params);
                    }
                } else {
                    // 金额校验失败
                    AnalyticsUtils.trackEvent("andrV3_3_input_withdrawNumModify_change");
                }
                break;
            case R.id.iv_title_right:
                Utils.hideInputMethod(this);
                UserModel.callCustomerService(this);
                break;
        }
    }

    /**
     * Returns true only for a non-empty amount above zero that does not exceed the selected
     * account's ecctBalance parsed as a long; it also records accountType. With no selected
     * account it returns false and shows no message. Example: with a balance of "5000",
     * withdrawAmount 6000 fails, shows a toast and refills the input with the balance formatted by
     * "###.##", while 5000 passes.
     */
    private boolean validateAmount(String amount) {
        boolean result = false;
        // 金额校验必须满足：1.不能为空，2.大于零，3.不能超过可用余额
        if (TextUtils.isEmpty(amount) || withdrawAmount <= 0) {
            showToast("请输入正确的提现金额，必须为大于0的数字");
        } else if (selectedAccount != null) {
            // 提现时判断为提现账户
            accountType = selectedAccount.accountType;
            // 提现时判断是否可用余额
            long ecctBalance;
            // A balance that cannot be parsed gets the same toast as an amount over the balance,
            // but the input is left as typed.
            try {
                ecctBalance = Long.parseLong(selectedAccount.ecctBalance);
            } catch (Exception e) {
                showToast("提现金额必须小于等于可提现金额");
                return result;
            }
            if (withdrawAmount > ecctBalance) {
                showToast("提现金额必须小于等于可提现金额");
                // 预设值全部可提现金额
                etWithdrawAmount.setText(String.valueOf(Utils.formatAmount("###.##", selectedAccount.ecctBalance)));
                etWithdrawAmount.setSelection(etWithdrawAmount.length());
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void showInitResult(WithdrawInitBean resultBean) {
        hideLoading2();
        if (resultBean != null) {
            showContent();
            // 设置银行卡图标
            if (!TextUtils.isEmpty(resultBean.bankCarkBin)) {
                Glide.with(this)
                        .load(UrlHelper.buildDefaultBankIconUrl(resultBean.bankCarkBin))
                        .placeholder(R.drawable.icon_bankcard_logo_placeholder)
                        .into(ivWithdrawAmountBanklogo);
            }

            if (!TextUtils.isEmpty(resultBean.encashTip)) {
                mTVEncashTipTitle.setVisibility(View.VISIBLE);
                mTVEncashTip.setText(resultBean.encashTip);
            } else {
                mTVEncashTipTitle.setVisibility(View.GONE);
                mTVEncashTip.setText("");
            }

            // 单笔提现限额
            mTVMaxAmount.setVisibility(View.VISIBLE);
            // maxAmount "-100" and "0" each get a fixed label. A plain digit string is split by
            // formatAmountParts and shown as the limit. Anything else, such as an empty value, a
            // minus sign or a decimal point, hides the line.
            if (TextUtils.equals("-100", resultBean.maxAmount)) {
                mTVMaxAmount.setText("单笔提现限额  不限");
            } else if (TextUtils.equals("0", resultBean.maxAmount)) {
                mTVMaxAmount.setText("暂不支持提现");
            } else if (!TextUtils.isEmpty(resultBean.maxAmount) && TextUtils.isDigitsOnly(resultBean.maxAmount)) {
                String[] amounts = WealthFormatter.formatAmountParts(Long.parseLong(resultBean.maxAmount));
                mTVMaxAmount.setText(String.format("单笔提现限额  %s%s", amounts[0], amounts[1]));
            } else {
                mTVMaxAmount.setVisibility(View.GONE);
            }

            tvWithdrawAmountUsername.setText(resultBean.name);
            tvWithdrawAmountBankname.setText(resultBean.bankName);
            tvWithdrawAmountBanknumber.setText(resultBean.bankcard);
            renderAccounts(resultBean.accountList);
        } else {
            showDefaultError();
        }
    }

    @Override
    public void showApplyResult(WithdrawApplyBean applyBean) {
        hideLoading2();
        // 设置提现金额为空
        etWithdrawAmount.setText("");
        if (applyBean != null && applyBean.flagCode != null) {
            switch (applyBean.flagCode) {
                case "4004":
                    String originalBalance = applyBean.originalBalance;
                    String withdrawAmount = applyBean.money;
                    String balance = applyBean.balance;
                    String withdrawTime = applyBean.successTime;

                    WithdrawResultActivity.startWithSuccessDetails(this, "success", originalBalance, withdrawAmount,
                            balance, withdrawTime);
                    finish();
                    break;
                default:
                    // 错误信息
                    WithdrawResultActivity.startWithFailMessage(this, "fail", applyBean.message);
                    break;
            }
        } else {
            WithdrawResultActivity.startWithFailMessage(this, "fail", "服务器忙碌中，请稍后再试");
        }
    }

    /**
     * Rebuilds the radio group from scratch, so nothing from an earlier render lingers. When
     * Utils.isCollecNotEmpty rejects the list, the group stays empty and selectedRadio stays null.
     */
    private void renderAccounts(List<AccountBean> accountList) {
        mRadioGroup.removeAllViews();
        accountMap.clear();
        selectedRadio = null;

        if (!Utils.isCollecNotEmpty(accountList)) return;

        for (final AccountBean account : accountList) {
            final RadioButton radioButton = (RadioButton) LayoutInflater.from(this)
                    .inflate(R.layout.withdraw_radiobutton, mRadioGroup, false);
            String ecctBalance = WealthFormatter.formatAmountOrDash(account.ecctBalance);
            String content = "自" + account.accountName + "，可提现金额 " + ecctBalance + " 元";
            // The id is set before the button is added and before accountMap.put, so the map key
            // matches the group's checked id.
            radioButton.setId(nextViewId());
            String status = account.accountStatus;
            // Only accountStatus "1" gives a selectable account with a highlighted balance. Any
            // other status gets a grey label and a listener that refuses the check.
            if (TextUtils.equals(status, "1")) {
                // default check 页面传递进来的账户
                radioButton.setText(buildHighlightedText(content, ecctBalance));
                // Fires on both check and uncheck; only the button being checked is recorded.
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedRadio = buttonView;
                        }
                    }
                });

                // Checking the button fires its listener, so selectedRadio becomes the account
                // matching fromPage; the group picks up the checked child when the button is added
                // below. Example: with [A enabled, B enabled whose type equals fromPage], the
                // result is B. With no match, the result is A, the first enabled account.
                if (TextUtils.equals(fromPage, account.accountType)) {
                    radioButton.setChecked(true);
                }

                if (selectedRadio == null) {
                    selectedRadio = radioButton;
                }
            } else {
                radioButton.setText(String.format("自%s，可提现金额 0.00 元（未开通）", account.accountName));
                radioButton.setTextColor(0xffa9a9a9);
                // 账户未开通
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Refusal: the button unchecks itself, and the previous choice is
                        // re-checked in a post, after the current check event has finished.
                        // checkDeposit is then called to offer linking the account.
                        if (isChecked) {
                            radioButton.setChecked(false);
                            radioButton.post(new Runnable() {
                                public void run() {
                                    // 设置radioButton失败重选
                                    if (selectedRadio != null) {
                                        selectedRadio.setChecked(true);
                                    }
                                }
                            });
                            String msg = "您需要将" + account.accountName + "关联一账通，\n才能从该账户提现。";
                            UserModel.checkDeposit(WithdrawAmountActivity.this, account.accountType, "",
                                    account.accountType, msg, new UserModel.ResultCallback() {
                                        @Override
                                        public boolean onResult(String message, boolean isCheckSuccess) {
                                            // A non-empty message is shown as a toast. An empty
                                            // message with success reloads the page through
                                            // onErrorRetry so the newly linked account appears. An
                                            // empty message without success returns false.
                                            if (TextUtils.isEmpty(message)) {
                                                if (isCheckSuccess) {
                                                    onErrorRetry();
                                                    return true;
                                                } else {
                                                    return false;
                                                }
                                            } else {
                                                showToast(message);
                                                return true;
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
            mRadioGroup.addView(radioButton);
            accountMap.put(radioButton.getId(), account);
        }

        // If nothing from this render is checked (the id is -1 or belongs to a removed button),
        // the fallback radio is checked so a withdraw tap finds an account.
        if (!accountMap.containsKey(mRadioGroup.getCheckedRadioButtonId()) && selectedRadio != null)
            selectedRadio.setChecked(true);
    }

    private static int nextViewId() {
        // compareAndSet retries if another thread moved the counter between get and set, so
        // concurrent callers get different values until the wrap. Example: a counter at 0x00FFFFFF
        // returns 0x00FFFFFF and stores 1.
        for (; ; ) {
            int result = idCounter.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (idCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Colours only the first occurrence of highlightText. A match at index 0, or no match (-1),
     * leaves the text plain. In renderAccounts the content starts with a fixed prefix, so the
     * balance never sits at index 0.
     */
    private SpannableStringBuilder buildHighlightedText(String wholeText, String highlightText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(wholeText);
        int start = wholeText.indexOf(highlightText);
        if (start > 0) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(),
                            R.color.main_title_bg_color)),
                    start,
                    start + highlightText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override
    public void showStatus(String flagCode, String description) {
        hideLoading2();
        showDefaultError();
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        hideLoading2();
        etWithdrawAmount.setText("");
        if (200012 == errorCode) {
            WithdrawResultActivity.startWithStatus(this, "progress");
        } else {
            WithdrawResultActivity.startWithFailMessage(this, "fail", errorMessage);
        }
    }

    @Override
    public void showCheckResult(CheckWithdrawAmountBean result) {
        hideLoading2();
        if (result != null) {
            if (TextUtils.equals("1", result.encashAble)) {
                // 可提现
                if (TextUtils.equals(selectedAccount.accountType, "non")) {
                    // 非一账通，跳验证码页面
                    InputVerificationCodeActvity.start(WithdrawAmountActivity.this, "withdraw", 1);
                } else {
                    if (presenter != null) {
                        // 一账通，直接提现
                        Map<String, Object> params = new HashMap<>();
                        params.put("amount", "" + withdrawAmount);
                        params.put("accountType", accountType);
                        H5DepositActivity.startDeposit(this, UrlHelper.buildApiUrl("my/txn/encashment"), null,
                                UrlHelper.toJsonString(params));
                    }
                }
            } else {
                // 单笔提现限额
                mTVMaxAmount.setVisibility(View.VISIBLE);
                if (TextUtils.equals("-100", result.maxAmount)) {
                    mTVMaxAmount.setText("单笔提现限额  不限");
                } else if (TextUtils.equals("0", result.maxAmount)) {
                    mTVMaxAmount.setText("暂不支持提现");
                } else if (!TextUtils.isEmpty(result.maxAmount) && TextUtils.isDigitsOnly(result.maxAmount)) {
                    String[] amounts = WealthFormatter.formatAmountParts(Long.parseLong(result.maxAmount));
                    mTVMaxAmount.setText(String.format("单笔提现限额  %s%s", amounts[0], amounts[1]));
                } else {
                    mTVMaxAmount.setVisibility(View.GONE);
                }
                showToast(result.encashTip);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        hideLoading2();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }

        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();

        // 重新请求可提现金额
        if (presenter != null) {
            showLoading();
            presenter.applyWithdraw(this, fromPage);
            etWithdrawAmount.setText("");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null && UserModel.isLoggedIn()) {
            showLoading();
            presenter.applyWithdraw(this, fromPage);
            etWithdrawAmount.setText("");
        } else if (!UserModel.isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case -10608:
                        if (presenter != null && data != null) {
                            try {
                                String resultData = data.getStringExtra("result_data");
                                JSONObject resultJo = new JSONObject(resultData);
                                // 验证码、动态口令拼接
                                Map<String, Object> params = new HashMap<>();
                                params.put("money", "" + withdrawAmount);
                                params.put("accountType", accountType);
                                params.put("smsCode", resultJo.getString("smsCode"));
                                params.put("smsToken", resultJo.getString("smsToken"));
                                showLoading();
                                presenter.checkWithdrawAmount(this, params);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast("获取密码异常");
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Launch entry point. from becomes fromPage, which chooses the default account and is sent
     * with each load.
     */
    public static void start(Activity context, String from) {
        Intent intent = new Intent(context, WithdrawAmountActivity.class);
        intent.putExtra("key_from", from);
        context.startActivity(intent);
    }
}
