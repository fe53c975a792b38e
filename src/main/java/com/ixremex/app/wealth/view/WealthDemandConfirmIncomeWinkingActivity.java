/*
 * Handles moving money into a demand product: it loads product and balance data through the
 * subscribe presenter, checks the typed amount against the balance and the minimum, and asks for
 * the trade password before submitting. Presenter callbacks fill confirmBean, usableBalance and
 * minStartAmount. validateAndInvest stores investAmount, and the password screen's result then
 * drives subscribeDemand in onActivityResult. The subscribe outcome opens a processing, success or
 * failure screen whose OK result closes this one. The confirm request is sent from initView, on
 * every restart and on error retry, so these fields are overwritten after each return to the
 * screen.
 */
package com.ixremex.app.wealth.view;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.user.view.InputTradePasswordActivity;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.contract.SubscribeContract;
import com.ixremex.app.wealth.model.bean.ConfirmIncomeWinkingBean;
import com.ixremex.app.wealth.model.bean.DemandDetailBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.ixremex.app.wealth.model.bean.RiskInfoResponse;
import com.ixremex.app.wealth.presenter.IncomeSubscribePresenterImpl;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.lib.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick switch serves every tappable view, and
 * SubscribeView so the presenter reports back through the on...Success callbacks and
 * onSubscribeError.
 */
@Deprecated
public class WealthDemandConfirmIncomeWinkingActivity extends LoadingBaseActivity implements View.OnClickListener, SubscribeContract.SubscribeView {

