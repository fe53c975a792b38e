/*
 * Shows the detail page for one product, fills it from a presenter, animates an
 * invested-percentage bar, runs a pre-sale countdown, and gates the buy button behind login,
 * permission, agreement, deposit-account and risk-test checks. The product type and id arrive as
 * intent extras, and the detail is fetched on every onStart, on error retry and when the countdown
 * ends. Each load goes through onZhtDetailLoaded, which resets view state and then rebinds every
 * field. A weakly referencing handler drives two timed loops: what 1 steps the progress bar every
 * 5 ms, and what 2 ticks the countdown every second. Buying goes from handleBuy through optional
 * agreement signing to checkBankAccount, then to either the risk-test dialog or the H5 invest
 * page.
 */
package com.ixremex.app.wealth.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.common.model.AgreementModel;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.model.bean.RiskTestManager;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.wealth.WeakHandler;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.contract.ZhtDetailContract;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.model.bean.ZhtDetailBean;
import com.ixremex.app.wealth.presenter.ZhtDetailPresenter;
import com.ixremex.app.wealth.widget.BubblePopupWindow;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;
import com.ixremex.app.wealth.widget.TimeLineView;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.ui.ArrowProgressBar;
import com.ixremex.lib.utils.Utils;

import java.text.DecimalFormat;

/**
 * Acts as the presenter's view through ZhtDetailContract and listens to clicks and scroll changes;
 * the views below are injected by ButterKnife from the layout returned by getLayoutId.
 */
public class WealthZhtIncomeDetailActivity extends LoadingBaseActivity implements View.OnClickListener, ZhtDetailContract, HfaxScrollView.OnScrollChangedListener {
    @BindView(R.id.rl_wealth_fixed_income_details_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.rl_wealth_fixed_income_details_title_parent)
    RelativeLayout mTitleLayout;
    @BindView(R.id.iv_wealth_fixed_income_details_back)
    ImageView mIvBack;
    @BindView(R.id.img_wealth_fixed_income_details_rate_desc)
    ImageView mIVRateDesc;
    @BindView(R.id.pb_wealth_fixed_income_detail_arrowProgressBar)
    public ArrowProgressBar mArrowProgressBar;
    @BindView(R.id.tv_wealth_fixed_income_details_title)
    TextView mTvTitle;
    @BindView(R.id.tv_wealth_fixed_income_details_rate)
    TextView mTvRate;
    @BindView(R.id.tv_wealth_fixed_income_detail_day)
    TextView mTvDeadlineData;
    @BindView(R.id.tv_wealth_fixed_income_detail_day_desc)
    TextView mTVDeadlineDesc;
    @BindView(R.id.tv_wealth_fixed_income_detail_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_wealth_fixed_income_detail_start_money)
    TextView mTvStartMoney;
    @BindView(R.id.tv_wealth_fixed_income_detail_income_desc)
    TextView mTvIncomeDesc;
    @BindView(R.id.tv_wealth_fixed_income_details_time)
    TextView mTime;
    @BindView(R.id.tv_wealth_fixed_income_details_rate_add)
    TextView mTvRateAdd;
    @BindView(R.id.tv_wealth_fixed_income_detail_balance_desc)
    TextView mTvBalanceDes;
    @BindView(R.id.sv_wealth_fixed_income_details)
    HfaxScrollView mScrollView;
    @BindView(R.id.tvl_wealth_fixed_income_detail_time_line)
    TimeLineView mTvlTimeLine;
    @BindView(R.id.ll_wealth_fixed_income_details_ban)
    LinearLayout mLinearLayout;
    @BindView(R.id.ll_wealth_fixed_income_details_labe_container)
    LinearLayout mLlLabeContainer;
    @BindView(R.id.ll_wealth_fixed_income_detail_introduce)
    LinearLayout mLlIntroduce;
    @BindView(R.id.tv_wealth_zht_details_rateshow)
    LinearLayout mLLRateShow;
    @BindView(R.id.btn_wealth_fixed_income_details_buy)
    Button mBtnBuy;

