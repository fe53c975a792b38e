/*
 * Lets a logged-in user transfer money out of a product's 零钱 balance. Each onStart fetches the
 * balance details through CurrentRollOutContract.Presenter, and showRollOut fills the screen and
 * stores the available balance. On confirm, the typed amount is checked against that balance and a
 * verification-code screen is opened. Its result, read in onActivityResult, triggers
 * subscribeDemand with the amount in cents and the SMS code and token. The outcome opens a
 * success, processing or failure screen, and an OK result from any of them also finishes this
 * activity.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.R;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.contract.CurrentRollOutContract;
import com.ixremex.app.user.presenter.CurrentRollOutPresenter;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.MyCurrentRollOutBean;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.ixremex.app.wealth.view.WealthDemandConfirmIncomProcessingActivity;
import com.ixremex.app.wealth.view.WealthDemandConfirmIncomeFailureActivity;
import com.ixremex.app.wealth.view.WealthDemandConfirmIncomeSucceedActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零钱转出页面
 * */

public class MyCurrentRollOutActivity extends LoadingBaseActivity implements View.OnClickListener,CurrentRollOutContract.View2 {

    @BindView(R.id.iv_title_return) ImageView mIvTitleReturn;
    @BindView(R.id.tv_out_title) TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    ImageView mIvCall;
    @BindView(R.id.tv_current_rollout_notice_switcher)
    TextView mTvNoticeSwitcher;
    @BindView(R.id.et_current_rollout_inputMoney)
    EditText etInputMoney;
    @BindView(R.id.tv_current_rollout_use_amount)
    TextView tvUseAmount;
    @BindView(R.id.tv_current_rollout_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_current_sure_rollout)
    TextView tvSureRollout;
    @BindView(R.id.tv_current_rollout_dialog)
    TextView tvDialog;

