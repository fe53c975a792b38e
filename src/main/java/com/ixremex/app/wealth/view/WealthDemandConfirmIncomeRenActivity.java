/*
 * Runs the screen that moves money into a demand product, paid from the account balance or a
 * linked bank card. Each onStart checks login and asks the presenter for confirmation data. That
 * data arrives in onConfirmIncomeSuccess and is kept in confirmBean, which every later check and
 * request reads. The buy button validates the amount against that data and opens the SMS code
 * screen. The code and token it returns in onActivityResult, with the investAmount and payChannel
 * stored earlier, form the subscription request, whose callbacks open a result screen; a RESULT_OK
 * from any result screen finishes this one.
 */
package com.ixremex.app.wealth.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.InputVerificationCodeActvity;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.contract.IncomeConfirmContract;
import com.ixremex.app.wealth.model.bean.ConfirmIncomeRenBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.ixremex.app.wealth.model.bean.TextHolder;
import com.ixremex.app.wealth.presenter.ConfirmIncomePresenterImpl;
import com.ixremex.lib.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @packageName：com.ixremex.app.wealth.view
 * @className: WealthDemandConfirmIncomeRenActivity
 * @description: 任性存零钱转入
 **/


public class WealthDemandConfirmIncomeRenActivity extends LoadingBaseActivity implements View.OnClickListener, IncomeConfirmContract.IncomeConfirmView {

    @BindView(R.id.iv_title_return)
    ImageView mIvBack;
    @BindView(R.id.tv_title_activity_item)
    TextView mTvTitle;
    @BindView(R.id.et_demand_confirm_income_ren_start_money)
    EditText mEtStartMoney;
    @BindView(R.id.tv_demand_confirm_income_ren_start_money_desc)
    TextView mTvStartMoneyDesc;
    @BindView(R.id.tv_demand_confirm_income_money_icon)
    TextView mTvMoneyIcon;
    @BindView(R.id.tv_demand_confirm_income_all)
    TextView mTvIncomeAll;
    @BindView(R.id.cb_demand_confirm_income_balance)
    CheckBox mCbBalance;
    @BindView(R.id.tv_demand_confirm_income_balance_desc)
    TextView mTvBalanceDesc;
    @BindView(R.id.tv_demand_confirm_income_balance_desc_money)
    TextView mTvBalanceDescMoney;
    @BindView(R.id.rl_demand_confirm_income_from_balance)
    RelativeLayout mRlFromBalance;
    @BindView(R.id.cb_demand_confirm_income_bank_card)
    CheckBox mCbBankCard;
    @BindView(R.id.iv_demand_confirm_income_bank_card_not_suppose)
    ImageView mIvBankCardNoSupply;
    @BindView(R.id.tv_demand_confirm_income_bank_formart_name)
    TextView mTvBankName;
    @BindView(R.id.tv_demand_confirm_income_bank_num)
    TextView mTvBankNum;
    @BindView(R.id.iv_demand_confirm_income_bank_icon)
    ImageView mIvBankIcon;
    @BindView(R.id.tv_demand_confirm_income_bank_limit_desc)
    TextView mTvLimitDesc;
    @BindView(R.id.rl_demand_confirm_income_from_bank_card)
    RelativeLayout mRlFromBankCard;
    @BindView(R.id.tv_demand_confirm_income_tips)
    TextView mTvTips;
    @BindView(R.id.tv_demand_confirm_income_ren_contract)
    TextView mTvContract;
    @BindView(R.id.tv_demand_confirm_income_income_desc)
    TextView mTvIncomeDesc;


    @BindView(R.id.btn_demand_confirm_income_ren_buy)
    public Button mBtnIncomeBuy;