    /**
     * Public while the other bound views are package-private; none of them may be private, because
     * the _ViewBinding class in this package assigns them directly.
     */
    @BindView(R.id.btn_demand_confirm_income_winking_buy)
    public Button mBtnBuyNext;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_title_return)
    ImageView mIvBack;

    @BindView(R.id.tv_demand_confirm_income_winking_start_money_desc)
    TextView mTvStartMoneyDesc;

    @BindView(R.id.et_demand_confirm_income_winking_start_money)
    EditText mEtStartMoney;

    @BindView(R.id.tv_demand_confirm_income_winking_all)
    TextView mTvAll;

    @BindView(R.id.tv_demand_confirm_income_winking_balance_desc)
    TextView mTvBalanceDesc;

    @BindView(R.id.tv_demand_confirm_income_winking_balance_desc_money)
    TextView mTvBalanceDescMoney;

    @BindView(R.id.tv_demand_confirm_income_winking_recharge)
    TextView mTvRecharge;

    @BindView(R.id.iv_demand_confirm_income_winking_refresh)
    ImageView mIvRefresh;

    @BindView(R.id.tv_demand_confirm_income_income_winking_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_demand_confirm_income_winking_contract)
    TextView mTvContract;

    @BindView(R.id.tv_demand_confirm_income_winking_tips)
    TextView mTvTips;

    /**
     * Holds the last confirm response and is null until the first one succeeds. fillAllAmount,
     * validateAndInvest and the password result handler all read it.
     */
    private ConfirmIncomeWinkingBean confirmBean;
    /**
     * Set from the confirm response and again by a balance refresh; validateAndInvest compares the
     * entered amount against it.
     */
    private long usableBalance = 0;	// 可用余额 (分)
    /**
     * Starts at 0, so before any confirm response any positive amount within the balance passes
     * the minimum check.
     */
    private long minStartAmount = 0;	// 最低起投金额 (分)

    /**
     * Written by validateAndInvest and read only when the password screen returns, so it holds the
     * most recently validated amount.
     */
    private long investAmount;		// 投资金额 (分)

    private String productId;	// 来自上一个页面
    private String bourse;	// 来自上一个页面

    private SubscribeContract.SubscribePresenter presenter;
    private RotateAnimation refreshAnimation;

    private boolean awaitingPasswordResult = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_demand_confirm_income_winking;
    }

    /**
     * 初始化界面元素
     */
    @Override
    public void initView() {
        // Both extras go unchanged into every confirm request. An empty productId skips the
        // request and only shows a toast.
        productId = getIntent().getStringExtra("productId");
        bourse = getIntent().getStringExtra("bourse");

        presenter = new IncomeSubscribePresenterImpl(this);

        mTvTitle.setText("确认转入");

        if (!TextUtils.isEmpty(productId)) {
            String name = getResources().getString(R.string.contract);
            SpannableString style = new SpannableString(name);
            ClickableSpan span1 = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#4285F4"));
                    ds.setUnderlineText(false);
                }

                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    H5Activity.start(WealthDemandConfirmIncomeWinkingActivity.this, UrlHelper.buildH5Url("doc.html#/withhold"));
                }
            };
            ClickableSpan span2 = new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#4285F4"));
                    ds.setUnderlineText(false);
                }

                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    H5Activity.start(WealthDemandConfirmIncomeWinkingActivity.this, UrlHelper.buildH5Url("doc.html#/hgjht"));
                }
            };

            // The spans cover the fixed character ranges 17–27 and 28–40 of R.string.contract, so
            // that string needs at least 40 characters or setSpan throws. Each range opens its own
            // H5 document.
            style.setSpan(span1, 17, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(span2, 28, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Highlight colour 0 is transparent, so a tapped link leaves no coloured background.
            // LinkMovementMethod is what routes taps to the ClickableSpans.
            mTvContract.setHighlightColor(0);
            mTvContract.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContract.setText(style);

            if (presenter != null) {
                showLoading();
                presenter.confirmIncomeWinking(this, productId, bourse);
            }
        } else {
            showToast("请求参数错误");
        }
    }

    @Override
    public void initData() {
        mBtnBuyNext.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
        mTvTips.setOnClickListener(this);

        // Turns a full circle about the icon's centre in 500 ms and repeats without end in
        // reverse, so it swings back and forth until onUserSuccess or onSubscribeError cancels it.
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        refreshAnimation.setDuration(500);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setRepeatMode(Animation.REVERSE);

        mEtStartMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // A leading dot gets a "0" in front of it, so typing a single "." yields "0.".
                if (!TextUtils.isEmpty(str) && str.startsWith(".")) {
                    s.insert(0, "0");
                } else {
                    // Keeps at most two decimals. Typing "12.345" gives index 2 with three digits
                    // after the dot, so the character at index 5 is deleted and "12.34" remains.
                    // Editing s here calls afterTextChanged again, which then finds nothing more
                    // to trim.
                    int index = str.indexOf(".");
                    if (index > 0) {
                        if (str.length() - index - 1 > 2) {
                            s.delete(index + 3, index + 4);
                        }
                    }
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each case matches one of the views given this listener in initData.
        switch (v.getId()) {
            case R.id.iv_title_return:

                finish();

                break;
            case R.id.tv_demand_confirm_income_winking_all:

                fillAllAmount();

                break;

            case R.id.tv_demand_confirm_income_winking_recharge:

                // 直接H5的充值界面
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("showNav", false);
                intent.putExtra("url", UrlHelper.buildH5Url("recharge.html#/"));
                // Request code 2 has no branch in onActivityResult; the data shown is reloaded by
                // onRestart when this screen comes back.
                startActivityForResult(intent, 2);

                break;
            case R.id.iv_demand_confirm_income_winking_refresh:

                // Asks only for user info. The answer arrives in onUserSuccess or
                // onSubscribeError, and both stop the spinning icon.
                if (presenter != null) {
                    mIvRefresh.startAnimation(refreshAnimation);
                    presenter.loadUserInfo(this);
                }

                break;
            case R.id.btn_demand_confirm_income_winking_buy:

                validateAndInvest();

                break;
            case R.id.tv_demand_confirm_income_winking_tips:

                H5Activity.start(this, UrlHelper.buildH5Url("doc.html#/hint"));

                break;

        }
    }

    private void validateAndInvest() {
        // Commas are removed before parsing, so "1,000.50" is read as 1000.50.
        String investMoney = VdsAgent.trackEditTextSilent(mEtStartMoney).toString().trim().replace(",", "");
        if (!TextUtils.isEmpty(investMoney)) {
            // 元转换为分，四舍五入以避免浮点误差
            investAmount = Math.round(Double.parseDouble(investMoney) * 100);
            // The balance check comes first. With a balance of 5000 and a minimum of 10000 fen, an
            // amount of 8000 gets the balance message, not the minimum one.
            if (investAmount > usableBalance) {
                showToast("输入金额不能大于可用余额");
            } else if (investAmount < minStartAmount) {
                showToast("不能小于起投金额");
            } else {
                // With no confirm data, no risk info, or riskCode "0", the password screen opens
                // directly. Request code 1 brings its result to onActivityResult.
                if (confirmBean == null || confirmBean.riskInfoResponse == null || "0".equals(confirmBean.riskInfoResponse.riskCode)) {

                    InputTradePasswordActivity.start(this, 1);

                } else {	// riskCode不为0

                    RiskInfoResponse riskInfo = confirmBean.riskInfoResponse;
                    HfaxDialog dialog = new HfaxDialog(this);
                    dialog.setTitleText("风险测评");
                    dialog.setMessage(riskInfo.riskMsg);
                    if (!(dialog instanceof Dialog)) {
                        dialog.show();
                    } else {
                        VdsAgent.showDialog((Dialog) dialog);
                    }

                    // When isToRiskFlag is "true" the dialog has no invest button: "稍后" does
                    // nothing beyond tracking and "测评" opens the risk test. Otherwise "投资" goes on
                    // to the password screen.
                    if ("true".equals(riskInfo.isToRiskFlag)) {
                        dialog.setLeftButton("稍后", new View.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                            }
                        });
                        dialog.setRightButton("测评", new View.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                H5Activity.start(WealthDemandConfirmIncomeWinkingActivity.this, UrlHelper.buildH5Url("risktest.html#/"));
                            }
                        });
                    } else {
                        dialog.setLeftButton("投资", new View.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                awaitingPasswordResult = true;
                                InputTradePasswordActivity.start(WealthDemandConfirmIncomeWinkingActivity.this, 1);
                            }
                        });
                        dialog.setRightButton("测评", new View.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                H5Activity.start(WealthDemandConfirmIncomeWinkingActivity.this, UrlHelper.buildH5Url("risktest.html#/"));
                            }
                        });
                    }


                }
            }
        } else {
            showToast("请输入金额");
        }
    }

    private void fillAllAmount() {
        // Fills the box from confirmBean.usableAmount, the figure from the last confirm response,
        // rather than from usableBalance, which a refresh may have changed. Nothing happens while
        // there is no response or the value is not all digits.
        if (confirmBean != null && WealthFormatter.isDigits(confirmBean.usableAmount)) {
            if (Long.parseLong(confirmBean.usableAmount) == 0) {
                showToast("可用余额为0元");
            } else {
                String amount = WealthFormatter.formatAmountFixed(Long.parseLong(confirmBean.usableAmount));
                mEtStartMoney.setText(amount);
            }
        }
    }

    @Override
    public void onConfirmIncomeWinkingSuccess(ConfirmIncomeWinkingBean bean) {
        // A null bean hides loading but leaves the content state and every field as it was.
        hideLoading2();
        if (bean != null) {
            showContent();

            confirmBean = bean;

            // Only an all-digit string is accepted, so a value such as "-5" or "12.5" leaves the
            // previous usableBalance in place.
            if (!TextUtils.isEmpty(confirmBean.usableAmount) && TextUtils.isDigitsOnly(confirmBean.usableAmount)) {
                usableBalance = Long.parseLong(confirmBean.usableAmount);
                mTvBalanceDescMoney.setText(WealthFormatter.formatAmount(usableBalance));
            }

            DemandDetailBean response = bean.bhqrpdResponse;
            if (response != null) {

                if (!TextUtils.isEmpty(response.startAmt) && TextUtils.isDigitsOnly(response.startAmt)) {
                    minStartAmount = Long.parseLong(response.startAmt);
                    mEtStartMoney.setHint(Utils.formatAmount(response.startAmt) + "元起购");
                }
                // When isAgain is "false" the minimum becomes the larger of startAmt and stnamt.
                // With startAmt 100 and stnamt 5000 the minimum is 5000, and the hint shows that
                // amount.
                if ("false".equals(bean.isAgain)
                        && !TextUtils.isEmpty(response.stnamt) && TextUtils.isDigitsOnly(response.stnamt)) {

                    long limit = Long.parseLong(response.stnamt);

                    if (minStartAmount < limit) {
                        minStartAmount = limit;
                        mEtStartMoney.setHint(Utils.formatAmount(response.stnamt) + "元起购");
                    }
                }


                // Either date part may be missing, and the separator is added only when both are
                // present. With neither, the description is set to an empty string.
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(response.qxdate) && TextUtils.isDigitsOnly(response.qxdate)) {
                    String formatDate = Utils.formatDate(Long.parseLong(response.qxdate), "MM月dd日");
                    sb.append("预计")
                      .append(formatDate)
                      .append("产生收益");
                }
                if (!TextUtils.isEmpty(response.zxdate) && TextUtils.isDigitsOnly(response.zxdate)) {
                    String formatDate = Utils.formatDate(Long.parseLong(response.zxdate), "MM月dd日");

                    if (sb.length() > 0) {
                        sb.append("，");
                    }

                    sb.append(formatDate)
                      .append("收益到账");
                }

                mTvDesc.setText(sb.toString());
            }
        }
    }

    @Override
    public void onUserSuccess(UserBean bean) {
        hideLoading2();
        if (refreshAnimation != null) {
            refreshAnimation.cancel();
        }
        // Unlike the confirm response, this path formats the balance with getAmountAndUnitZero:
        // the first entry is the number shown and the second is the unit written into the label.
        if (bean != null && !TextUtils.isEmpty(bean.acctbl) && TextUtils.isDigitsOnly(bean.acctbl)) {
            usableBalance = Long.parseLong(bean.acctbl);

            String[] array = com.ixremex.lib.utils.Utils.getAmountAndUnitZero(usableBalance);
            mTvBalanceDescMoney.setText(array[0]);
            mTvBalanceDesc.setText("当前余额(" + array[1] + ")");
        } else {
            showToast("获取余额异常");
        }
    }

    @Override
    public void onDemandSubscribeSuccess(DemandSubscribeBean bean) {
        hideLoading2();
        // Password errors are checked by flagCode before returnType. Any returnType other than
        // processing or success, null included, opens the failure screen. Each result screen is
        // started for result so that its OK closes this screen too.
        if (bean != null) {
            // 交易密码错误
            if ("4002".equals(bean.flagCode)) {

                showToast("交易密码错误，还可以尝试" + bean.pwResumeLoad + "次");

            } else if ("4003".equals(bean.flagCode)) {

                showToast("交易密码错误，已达到最大尝试次数，请通过重置交易密码功能解锁");

            } else if("processing".equals(bean.returnType)) {
                // 处理中

                Intent intent = new Intent(this, WealthDemandConfirmIncomProcessingActivity.class);
                intent.putExtra("title", "转入中");
                intent.putExtra("tips", "正在转入，请您耐心等待...");
                startActivityForResult(intent, 4);

            } else if("success".equals(bean.returnType)) {
                // 成功

                Intent intent = new Intent(this, WealthDemandConfirmIncomeSucceedActivity.class);
                intent.putExtra("title", "转入申请成功");
                intent.putExtra("timeLine", bean.timeLines);
                startActivityForResult(intent, 3);

            } else {
                // 失败

                Intent intent = new Intent(this, WealthDemandConfirmIncomeFailureActivity.class);
                intent.putExtra("errormsg", bean.msg);
                intent.putExtra("title", "转入失败");
                startActivityForResult(intent, 5);

            }
        }
    }

    @Override
    public void onSubscribeError(int code, String message) {
        // Shared error path for every presenter request, so it both clears loading and stops the
        // refresh spinner.
        showDefaultError();
        showToast(message);
        hideLoading2();
        if (refreshAnimation != null) {
            refreshAnimation.cancel();
        }
    }

    @Override
    protected void onRestart() {
        // Runs whenever the screen comes back to the front, for example from recharge, the risk
        // test or a result screen. If the user is no longer logged in the screen finishes; either
        // way the confirm request is sent again so the balance and limits are current.
        if (!UserModel.isLoggedIn()) {
            finish();
        }
        super.onRestart();
        if (presenter != null) {
            showLoading();
            presenter.confirmIncomeWinking(this, productId, bourse);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

            // Only result code -10608 with a "result_data" JSON extra holding a non-empty "pwd"
            // reaches subscribeDemand. A null data intent returns without any message.
            if (resultCode == -10608) {
                if (data != null) {
                    String result = data.getStringExtra("result_data");
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            String pwd = obj.optString("pwd");

                            if (!TextUtils.isEmpty(pwd)) {

                                if (confirmBean != null && confirmBean.bhqrpdResponse != null && !TextUtils.isEmpty(confirmBean.productId)) {
                                    if (presenter != null) {
                                        showLoading();
                                        // The amount goes out as a string of fen taken from
                                        // investAmount, so validateAndInvest must have set it
                                        // before the password screen opened.
                                        presenter.subscribeDemand(this, "" + investAmount, "01", confirmBean.productId, pwd);
                                    }
                                }

                            } else {
                                showToast("获取密码为空");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取密码异常");
                        }
                    } else {
                        showToast("获取密码异常");
                    }
                }
            }
        } else if (requestCode == 3) {	// 转入申请成功

            if (resultCode == Activity.RESULT_OK) {

                // Passes RESULT_OK and the launching intent back to the caller before closing.
                setResult(Activity.RESULT_OK, getIntent());
                finish();

            }

        } else if (requestCode == 5) {	// 转入失败

            if (resultCode == Activity.RESULT_OK) {

                finish();

            }

        } else if (requestCode == 4) {	// 转入处理中

            if (resultCode == Activity.RESULT_OK) {

                finish();

            }

        }
    }

    @Override
    protected void onDestroy() {
        if(presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    @Override
    protected void onErrorRetry() {
        // Sends the same confirm request as initView when the error state's retry is used.
        super.onErrorRetry();
        if (presenter != null) {
            showLoading();
            presenter.confirmIncomeWinking(this, productId, bourse);
        }
    }
}
