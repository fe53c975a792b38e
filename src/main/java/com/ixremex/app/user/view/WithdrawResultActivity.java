/*
 * Shows one of three withdrawal result layouts (in progress, success or failure), picked by the
 * withdrawStates intent extra. Callers start it through the three static helpers, which put the
 * state and any amounts, time or failure message into the intent under the keys that initView
 * reads back. initView shows the matching layout and fills its texts, onClick either closes the
 * screen or calls customer service, and onStart closes it when no user is logged in.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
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
import com.ixremex.app.user.model.UserModel;
import com.ixremex.lib.utils.Utils;

/**
 * 提现状态界面
 */
public class WithdrawResultActivity extends LoadingBaseActivity {

    /**
     * These fields are filled by WithdrawResultActivity_ViewBinding, so they stay package-visible
     * and non-final.
     */
    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    //    提现中布局
    @BindView(R.id.tv_withdraw_progress_back_contiune)
    TextView tvWithdrawProgressBackContiune;
    @BindView(R.id.rl_withdraw_progress)
    RelativeLayout rlWithdrawProgress;
//    提现成功布局

    @BindView(R.id.tv_withdraw_success_before_money)
    TextView tvWithdrawSuccessBeforeMoney;
    @BindView(R.id.tv_withdraw_success_money)
    TextView tvWithdrawSuccessMoney;
    @BindView(R.id.tv_withdraw_success_after_money)
    TextView tvWithdrawSuccessAfterMoney;
    @BindView(R.id.tv_withdraw_success_know)
    TextView tvWithdrawSuccessKnow;
    @BindView(R.id.tv_withdraw_success_time)
    TextView tvWithDrawSuccessTime;
    @BindView(R.id.rl_withdraw_success)
    RelativeLayout rlWithdrawSuccess;
//    提现失败布局

    @BindView(R.id.tv_withdraw_fail_phone)
    TextView tvWithdrawFailPhone;
    @BindView(R.id.tv_withdraw_fail_back)
    TextView tvWithdrawFailBack;
    @BindView(R.id.tv_withdraw_fail_try)
    TextView tvWithdrawFailTry;
    @BindView(R.id.rl_withdraw_fail)
    RelativeLayout rlWithdrawFail;
    @BindView(R.id.tv_withdraw_fail_dialog)
    TextView mWithDrawFailDialog;

    @Override