    private String productId;
    /**
     * Amount to transfer in cents, set by submitRollOut and later sent as tranAmt, so it must keep
     * its value while the verification screen is open.
     */
    private long rollOutAmount = 0;
    private CurrentRollOutContract.Presenter presenter;
    /**
     * Balance taken from the server's onlnbl and compared directly with rollOutAmount, so it is
     * treated as cents; it stays 0 until a digits-only onlnbl arrives.
     */
    long availableBalance = 0;
    private MyCurrentRollOutBean rollOutInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minecurrent_rollout;
    }

    @Override
    public void initView() {
        mTvTitle.setText("零钱转出");
        mIvCall.setVisibility(View.VISIBLE);
        presenter = new CurrentRollOutPresenter(this);
        productId = getIntent().getStringExtra("prodId");
    }

    @Override
    public void initData() {
        mIvCall.setOnClickListener(this);
        mIvTitleReturn.setOnClickListener(this);
        tvSureRollout.setOnClickListener(this);
        tvDialog.setOnClickListener(this);
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Typing "." into an empty field turns it into "0.". The insert re-enters this
                // watcher, and the return stops the outer call from working on stale text.
                String temp = VdsAgent.trackEditTextSilent(etInputMoney).toString();
                if (!TextUtils.isEmpty(temp) && temp.startsWith(".")) {
                    s.insert(0, "0");
                    return;
                }

                // Keeps at most two decimals by deleting a third one as it is typed. Example:
                // "12.345" has dotPos 2 and fraction "345", so the character at index 5 is
                // removed, giving "12.34". The delete re-enters the watcher, which then finds two
                // decimals and stops.
                String          cents = s.toString();
                int dotPos = cents.indexOf(".");
                // A leading dot has already been turned into "0." above, so this branch only
                // handles a dot that follows at least one digit.
                if (dotPos > 0) {
                    String fractionPart = cents.substring(dotPos + 1);
                    int    length = fractionPart.length();
                    if (length > 2) {
                        s.delete(dotPos + 3, dotPos + 4);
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
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.tv_current_sure_rollout:
                submitRollOut();
                break;
            case R.id.tv_current_rollout_dialog:
                H5Activity.start(this,UrlHelper.buildH5Url("doc.html#/hint"));
                break;
            case R.id.iv_title_right:
                UserModel.callCustomerService(this);
                break;

        }
    }

    private void submitRollOut() {
        // Commas are stripped first, so grouped input such as "1,000.50" parses as 1000.50 and
        // becomes 100050 cents.
        String t = VdsAgent.trackEditTextSilent(etInputMoney).toString().trim();
        t = t.replace(",", "");
        if (!TextUtils.isEmpty(t)) {
            // 金额以分为单位，四舍五入避免浮点误差
            rollOutAmount = Math.round(Double.parseDouble(t) * 100);
            // The checks run in this order: no balance, a non-positive amount, then an amount over
            // the balance, which also writes the full balance back into the field. Example: with a
            // balance of 5000 and input "60", the amount is 6000 cents, so the toast appears and
            // the field is reset.
            if (availableBalance <= 0) {
                showToast("可用余额为0元");
            } else if (rollOutAmount <= 0) {
                showToast("请输入正确的转出金额，必须为大于0的数字");
            } else if (rollOutAmount > availableBalance) {
                showToast("您输入的转出金额大于当前可转出金额");
                etInputMoney.setText(WealthFormatter.formatAmountFixed(availableBalance));
            } else {
                // Only a valid amount, with rollOutAmount already stored, reaches the
                // verification-code screen.
                InputVerificationCodeActvity.start(this, "outHgj", 1);
            }
        } else {
            showToast("请输入转出金额");
        }
    }

    @Override
    public void showRollOut(MyCurrentRollOutBean rollOut) {
        hideLoading2();
        if (rollOut != null) {
            showContent();
            rollOutInfo = rollOut;

            mTvNoticeSwitcher.setVisibility(View.GONE);
            mTvNoticeSwitcher.setSelected(false);

            // A missing or non-numeric onlnbl leaves both the balance text and availableBalance
            // unchanged; isDigitsOnly also rejects a sign or a decimal point, so Long.parseLong
            // only ever receives plain digits.
            if (!TextUtils.isEmpty(rollOut.onlnbl)&&TextUtils.isDigitsOnly(rollOut.onlnbl)) {
                tvUseAmount.setText(WealthFormatter.formatAmount(Long.parseLong(rollOut.onlnbl)));
                availableBalance =Long.parseLong(rollOut.onlnbl);

            }
            tvArriveTime.setText(TextUtils.isEmpty(rollOut.estdat) ? "" : rollOut.estdat);

            // Transfer is enabled only when extabl is "1" and onlnbl is plain digits. Otherwise
            // the button reads 不可转出, and when extabl is not "1" the server's notice is shown if
            // one is present.
            if ("1".equals(rollOut.extabl)) {
                if (!TextUtils.isEmpty(rollOut.onlnbl)&&TextUtils.isDigitsOnly(rollOut.onlnbl)) {
                        tvSureRollout.setText("确认转出");
                        tvSureRollout.setEnabled(true);

                }else {
                    tvSureRollout.setEnabled(false);
                    tvSureRollout.setText("不可转出");
                }
            } else {
                tvSureRollout.setEnabled(false);
                tvSureRollout.setText("不可转出");
                if (!TextUtils.isEmpty(rollOut.notice)) {
                    mTvNoticeSwitcher.setText(rollOut.notice);
                    mTvNoticeSwitcher.setVisibility(View.VISIBLE);
                    mTvNoticeSwitcher.setSelected(true);
                } else {
                    mTvNoticeSwitcher.setVisibility(View.GONE);
                }

            }

        }


    }

    @Override
    public void showSubscribe(DemandSubscribeBean demandSubscribeBean) {
        hideLoading2();
        if (demandSubscribeBean != null) {
            Intent intent = new Intent(this, WealthDemandConfirmIncomeSucceedActivity.class);
            intent.putExtra("title", "转出申请成功");
            intent.putExtra("timeLine", demandSubscribeBean.timeLines);
            intent.putExtra("from", "myCurrent");
            startActivityForResult(intent, 2);

        }
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            // The verification screen answers with result code -10608 and a JSON string in
            // result_data holding smsCode and smsToken; any other result code for request 1 is
            // ignored.
            if (resultCode == -10608 && intent != null) {
                String smsData = intent.getStringExtra("result_data");
                if (!TextUtils.isEmpty(smsData)) {
                    try {
                        JSONObject smsObj = new JSONObject(smsData);
                        String     smsCode = smsObj.optString("smsCode");
                        String     smsToken = smsObj.optString("smsToken");

                        if (presenter != null) {
                            showLoading();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("prdId", productId);
                            // tranAmt is the cents value from submitRollOut, for example 1234 for
                            // an input of "12.34".
                            params.put("tranAmt", rollOutAmount);
                            params.put("smsCode", smsCode);
                            params.put("smsToken", smsToken);
                            presenter.subscribeDemand(this, productId, params);
                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("获取密码异常");
                    }
                } else {
                    showToast("获取密码异常");
                }
            }
        } else if (requestCode == 2) {
            // Requests 2, 3 and 4 are the success, processing and failure screens; an OK answer
            // from any of them closes this activity too, since -1 is the value of RESULT_OK.
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 4) {
            if (resultCode == -1) {
                finish();
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        showDefaultError();
        hideLoading2();
        showToast(errorMsg);
    }

    @Override
    public void showDemandError(int errorCode, String msg) {
        hideLoading2();
        // Error 410328 leads to the processing screen under request 3; every other error goes to
        // the failure screen, with the message, under request 4.
        if (410328 == errorCode) {
            Intent intent = new Intent(this, WealthDemandConfirmIncomProcessingActivity
                    .class);
            intent.putExtra("title", "转出中");
            intent.putExtra("tips", "转出申请处理中，\n您可稍后在我的零钱中查看交易记录");
            startActivityForResult(intent, 3);
        } else {
            Intent intent = new Intent(this, WealthDemandConfirmIncomeFailureActivity
                    .class);
            intent.putExtra("title", "转出失败");
            intent.putExtra("errormsg", msg);
            startActivityForResult(intent, 4);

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
    protected void onErrorRetry() {
        super.onErrorRetry();
        if (presenter != null) {
            showLoading();
            presenter.rollOut(this, productId);         //转出详情
        }
    }

    /**
     * Runs on every return to the foreground, so the balance is refreshed each time; a logged-out
     * user is sent out at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!UserModel.isLoggedIn()) {
        finish();
         } else {
            if (presenter != null) {
                showLoading();
                presenter.rollOut(this, productId);         //转出详情
            }
        }
    }
}