    /**
     * Null until the first successful load; submitBuy, fillAllBalance, selectPaySource and
     * onActivityResult all check it before reading limits or product fields.
     */
    private ConfirmIncomeRenBean confirmBean;
    private String productId;
    /**
     * Amount from the last submitBuy, the entered figure times 100 and rounded (12.34 becomes
     * 1234); onActivityResult sends this value, so submitBuy must run before the code screen
     * returns.
     */
    private long investAmount;
    /**
     * Created in initView; onStart and onErrorRetry null-check it before requesting data.
     */
    private IncomeConfirmContract.IncomeConfirmPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_demand_confirm_income_ren;
    }

    /**
     * Sent as paychanl in the subscription map: selectPaySource sets "02" for the balance and "01"
     * for the bank card.
     */
    private String payChannel;
    /**
     * True when the balance is the chosen source; it switches on the balance-only checks in
     * submitBuy.
     */
    private boolean balanceSelected = true;
    /**
     * After a load this holds whether the bank card may be used: onConfirmIncomeSuccess derives it
     * from bankCardAllow, bcisdi and recoun, and onClick switches to the card only when it is
     * true.
     */
    private boolean bankCardSelected = false;

    @Override
    public void initView() {
        // Set by start(); it is also the id sent to every confirmIncome request.
        productId = getIntent().getStringExtra("productId");

        presenter = new ConfirmIncomePresenterImpl(this);
        mTvTitle.setText("零钱转入");
        mTvMoneyIcon.setText(String.valueOf('\u00a5'));

        // With no product id, both the default source selection and the agreement links are
        // skipped.
        if (!TextUtils.isEmpty(productId)) {
           //服务协议
            selectPaySource(true);
            // The two links cover fixed character ranges, 17 to 27 and 28 to 40, of the
            // R.string.contract text; changing that string means moving these offsets, and setSpan
            // throws if an end passes the text length.
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.contract));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#4285f4"));
                    ds.setUnderlineText(false);    //去掉超链接的下划线
                }

                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    H5Activity.start(WealthDemandConfirmIncomeRenActivity.this, UrlHelper.buildH5Url("doc.html#/withhold"));
                }
            };
            spannableString.setSpan(clickableSpan, 17, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#4285f4"));
                    ds.setUnderlineText(false);    //去掉超链接的下划线
                }

                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    H5Activity.start(WealthDemandConfirmIncomeRenActivity.this, UrlHelper.buildH5Url("doc.html#/hgjht"));
                }
            };
            spannableString.setSpan(clickableSpan2, 28, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvContract.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
            // LinkMovementMethod is what lets taps on the TextView reach the ClickableSpans.
            mTvContract.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContract.setText(spannableString);
        }


    }

    @Override
    public void initData() {
        mBtnIncomeBuy.setOnClickListener(this);
        mCbBalance.setOnClickListener(this);
        mCbBankCard.setOnClickListener(this);
        mRlFromBalance.setOnClickListener(this);
        mRlFromBankCard.setOnClickListener(this);
        mTvIncomeAll.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvTips.setOnClickListener(this);

        mEtStartMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //删除“.”后面超过2位后的数据
                String temp = s.toString();
                // A leading dot gets a zero in front, so ".5" becomes "0.5"; the insert fires this
                // watcher again with the new text, which then passes unchanged.
                if (!TextUtils.isEmpty(temp) && temp.startsWith(".")) {
                    s.insert(0, "0");
                } else {
                    // With more than two digits after the dot, the single character at dot+3 is
                    // removed; that edit reruns the watcher, so pasting "1.2345" becomes "1.235"
                    // and then "1.23". Requiring indexOf > 0 leaves a leading dot to the branch
                    // above.
                    if (temp.indexOf(".") > 0 && temp.length() - temp.indexOf(".") - 1 > 2) {
                        s.delete(temp.indexOf(".") + 3, temp.indexOf(".") + 4);
                    }
                }
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_demand_confirm_income_ren_buy://转入
                submitBuy();
                break;
            case R.id.tv_demand_confirm_income_tips://提示
                H5Activity.start(this, UrlHelper.buildH5Url("doc.html#/hint"));
                break;
            case R.id.cb_demand_confirm_income_bank_card:
            case R.id.rl_demand_confirm_income_from_bank_card://银行卡转入
                // The card becomes the source only if the last load marked it usable; otherwise
                // the tap does nothing, while the balance stays selectable at any time.
                if (bankCardSelected) {
                    selectPaySource(false);
                }
                break;
            case R.id.cb_demand_confirm_income_balance:
            case R.id.rl_demand_confirm_income_from_balance://余额转入
                selectPaySource(true);
                break;
            case R.id.tv_demand_confirm_income_all:
                fillAllBalance();
                break;
            case R.id.iv_title_return:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in a fixed order, and the first failing one shows its toast and stops; only an
     * amount passing all of them opens the SMS code screen.
     */
    private void submitBuy() {
        //投资金额校验
        String moneyStr = VdsAgent.trackEditTextSilent(mEtStartMoney).toString();


        moneyStr = WealthFormatter.normalizeNumber(moneyStr);

        if (!TextUtils.isEmpty(moneyStr)) {
            double money = Double.parseDouble(moneyStr);
            // Math.round keeps floating-point error from losing a unit: 0.29 * 100 is
            // 28.999999999999996, which rounds to 29.
            investAmount = Math.round(money * 100.0);

            if (confirmBean != null) {

                // Bean limits are digit strings compared directly with investAmount; any field
                // failing isDigits counts as 0, so a missing maxamt makes every positive amount
                // fail the maximum check below.
                long acctbl = WealthFormatter.isDigits(confirmBean.acctbl) ? Long.parseLong(confirmBean.acctbl) : 0L;
                long bigMoney = WealthFormatter.isDigits(confirmBean.singleLimit) ? Long.parseLong(confirmBean.singleLimit) : 0L;
                long minrmt = WealthFormatter.isDigits(confirmBean.minrmt) ? Long.parseLong(confirmBean.minrmt) : 0L;
                long maxAmt = WealthFormatter.isDigits(confirmBean.maxamt) ? Long.parseLong(confirmBean.maxamt) : 0L;
                long startAmt = WealthFormatter.isDigits(confirmBean.startAmt) ? Long.parseLong(confirmBean.startAmt) : 0L;

                if (balanceSelected && acctbl <= 0) {
                    showToast("可用余额0（元）");
                } else if (balanceSelected && investAmount > acctbl) {
                    // An amount above the balance resets the field to the full balance so the user
                    // can resubmit at once.
                    mEtStartMoney.setText(WealthFormatter.formatAmountFixed(acctbl));
                    showToast("您输入的转入金额大于账户余额");
                } else if (investAmount < startAmt) {
                    showToast("您输入的转入金额小于起投金额，请重新输入");
                } else if (investAmount > maxAmt) {
                    showToast("您输入的转入金额大于起投最大金额，请重新输入");
                } else if (!balanceSelected && bigMoney > 0 && investAmount > bigMoney) {
                    String amountStr = WealthFormatter.formatAmountFixed(bigMoney);
                    showToast("您输入的转入金额大于银行卡单笔限额金额"+amountStr+"元");
                    mEtStartMoney.setText(amountStr);
                } else if (investAmount <= 0) {
                    showToast("输入金额不能为0（元）");
                } else {
                    //递增要求
                    BigDecimal investAmountBlg = new BigDecimal(Double.toString(investAmount));
                    BigDecimal startAmtBlg = new BigDecimal(Long.toString(startAmt));
                    BigDecimal minrmtBlg = new BigDecimal(Long.toString(minrmt));
                    // The part above the start amount must be a whole multiple of minrmt: with
                    // startAmt 100 and minrmt 100, 350 leaves 250 mod 100 = 50 and is refused,
                    // while 300 passes. A minrmt of 0 turns the rule off through the zero pair.
                    BigDecimal remainder[] = minrmt > 0 ? investAmountBlg.subtract(startAmtBlg).divideAndRemainder(minrmtBlg) : new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO};
                    // On success the SMS code screen opens; its third argument, 1, matches the
                    // request code that onActivityResult handles to read the returned code and
                    // token.
                    if (remainder[1].doubleValue() != 0) {
                        showToast("您输入的转入金额不满足递增规则，请重新输入");
                    } else {
                        //跳转至验证码发送界面
                        InputVerificationCodeActvity.start(this, "inHgj", 1);
                    }
                }
            } else {
                // A null bean means no load has succeeded, so there are no limits to check
                // against.
                showToast("系统异常请稍后再试");
            }
        } else {
            showToast("请输入转入金额");
        }
    }


    /**
     * 全部转入
     */
    private void fillAllBalance() {
        // Does nothing until a loaded bean carries a digit-only balance.
        if (confirmBean != null && WealthFormatter.isDigits(confirmBean.acctbl)) {
            long acctbl = Long.parseLong(confirmBean.acctbl);
            if (acctbl == 0) {
                showToast("可用余额0（元）");
                return;
            }
            // The field gets the full balance and the cursor moves to its end, so further typing
            // appends.
            mEtStartMoney.setText(WealthFormatter.formatAmountFixed(acctbl));
            String temp = VdsAgent.trackEditTextSilent(mEtStartMoney).toString();
            if (!TextUtils.isEmpty(temp)) {
                mEtStartMoney.setSelection(temp.length());
            }
        }
    }

    /**
     * Each reload, from onStart or onErrorRetry, rebuilds the card state: resetBankCardState
     * clears the flag and re-enables the checkbox first, so a card marked unusable by an earlier
     * load does not stay disabled.
     */
    @Override
    public void onConfirmIncomeSuccess(ConfirmIncomeRenBean bean) {
        hideLoading2();
        if (bean != null) {
            showContent();
            resetBankCardState();
            this.confirmBean = bean;
            Glide.with(this).load(UrlHelper.buildDefaultBankIconUrl(confirmBean.bankId)).priority(Priority.HIGH).placeholder(R.drawable.icon_bank_card_defualt).into(mIvBankIcon);
            if (!TextUtils.isEmpty(bean.acctbl) && TextUtils.isDigitsOnly(bean.acctbl)) {
                mTvBalanceDescMoney.setText(WealthFormatter.formatAmount(Long.parseLong(bean.acctbl)));
            }

            if (!TextUtils.isEmpty(bean.bankLimitInfo)) {
                mTvLimitDesc.setVisibility(View.VISIBLE);
                mTvLimitDesc.setText(String.format("限额：%s", bean.bankLimitInfo));
            } else {
                mTvLimitDesc.setVisibility(View.GONE);
            }
            mTvBankName.setText(this.confirmBean.bankName);
            mTvBankNum.setText(Utils.formatCardNo(this.confirmBean.bankCardNo));

            // The card is usable only when bankCardAllow is "true" and neither bcisdi nor recoun
            // is "0"; for example, allowed with recoun "0" gives false.
            bankCardSelected = "true".equals(confirmBean.bankCardAllow);

            if (bankCardSelected) {
                bankCardSelected = !("0".equals(confirmBean.bcisdi) || "0".equals(confirmBean.recoun));
            }
            // A usable card becomes the default source; otherwise the checkbox is disabled and the
            // balance is selected.
            updateBankCardState(bankCardSelected);

            StringBuilder sb = new StringBuilder();
            sb.delete(0, sb.length());

            if (WealthFormatter.isDigits(confirmBean.startAmt)) {
                sb.append(Utils.formatAmount(confirmBean.startAmt)).append("元起购");
            }

            // The multiple joins the hint only when minrmt exceeds 1; the hint is set only if at
            // least one part was added, otherwise the layout's own hint stays.
            if (WealthFormatter.isDigits(confirmBean.minrmt) && Long.parseLong(confirmBean.minrmt) > 1) {
                sb.append(",").append(Utils.formatAmount(confirmBean.minrmt)).append("的倍数");
            }
            if (sb.length() > 0) {
                mEtStartMoney.setHint(sb.toString());
            }

            StringBuilder builder = new StringBuilder();
            builder.append("预计");

            builder.append(confirmBean.qxdate);
            builder.append("产生收益");

            // The builder already holds text at this point, so the comma is always added between
            // the accrual date and the arrival date.
            if (builder.length() > 0) {
                builder.append("，");
            }

            builder.append(confirmBean.zxdate).append("收益到账");
            mTvIncomeDesc.setText(builder.toString());
        }
    }

    private void updateBankCardState(boolean support) {
        // Choosing the card hides the not-supported icon; the other branch shows it, disables the
        // checkbox and falls back to the balance.
        if (support) {
            mIvBankCardNoSupply.setVisibility(View.GONE);
            selectPaySource(false);
        } else {
            mIvBankCardNoSupply.setVisibility(View.VISIBLE);
            mCbBankCard.setEnabled(false);
            selectPaySource(true);
        }
    }

    private void resetBankCardState() {
        // Also leaves the not-supported icon visible until updateBankCardState decides from the
        // new data.
        bankCardSelected = false;
        mCbBankCard.setEnabled(true);
        mIvBankCardNoSupply.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDemandSubscribeSuccess(DemandSubscribeBean bean) {
        hideLoading2();
        if (bean != null) {
            Intent intent = new Intent(this, WealthDemandConfirmIncomeSucceedActivity.class);
            intent.putExtra("title", "转入申请成功");
            intent.putExtra("timeLine", bean.timeLines);
            intent.putExtra("from", "demand");
            // Opened under request code 2; a RESULT_OK from it finishes this screen in
            // onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so data is fetched again after the code screen or a
        // result screen; a logged-out user leaves before any request.
        if (!UserModel.isLoggedIn()) {
            finish();
        } else if (presenter != null) {
            showLoading();
            presenter.confirmIncome(this, productId);
        }
    }

    /**
     * Main-thread event handler: a TextHolder whose text is "finish_activity" closes this screen,
     * and any other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSelf(TextHolder holder) {
        if ("finish_activity".equals(holder.getText())) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only result code -10608 with data continues; other results from the code screen are
            // ignored with no message.
            if (resultCode == -10608 && data != null) {
                String info = data.getStringExtra("result_data");

                if (!TextUtils.isEmpty(info)) {
                    try {
                        JSONObject object = new JSONObject(info);
                        // optString yields an empty string for a missing key, so only text that is
                        // not valid JSON reaches the catch.
                        String smsCode = object.optString("smsCode");
                        String smsToken = object.optString("smsToken");
                        if (confirmBean != null) {
                            showLoading();
                            // prdCode reuses prdId; invamt and paychanl come from the submitBuy
                            // and selectPaySource calls made before the code screen opened.
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("prdName", confirmBean.prdName);
                            map.put("prdId", confirmBean.prdId);
                            map.put("prdCode", confirmBean.prdId);
                            map.put("prdType", confirmBean.prdType);
                            map.put("invamt", investAmount);
                            map.put("paychanl", payChannel);
                            map.put("smsCode", smsCode);
                            map.put("smsToken", smsToken);
                            //发起认购
                            presenter.subscribeDemand(this, confirmBean.prdId, map);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("获取短信验证码异常");
                    }
                } else {
                    showToast("获取短信验证码异常");
                }
            }
        } else if (requestCode == 2 ||
                requestCode == 4 ||
                requestCode == 3) {
            // Each result screen (success 2, processing 3, failure 4) finishes this one on
            // RESULT_OK; other results leave it open, and onStart then fetches again.
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }


    /**
     * Sets the source flag, both checkboxes, payChannel, the text colors and the fill-all link's
     * clickability together so they cannot disagree; the active side gets dark text and the other
     * gray.
     */
    private void selectPaySource(boolean selectBalance) {
        balanceSelected = selectBalance;
        mCbBalance.setChecked(selectBalance);
        mCbBankCard.setChecked(!selectBalance);
        // The bank icon is reset to the placeholder and reloaded only when a bean exists, so
        // before the first load the placeholder stays.
        mIvBankIcon.setImageResource(R.drawable.icon_bank_card_defualt);
        if (selectBalance) {//选择余额转入
            mTvIncomeAll.setClickable(true);
            payChannel = "02";
            //update view
            mCbBalance.setTextColor(Color.parseColor("#3d3d3d"));
            mTvBalanceDesc.setTextColor(Color.parseColor("#686868"));
            mTvBalanceDescMoney.setTextColor(Color.parseColor("#fa5644"));

            mCbBankCard.setTextColor(Color.parseColor("#a9a9a9"));
            if (confirmBean != null && !TextUtils.isEmpty(UrlHelper.buildDefaultBankIconUrl(confirmBean.bankId))) {
                Glide.with(this).load(UrlHelper.buildDefaultBankIconUrl(confirmBean.bankId)).priority(Priority.HIGH).placeholder(R.drawable.icon_bank_card_defualt).into(mIvBankIcon);
            }
            mTvBankName.setTextColor(Color.parseColor("#a9a9a9"));
            mTvBankNum.setTextColor(Color.parseColor("#a9a9a9"));
            mTvLimitDesc.setTextColor(Color.parseColor("#a9a9a9"));
        } else {//选择银行卡转入
            // With the card as source the fill-all link stops responding, so fillAllBalance cannot
            // run while paying by card.
            mTvIncomeAll.setClickable(false);
            payChannel = "01";
            //update view
            mCbBalance.setTextColor(Color.parseColor("#a9a9a9"));
            mTvBalanceDesc.setTextColor(Color.parseColor("#a9a9a9"));
            mTvBalanceDescMoney.setTextColor(Color.parseColor("#a9a9a9"));

            mCbBankCard.setTextColor(Color.parseColor("#3d3d3d"));
            if (confirmBean != null && !TextUtils.isEmpty(UrlHelper.buildDefaultBankIconUrl(confirmBean.bankId))) {
                Glide.with(this).load(UrlHelper.buildDefaultBankIconUrl(confirmBean.bankId)).priority(Priority.HIGH).placeholder(R.drawable.icon_bank_card_defualt).into(mIvBankIcon);
            }
            mTvBankName.setTextColor(Color.parseColor("#3d3d3d"));
            mTvBankNum.setTextColor(Color.parseColor("#3d3d3d"));
            mIvBankCardNoSupply.setVisibility(View.GONE);
            mTvLimitDesc.setTextColor(Color.parseColor("#8f8e94"));
        }
    }

    @Override
    public void onConfirmIncomeError(int code, String msg) {
        hideLoading2();
        // Without a bean there is no content to keep, so the full error state is shown; with one,
        // the earlier content stays and only a toast appears.
        if (confirmBean == null) {
            showDefaultError();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onDemandSubscribeError(int code, String msg) {
        // Code 410322 opens the processing screen under request 3; every other code opens the
        // failure screen with the server message under request 4.
        if (410322 == code) {//转入处理中界面
            Intent intent = new Intent(this, WealthDemandConfirmIncomProcessingActivity.class);
            intent.putExtra("title", "转入中");
            intent.putExtra("tips", "转入申请处理中，\n您可稍后在我的零钱中查看交易记录");
            startActivityForResult(intent, 3);
        } else {//转入失败界面
            Intent intent = new Intent(this, WealthDemandConfirmIncomeFailureActivity.class);
            intent.putExtra("errormsg", msg);
            intent.putExtra("title", "转入失败");
            startActivityForResult(intent, 4);
        }
    }


    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // Repeats the onStart request when the error state asks for a retry.
        if (presenter != null) {
            showLoading();
            presenter.confirmIncome(this, productId);
        }
    }

    /**
     * 启动入口
     *
     * @param context
     * @param productId
     */
    public static void start(Context context, String productId) {
        // productId is read back in initView. A non-null context is always a Context, so the
        // VdsAgent path is the one that launches the screen.
        Intent intent = new Intent(context, WealthDemandConfirmIncomeRenActivity.class);
        intent.putExtra("productId", productId);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) context, intent);
        }
    }
}