    protected int getLayoutId() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    public void initView() {
        // A missing or empty state skips the switch, and a value matching no case falls through
        // it, so in both cases this method leaves the title and layout visibility untouched.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("withdrawStates"))) {
            switch (getIntent().getStringExtra("withdrawStates")) {
                case "progress":
                    tvTitle.setText("提现");
                    // Each case makes its own layout visible and hides the other two, so one
                    // result layout shows at a time.
                    rlWithdrawProgress.setVisibility(View.VISIBLE);
                    rlWithdrawSuccess.setVisibility(View.GONE);
                    rlWithdrawFail.setVisibility(View.GONE);

                    // Only the in-progress state shows the right title icon, whose click calls
                    // customer service.
                    ivTitleRight.setVisibility(View.VISIBLE);

                    break;
                case "success":
                    tvTitle.setText("提现成功");
                    rlWithdrawSuccess.setVisibility(View.VISIBLE);
                    rlWithdrawFail.setVisibility(View.GONE);
                    rlWithdrawProgress.setVisibility(View.GONE);

                    // All four extras are null when the activity was started without them, e.g.
                    // through startWithStatus.
                    String withBefore = getIntent().getStringExtra("withBefore");

                    String withAmount = getIntent().getStringExtra("withAmount");

                    String withAfter = getIntent().getStringExtra("withAfter");

                    String successTime = getIntent().getStringExtra("successTime");


                    // Each amount falls back to 0.00 when empty; otherwise the raw string is
                    // passed with the pattern ##,##0.00 to Utils.formatAmount.
                    if (TextUtils.isEmpty(withBefore)) {
                        tvWithdrawSuccessBeforeMoney.setText("0.00");
                    } else {
                        tvWithdrawSuccessBeforeMoney.setText(Utils.formatAmount("##,##0.00", withBefore));

                    }

                    if (TextUtils.isEmpty(withAmount)) {
                        tvWithdrawSuccessMoney.setText("0.00");

                    } else {
                        tvWithdrawSuccessMoney.setText(Utils.formatAmount("##,##0.00", withAmount));
                    }
                    if (TextUtils.isEmpty(withAfter)) {
                        tvWithdrawSuccessAfterMoney.setText("0.00");

                    } else {
                        tvWithdrawSuccessAfterMoney.setText(Utils.formatAmount("##,##0.00", withAfter));

                    }

                    // The digits-only check keeps Long.parseLong from seeing signs or other
                    // characters, e.g. "1700a" leaves the time blank; a valid value is passed to
                    // Utils.formatDate and shown after a label.
                    if (TextUtils.isEmpty(successTime) || !TextUtils.isDigitsOnly(successTime)) {
                        tvWithDrawSuccessTime.setText("");
                    } else {
                        String formatDate = Utils.formatDate(Long.parseLong(successTime), "yyyy-MM-dd HH:mm:ss");
                        tvWithDrawSuccessTime.setText("提现时间  " + formatDate);

                    }
                    break;
                case "fail":
                    tvTitle.setText("提现失败");
                    rlWithdrawFail.setVisibility(View.VISIBLE);
                    rlWithdrawProgress.setVisibility(View.GONE);
                    rlWithdrawSuccess.setVisibility(View.GONE);

                    // The key must match the one startWithFailMessage writes; an empty or absent
                    // message blanks the text.
                    String body = getIntent().getStringExtra("fialDialog");

                    if (!TextUtils.isEmpty(body)) {
                        mWithDrawFailDialog.setText(getIntent().getStringExtra("fialDialog"));
                    } else {
                        mWithDrawFailDialog.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Nothing to load here; all content comes from intent extras in initView.
     */
    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_title_return, R.id.iv_title_right, R.id.tv_withdraw_progress_back_contiune, R.id.tv_withdraw_success_know, R.id.tv_withdraw_fail_phone, R.id.tv_withdraw_fail_back, R.id.tv_withdraw_fail_try})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The title right icon and the fail phone button call customer service; every other bound
        // id just finishes the activity, including try-again.
        switch (view.getId()) {
            case R.id.iv_title_return://返回点击事件
                finish();
                break;
            case R.id.iv_title_right://提现界面我的客服点击事件
                UserModel.callCustomerService(this);
                break;
            case R.id.tv_withdraw_progress_back_contiune://提现中继续返回
                finish();
                break;
            case R.id.tv_withdraw_success_know://提现成功继续返回
                finish();
                break;
            case R.id.tv_withdraw_fail_phone://提现失败拨打电话
                UserModel.callCustomerService(this);
                break;
            case R.id.tv_withdraw_fail_back://提现失败返回
                finish();
                break;
            case R.id.tv_withdraw_fail_try://提现失败再次试试

                finish();
                break;
        }
    }

    /**
     * 启动提现状态界面
     *
     * @param context
     * @param state
     */
    public static void startWithStatus(Context context, String state) {
        // Only the state is sent, so a "success" start shows 0.00 for every amount and no time,
        // and a "fail" start shows an empty message.
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        intent.putExtra("withdrawStates", state);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

    /**
     * 启动提现失败界面（带着提示信息）
     *
     * @param context
     * @param state
     * @param dialogFailMess 失败提示信息
     */
    public static void startWithFailMessage(Context context, String state, String dialogFailMess) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        // The state should be "fail" here, since only that case reads the message extra.
        intent.putExtra("withdrawStates", state);
        intent.putExtra("fialDialog", dialogFailMess);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

    /**
     * 启动提现成功界面并且带着提现成功信息
     *
     * @param context
     * @param state
     * @param withBefore
     * @param withAmount
     * @param withAfter
     * @param successTime
     */
    public static void startWithSuccessDetails(Context context, String state, String withBefore, String withAmount, String withAfter, String successTime) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        // The values go in as strings; initView formats the amounts and checks that successTime is
        // all digits before parsing it.
        intent.putExtra("withdrawStates", state);
        intent.putExtra("withBefore", withBefore);
        intent.putExtra("withAmount", withAmount);
        intent.putExtra("withAfter", withAfter);
        intent.putExtra("successTime", successTime);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context, intent);
        }
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, so coming back to it when
        // UserModel.isLoggedIn() reports false closes it.
        super.onStart();
        if (!UserModel.isLoggedIn()) {
            finish();
        }
    }
}