    /**
     * Posts both animation loops; it is set to null in onDestroy, and every send checks for null
     * so no message is posted after destruction.
     */
    private WeakHandler<WealthZhtIncomeDetailActivity> handler;

    private ZhtDetailPresenter presenter;

    /**
     * Value currently drawn on the bar, stepped up by one per handler tick until it reaches
     * targetProgress or 100.
     */
    private int progress = 0;
    /**
     * Final percentage from the detail's schedule, or from speeds when schedule is empty; kept as
     * a double so the end label can show decimals.
     */
    private double targetProgress = 0;
    /**
     * The bar animation starts only when both are true: progressComplete is set by the bar's own
     * completion callback and detailLoaded by a successful load, so whichever event arrives second
     * triggers startProgressAnimation.
     */
    private boolean progressComplete = false, detailLoaded = false;

    /**
     * Countdown value in milliseconds, since each one-second tick subtracts 1000.
     */
    private long remainingTime = 0;

    private String productType, productId;

    private HfaxDialog agreementDialog, riskDialog;

    /**
     * Last loaded detail; the click handlers read it, so taps before the first load do nothing.
     */
    private ZhtDetailBean zhtDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_zht_income_details;
    }

    @Override
    public void initView() {
        // Extras are put by start(), which replaces null or empty values with empty strings.
        Bundle bundle = getIntent().getExtras();
        handler = new ProgressHandler(this);
        if (bundle != null) {
            productType = bundle.getString("productType");
            productId = bundle.getString("productId");
            // The presenter exists only when extras are present; without it onStart and
            // onErrorRetry never load and the buy button gets no listener.
            presenter = new ZhtDetailPresenter(this);
            mArrowProgressBar.setShowMsgStart("已投");
            mArrowProgressBar.setShowMsgEnd("%");
            mBtnBuy.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        // The bar reports completion of its own setup through this callback; only after that may
        // the percentage animation run.
        mArrowProgressBar.setOnProgressBarComplete(new ArrowProgressBar.OnProgressBarCompleteListener() {
            @Override
            public void onProgressBarComplete() {
                progressComplete = true;
                startProgressAnimation();
            }
        });
        mScrollView.setOnScallChangedListener(this);
        mIVRateDesc.setOnClickListener(this);
    }

    @Override
    public void onScrollChanged(View who, int l, int oldY, int maxScrollX, int maxScrollY) {
        int y = Math.abs(oldY);
        int scrollY=0;
        if (y > 255) {
            scrollY = 255;
        } else if (y < 0) {
            scrollY = 0;
        } else {
            scrollY=y;
        }
        mTitleLayout.setBackgroundColor(Color.argb(scrollY, 250, 86, 68));

    }

    @Override
    protected void onLoadState(int state) {
        if (state != 0) {
            mTitleLayout.setPadding(mTitleLayout.getPaddingLeft(), mTitleLayout.getPaddingTop() + state,
                    mTitleLayout.getPaddingRight(), mTitleLayout.getPaddingBottom());
            mTopLayout.setPadding(mTopLayout.getPaddingLeft(), mTopLayout.getPaddingTop() + state,
                    mTopLayout.getPaddingRight(), mTopLayout.getPaddingBottom());
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching keeps a late presenter response from reaching a destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
        // Showing dialogs are dismissed so their windows do not outlive the activity.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        if (riskDialog != null && riskDialog.isShowing()) {
            riskDialog.dismiss();
        }
        if (handler != null) {
            // Removing every pending message stops both the bar loop and the countdown from
            // touching views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onZhtDetailLoaded(ZhtDetailBean zhtDetailBean) {
        hideLoading2();
        if (zhtDetailBean != null) {
            showContent();
            // Must run before binding: it clears the countdown, disables the buy button and drops
            // pending ticks, so a reload starts from a clean state.
            resetState();

            zhtDetail = zhtDetailBean;
            AnalyticsUtils.trackEvent("android_smart_detail");
            // Only the open state enables the button; every other state leaves it disabled from
            // resetState and just changes its text or shows the pre-sale banner.
            if (DistWay.OPEN.equals(zhtDetailBean.distway)) {
                mBtnBuy.setEnabled(true);
                mBtnBuy.setText("立即加入");
            } else if (DistWay.PREHEAT.equals(zhtDetailBean.distway)) {
                mLinearLayout.setVisibility(View.VISIBLE);
                // The countdown starts only for a digits-only, positive remaining time; for
                // example "5000" gives five one-second ticks before the detail is reloaded.
                if (!TextUtils.isEmpty(zhtDetailBean.preheatRemainTime) && TextUtils.isDigitsOnly(zhtDetailBean.preheatRemainTime)) {
                    if (Long.parseLong(zhtDetailBean.preheatRemainTime) > 0) {
                        remainingTime = Long.parseLong(zhtDetailBean.preheatRemainTime);
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                }
            } else if (DistWay.SOLD_OUT.equals(zhtDetailBean.distway)) {
                mBtnBuy.setText("已卖光");
            } else if (DistWay.FAILED.equals(zhtDetailBean.distway)) {
                mBtnBuy.setText("已流标");
            } else if (DistWay.PAUSED.equals(zhtDetailBean.distway)) {
                mBtnBuy.setText("暂停申购");
                mBtnBuy.setBackgroundColor(Color.parseColor("#FFFFCAC4"));
            }

            if (!TextUtils.isEmpty(zhtDetailBean.schedule)) {
                // A non-empty schedule sets the target; speeds is used further down only when
                // schedule is empty.
                targetProgress = Double.parseDouble(zhtDetailBean.schedule);
            } else {
                targetProgress = 0;
            }

            // Marked before startProgressAnimation below so the animation can begin once the bar
            // has also completed.
            detailLoaded = true;
            mTvTitle.setText(zhtDetailBean.prdName);
            mTvRate.setText(zhtDetailBean.annurate);
            //1在这里是活动，0 没有活动
            if(!TextUtils.isEmpty(zhtDetailBean.modelflag)){
                // The extra-rate row is shown only when the flag is "1" and the extra rate parses
                // to a positive number; a parse failure is caught and leaves the row hidden as
                // resetState left it.
                if("1".equals(zhtDetailBean.modelflag)&&!TextUtils.isEmpty(zhtDetailBean.prtere)){
                    try {
                        if(Float.parseFloat(zhtDetailBean.prtere)>0)
                        {
                            mLLRateShow.setVisibility(View.VISIBLE);
                            mIVRateDesc.setVisibility(View.VISIBLE);
                            mTvRateAdd.setText(zhtDetailBean.prtere);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if("0".equals(zhtDetailBean.modelflag)){
                    mLLRateShow.setVisibility(View.GONE);
                    mIVRateDesc.setVisibility(View.GONE);

                }
            }

            // The label container is cleared, and an empty or null list leaves no labels.
            mLlLabeContainer.removeAllViews();
            // Entries that are null or have an empty name are skipped, so a list of only such
            // entries also leaves the container empty.
            if (zhtDetailBean.labels != null && zhtDetailBean.labels.size() > 0) {
                for (LabelsBean label : zhtDetailBean.labels) {
                    if (label == null || TextUtils.isEmpty(label.name)) {
                        continue;
                    }
                    DetailSpecialtyTextView tv = new DetailSpecialtyTextView(this);
                    tv.setText(label.name);
                    mLlLabeContainer.addView(tv);
                }
            }
            mTvDeadlineData.setText(zhtDetailBean.deadline);
            mTVDeadlineDesc.setText(String.format("投资期限(%s)", zhtDetailBean.timeUnit));
            // Only digits-only amounts are shown, which rules out signs and decimals; an amount of
            // zero overrides the state text with sold out and disables the button even for an open
            // product.
            if (!TextUtils.isEmpty(zhtDetailBean.residAmt) && TextUtils.isDigitsOnly(zhtDetailBean.residAmt)) {
                String amount = Utils.formatAmount("##,##0.00", zhtDetailBean.residAmt);
                mTvBalance.setText(amount);
                if (Long.parseLong(zhtDetailBean.residAmt) <= 0) {
                    mBtnBuy.setText("已卖光");
                    mBtnBuy.setEnabled(false);
                }
            }
            if (!TextUtils.isEmpty(zhtDetailBean.startAmt) && TextUtils.isDigitsOnly(zhtDetailBean.startAmt)) {
                // The helper returns the number and its unit as two strings, which are joined
                // before the start-amount suffix.
                String[] zgtStartString = Utils.getAmountAndUnitZero(Long.valueOf(zhtDetailBean.startAmt).longValue());
                mTvStartMoney.setText(String.format("%s%s起投", zgtStartString[0], zgtStartString[1]));
            }

            mTvIncomeDesc.setText(zhtDetailBean.paymentMode);
            mTvlTimeLine.setTimeLineBeans(zhtDetailBean.timeLines);

            // Cleared first so a reload does not append a second set of introduce views.
            mLlIntroduce.removeAllViews();
            if (zhtDetailBean.productIntroduces != null && zhtDetailBean.productIntroduces.size() > 0) {
                ProductIntroduceBean.IntroduceViewBinder.addIntroduceViews(zhtDetailBean.productIntroduces, mLlIntroduce);
            }

            if (TextUtils.isEmpty(zhtDetailBean.schedule) && !TextUtils.isEmpty(zhtDetailBean.speeds) && TextUtils.isDigitsOnly(zhtDetailBean.speeds)) {
                targetProgress = Integer.parseInt(zhtDetailBean.speeds);
            }
            // Starts the bar only if the bar has already reported completion; otherwise its
            // completion callback starts it later.
            startProgressAnimation();

            if ("novice".equals(zhtDetailBean.prdType)) {
                AnalyticsUtils.trackEvent("android_new_detail");
            } else if ("tg".equals(zhtDetailBean.prdType)) {
                AnalyticsUtils.trackEvent("android_vip_detail");
            }
        }
    }

    /**
     * Leaves progressComplete untouched, because the bar's completion is a one-time event that a
     * reload does not repeat.
     */
    private void resetState() {
        remainingTime = 0;
        mBtnBuy.setVisibility(View.VISIBLE);
        mBtnBuy.setEnabled(false);
        mLinearLayout.setVisibility(View.GONE);
        mLLRateShow.setVisibility(View.GONE);
        progress = 0;
        targetProgress = 0;

        detailLoaded = false;
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }

    @Override
    public void onZhtDetailError(int errorCode, String errorMsg) {
        showDefaultError();
        mArrowProgressBar.setProgress(0);
        hideLoading2();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_wealth_fixed_income_details_back:
                finish();
                break;
            case R.id.btn_wealth_fixed_income_details_buy:
                // Passes the last loaded detail, which is null until a load has succeeded.
                handleBuy(zhtDetail);
                break;
            case R.id.img_wealth_fixed_income_details_rate_desc:
                showRateTips();
                break;
            default:
                break;
        }
    }

    private void showRateTips() {
        // Nothing appears when no detail is loaded or it carries no tips text.
        if (zhtDetail != null && !TextUtils.isEmpty(zhtDetail.tipsMessage)) {
            BubblePopupWindow popupWindow = new BubblePopupWindow(this);
            View conetntView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wealth_question_text, null);
            TextView tvContent = (TextView) conetntView.findViewById(R.id.tv_Content);
            tvContent.setText(zhtDetail.tipsMessage);
            popupWindow.initContent(conetntView);
            popupWindow.showCentered(mIVRateDesc);
        }

    }

    /**
     * Checks run in a fixed order: logged out goes to login; then an already-used first-purchase
     * offer, then missing purchase permission, each end in a toast; then an unsigned agreement
     * opens the agreement dialog; only a fully cleared user reaches checkBankAccount and the apply
     * analytics events.
     */
    private void handleBuy(ZhtDetailBean product) {
        if (product != null) {
            if (UserModel.isLoggedIn()) {
                if ("1".equals(zhtDetail.isBought)) { // 新手标
                    showToast("您已投过新手标，把这个福利留给新朋友吧");
                } else if ("0".equals(zhtDetail.isAuth)) { // 判断是否有购买的权限
                    showToast("非常抱歉，您没有购买该产品的权限。");
                } else if (!"1".equals(product.isAccept)) {
                    showAgreementDialog(product);
                } else {
                    checkBankAccount(product);
                    AnalyticsUtils.trackEvent("android_smart_apply_click");
                    if ("novice".equals(product.prdType)) {
                        AnalyticsUtils.trackEvent("android_new_apply_click");
                    } else if ("tg".equals(product.prdType)) {
                        AnalyticsUtils.trackEvent("android_vip_apply_click");
                    }
                }
            } else {
                // 登录
                Intent intent = new Intent(this, LoginActivity.class);
                try {
                    if (this instanceof Context) {
                        VdsAgent.startActivity((Context) this, intent);
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showAgreementDialog(final ZhtDetailBean product) {
        if (product != null) {
            agreementDialog = new HfaxDialog(this);
            agreementDialog.setNegativeButton("取消", null);
            agreementDialog.setPositiveButton("同意协议", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The loading indicator stays until the submit callback hides it on success or
                    // error.
                    showLoading();
                    new AgreementModel().submitAgreement(WealthZhtIncomeDetailActivity.this, new ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object obj) {
                            hideLoading2();
                            // Signing succeeded, so the flow continues exactly as if the agreement
                            // had already been accepted.
                            checkBankAccount(product);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            hideLoading2();
                            showToast(errorMsg);
                        }
                    });
                }
            });
            agreementDialog.setMessage(buildAgreementText());
            // Not cancelable, so the dialog closes only through its two buttons.
            agreementDialog.setCancelable(false);
            if (agreementDialog instanceof Dialog) {
                VdsAgent.showDialog(agreementDialog);
            } else {
                agreementDialog.show();
            }
        }
    }

    @NonNull
    private SpannableString buildAgreementText() {
        final String agreement = getString(R.string.p2p_agreement);
        String text = "在购买网贷产品前，需要您仔细阅读并同意" + agreement + "。";
        SpannableString spannableString = new SpannableString(text);
        // The span covers only the agreement name: it starts after the fixed prefix, which is 19
        // characters, so an agreement name of n characters is clickable over positions 19 to 19+n.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in a fixed blue without underline, overriding the default link
                // style.
                ds.setColor(Color.parseColor("#4285f4"));
                ds.setUnderlineText(false);
            }

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                H5Activity.start(WealthZhtIncomeDetailActivity.this,
                        UrlHelper.buildH5Url("p2p.html#/yangguangprotol"));
            }
        }, "在购买网贷产品前，需要您仔细阅读并同意".length(), "在购买网贷产品前，需要您仔细阅读并同意".length() + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void openInvestPage(ZhtDetailBean product) {
        if (product != null) {
            // Fills the route's two placeholders with the loaded detail's product type and id.
            H5Activity.start(this, UrlHelper.buildH5Url("invest.html#/zht/:productType/:productId")
                    .replace(":productType", zhtDetail.prdType)
                    .replace(":productId", zhtDetail.prdId));
        }
    }

    private void showRiskTestDialog(final ZhtDetailBean product) {
        if (product != null) {
            riskDialog = new HfaxDialog(this);
            // The message text comes from the product's risk message.
            riskDialog.setMessage(product.riskMsg);
            riskDialog.setNegativeButton("取消", null);
            riskDialog.setPositiveButton("测评", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    H5Activity.start(WealthZhtIncomeDetailActivity.this,
                            UrlHelper.buildH5Url("risktest.html#/:org")
                                    .replace(RiskTestManager.INSTANCE.orgKey, RiskTestManager.P2P_DETAIL.getOrg()));
                }
            });
            if (riskDialog instanceof Dialog) {
                VdsAgent.showDialog(riskDialog);
            } else {
                riskDialog.show();
            }
        }
    }

    /**
     * Passes fixed prompt texts for the deposit-account, linked-account and bank-card cases to
     * UserModel, which reports back through the callback.
     */
    private void checkBankAccount(final ZhtDetailBean product) {
        UserModel.checkDepositWithTip(this, "p2p", "示例平台已接入厦门银行资金存管系统，充值、投资、提现等资金操作均需先开通厦门银行个人存管账户。",
                "p2p", "您尚未关联网贷账户，需要关联网贷账户后，才能购买网贷产品。",
                "您尚未绑定银行卡，\n因此无法投资该产品。", new UserModel.ResultCallback() {
                    @Override
                    public boolean onResult(String message, boolean success) {
                        boolean result = true;
                        // An empty message with success leads to the risk dialog unless riskCode
                        // is "0", in which case the invest page opens directly; an empty message
                        // without success returns false; a non-empty message is shown as a toast
                        // and true is returned.
                        if (TextUtils.isEmpty(message)) {
                            if (success) {
                                if (!"0".equals(product.riskCode)) { // 需要测试风险测评
                                    showRiskTestDialog(product);
                                } else {
                                    openInvestPage(product);
                                }
                            } else {
                                result = false;
                            }
                        } else {
                            showToast(message);
                        }

                        return result;
                    }
                });
    }

    // 开始动画
    private void startProgressAnimation() {
        // Both flags are needed; see their field comment for why either caller may arrive first.
        if (progressComplete && detailLoaded) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a finished activity alive, and
     * drops the message once the activity is gone.
     */
    private static class ProgressHandler extends WeakHandler<WealthZhtIncomeDetailActivity> {
        ProgressHandler(WealthZhtIncomeDetailActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            WealthZhtIncomeDetailActivity activity = getReferent();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.mArrowProgressBar.setProgress(activity.progress);
                        // The loop ends at the target or at 100, whichever comes first; for a
                        // target of 42.5 the bar steps from 0 to 43, about 43 ticks of 5 ms, and
                        // the label then reads 42.5.
                        if (activity.progress >= activity.targetProgress || activity.progress >= 100) {
                            removeMessages(1);
                            // The label shows the exact target rather than the integer step,
                            // formatted with at most two decimals.
                            activity.mArrowProgressBar.setText(new DecimalFormat("##0.##").format(activity.targetProgress));
                        } else {
                            activity.progress++;
                            sendEmptyMessageDelayed(1, 5);
                        }
                        break;
                    case 2:
                        // The time is drawn before it is checked, so the value shown last is the
                        // one that reached zero or below, right before the reload.
                        activity.mTime.setText(String.format("剩余时间：%s", WealthFormatter.formatDuration(activity.remainingTime)));
                        if (activity.remainingTime <= 0) {
                            removeMessages(2);
                            // The countdown is over, so the detail is reloaded to pick up the
                            // product's new state.
                            if (activity.presenter != null) {
                                activity.showLoading();
                                activity.presenter.loadZhtDetail(activity, activity.productType, activity.productId);
                            }
                        } else {
                            // One second is subtracted per tick to match the 1000 ms delay below;
                            // for example 2500 ms is shown as 2500, 1500, 500 and -500 before the
                            // reload.
                            activity.remainingTime -= 1000;
                            sendEmptyMessageDelayed(2, 1000);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        // Reloads on every return to the foreground, so state changed in login, agreement or H5
        // pages is picked up.
        super.onStart();
        if (presenter != null) {
            showLoading();
            presenter.loadZhtDetail(this, productType, productId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        if (presenter != null) {
            showLoading();
            presenter.loadZhtDetail(this, productType, productId);
        }
    }

    /**
     * Entry point for other screens; null or empty ids are stored as empty strings, so initView
     * never reads null extras.
     */
    public static void start(Context context, String productType, String productId) {
        Intent intent = new Intent(context, WealthZhtIncomeDetailActivity.class);
        intent.putExtra("productType", TextUtils.isEmpty(productType) ? "" : productType);
        intent.putExtra("productId", TextUtils.isEmpty(productId) ? "" : productId);
        if (context instanceof Context) {
            VdsAgent.startActivity(context, intent);
        } else {
            context.startActivity(intent);
        }
    }
}
