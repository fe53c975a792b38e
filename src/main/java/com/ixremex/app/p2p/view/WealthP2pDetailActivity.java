/*
 * Shows one lending product's detail screen. onStart asks the presenter to load the product whose
 * id came in the launching intent, and onDetailLoaded fills the title, rate, labels, amounts,
 * service-fee block and grouped introductions, and sets the buy button from the sale status. A
 * single WeakHandler subclass drives both the animated progress bar and the preheat countdown, and
 * the animation starts only once two flags, bar-ready and data-loaded, are both set. Tapping buy
 * walks a chain: login if logged out, then an agreement dialog if not yet accepted, then a deposit
 * and bank-card check, then either a risk-test dialog or the invest H5 page.
 */
package com.ixremex.app.p2p.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.common.model.AgreementModel;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.presenter.DetailPresenterImpl;
import com.ixremex.app.p2p.contract.P2pDetailContract;
import com.ixremex.app.p2p.model.bean.P2pDetailBean;
import com.ixremex.app.p2p.model.bean.RiskTestManager;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.WeakHandler;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;
import com.ixremex.app.widget.HfaxDialog;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.ui.ArrowProgressBar;
import com.ixremex.lib.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WealthP2pDetailActivity extends LoadingBaseActivity implements View.OnClickListener,
        P2pDetailContract.DetailView, HfaxScrollView.OnScrollChangedListener {

    /**
     * Created in initView and set to null in onDestroy; every place that posts to it checks for
     * null first, so late callbacks after destruction post nothing.
     */
    private WeakHandler<WealthP2pDetailActivity> handler;

    @BindView(R.id.tv_wealth_p2p_details_title)
    TextView mTvTitle;
    @BindColor(R.color.text_wealth_service_charge_rate_normal)
    int mServiceRateColor;
    @BindColor(R.color.wealth_list_text_service_rate_cancel_color)
    int mServiceRateGrayColor;
    @BindView(R.id.tv_wealth_p2p_details_rate)
    TextView mTvRate;
    @BindView(R.id.tv_wealth_p2p_details_tv_label)
    LinearLayout mLlLabeContainer;
    @BindView(R.id.tv_wealth_p2p_details_day_des)
    TextView mTvDayDes;
    @BindView(R.id.tv_wealth_p2p_details_day)
    TextView mTvDay;
    @BindView(R.id.tv_wealth_p2p_details_project_money)
    TextView mTvProjectMoney;
    @BindView(R.id.tv_wealth_p2p_details_balance)
    TextView mTvBalance;
    @BindView(R.id.progress_wealth_p2p_details__balance)
    ArrowProgressBar mArrowProgressBar;
    @BindView(R.id.tv_wealth_p2p_details_balance_des)
    TextView mTvBalanceDes;
    @BindView(R.id.tv_wealth_p2p_details_start_money)
    TextView mTvStartMoney;
    @BindView(R.id.tv_drawer_wealth_p2p_details_pay_mode)
    TextView mTvPayMode;
    @BindView(R.id.tv_wealth_p2p_details_income_day_des)
    TextView mTvIncomeDayDes;
    @BindView(R.id.tv_wealth_p2p_detail_service_charge_dragon_gains)
    TextView mTvServiceRate;
    @BindView(R.id.tv_wealth_p2p_detail_service_charge_discounted_label)
    TextView mTvServiceRateDiscountLabel;
    @BindView(R.id.tv_wealth_p2p_detail_service_charge_discounted)
    TextView mTvServiceRateDiscount;
    @BindView(R.id.rl_wealth_p2p_detail_service_charge_discounted_parent)
    RelativeLayout mRlServiceRateDiscountParent;
    @BindView(R.id.ll_wealth_p2p_details_introduce1)
    LinearLayout mLlIntroduce1;
    @BindView(R.id.ll_wealth_p2p_details_introduce2)
    LinearLayout mLlIntroduce2;
    @BindView(R.id.ll_wealth_p2p_details_introduce3)
    LinearLayout mLlIntroduce3;
    @BindView(R.id.tv_wealth_p2p_detail_service_charge_name_icon)
    ImageView mIvServiceChargeNameIcon;
    @BindView(R.id.iv_wealth_p2p_details_back)
    ImageView mIvBack;
    @BindView(R.id.rl_wealth_p2p_details_title)
    RelativeLayout mTitleLayout;
    @BindView(R.id.rl_wealth_p2p_details_title_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.btn_wealth_p2p_details_buy)
    Button mBtnBuy;
    @BindView(R.id.scroll_view)
    HfaxScrollView mScrollView;

    @BindView(R.id.linea_wealth_project_countdown)
    LinearLayout mLinearLayout;

    @BindView(R.id.tv_wealth_project_countdown)
    TextView mTime;

    /**
     * Whole percentage currently drawn on the bar; each PROGRESS_UPDATE tick raises it by one
     * until it reaches targetProgress or 100.
     */
    private int progress = 0;
    /**
     * Parsed from speeds and may be fractional; e.g. "37.5" animates the bar 0..38, because the
     * tick at 37 fails 37 >= 37.5, bumps to 38, and the next tick stops and writes the text
     * "37.5".
     */
    private double targetProgress = 0;
    private String productId;
    /**
     * Set by the bar's own completion callback; together with dataLoaded it gates
     * startProgressIfReady, so whichever of the two events comes second starts the animation.
     */
    private boolean progressComplete = false;
    /**
     * Cleared by resetDetailState and set again once a non-null bean has been parsed.
     */
    private boolean dataLoaded = false;
    private HfaxDialog agreementDialog;
    private HfaxDialog riskDialog;
    private P2pDetailContract.DetailPresenter presenter;
    /**
     * Reused across loads; showProductIntroduces clears all three before regrouping.
     */
    private ArrayList<ProductIntroduceBean> group1Introduces = new ArrayList<>();
    private ArrayList<ProductIntroduceBean> group2Introduces = new ArrayList<>();
    private ArrayList<ProductIntroduceBean> group3Introduces = new ArrayList<>();

    private P2pDetailBean productBean;
    /**
     * Counted down by 1000 on each one-second PREHEAT_REFRESH tick, so it is treated as
     * milliseconds.
     */
    private long remainTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_p2p_details;
    }

    @Override
    public void initView() {
        // The presenter and the buy listener are only set up when the intent has extras; without
        // them onStart and onErrorRetry load nothing and the buy button has no listener.
        Bundle bundle = getIntent().getExtras();
        // Created before the extras check so the handler exists in every case.
        handler = new DetailHandler(this);
        if (bundle != null) {
            productId = bundle.getString("productId");
            presenter = new DetailPresenterImpl(this);
            mArrowProgressBar.setShowMsgStart("已投");
            mArrowProgressBar.setShowMsgEnd("%");
            mBtnBuy.setOnClickListener(this);
        }
        AnalyticsUtils.trackEvent("android_p2p_detail");
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        mIvServiceChargeNameIcon.setOnClickListener(this);
        // The bar may become ready before or after the network data arrives; this callback covers
        // the case where data came first.
        mArrowProgressBar.setOnProgressBarComplete(new ArrowProgressBar.OnProgressBarCompleteListener() {

            @Override
            public void onProgressBarComplete() {
                progressComplete = true;
                startProgressIfReady();
            }
        });
        mScrollView.setOnScallChangedListener(this);
    }

    @Override
    public void onScrollChanged(View view, int left, int top, int oldLeft, int oldT) {
        // Fades the title bar in with the scroll offset: top 100 gives alpha 100, and from 255
        // pixels on it stays fully opaque; the RGB part never changes.
        int alpha = Math.abs(top);
        if (alpha > 255) {
            alpha = 255;
        } else if (alpha < 0) {
            alpha = 0;
        }
        mTitleLayout.setBackgroundColor(Color.argb(alpha, 0xfa, 0x56, 0x44));
    }

    @Override
    protected void onLoadState(int bar) {
        // A non-zero bar value is added to the top padding of both title layouts so they sit below
        // it; 0 leaves the padding alone. Each call adds on top of the current padding.
        if (bar != 0) {
            mTitleLayout.setPadding(mTitleLayout.getPaddingLeft(), mTitleLayout.getPaddingTop() + bar, mTitleLayout.getPaddingRight(), mTitleLayout.getPaddingBottom());
            mTopLayout.setPadding(mTopLayout.getPaddingLeft(), mTopLayout.getPaddingTop() + bar, mTopLayout.getPaddingRight(), mTopLayout.getPaddingBottom());
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter so load callbacks stop, dismisses any showing dialog, then
        // removes every pending message and nulls the handler so no tick or countdown runs after
        // destruction.
        if (presenter != null) {
            presenter.detach();
        }
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        if (riskDialog != null && riskDialog.isShowing()) {
            riskDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onDetailLoaded(final P2pDetailBean detailBean) {
        // Loading is hidden in all cases; a null bean changes nothing else, so earlier content
        // stays on screen.
        hideLoading2();
        if (detailBean != null) {
            showContent();
            // Reset before filling, so a reload (for example when the countdown ends) starts with
            // the button disabled and the countdown row hidden; only the on-sale branch enables
            // the button again.
            resetDetailState();
            productBean = detailBean;
            // Holds the status text that is sent as a page variable at the end; the
            // residual-amount check can overwrite it.
            String builder = "";
            if (DistWay.ON_SALE.equals(detailBean.distway)) { //状态：在售
                mBtnBuy.setEnabled(true);
                mBtnBuy.setText("立即出借");
                builder = "立即出借";
            } else if (DistWay.PREHEAT.equals(detailBean.distway)) {
                mLinearLayout.setVisibility(View.VISIBLE);
                // The countdown only starts for a non-empty, all-digit value above zero; e.g.
                // "5000" starts it, while "" or "0" leaves remainTime at 0 and the row visible
                // with no text set here.
                if (detailBean.preheatRemainTime != null && !(TextUtils.isEmpty(detailBean.preheatRemainTime))
                        && (TextUtils.isDigitsOnly(detailBean.preheatRemainTime))) {
                    if (Long.parseLong(detailBean.preheatRemainTime) > 0) {
                        remainTime = Long.parseLong(detailBean.preheatRemainTime);
                        // The first tick is sent with no delay so the remaining time appears at
                        // once.
                        if (handler != null)
                            handler.sendEmptyMessage(DetailHandler.PREHEAT_REFRESH);//预热刷新
                    }
                }
                builder = "预热中";
            } else if (DistWay.SOLD_OUT.equals(detailBean.distway)) {
                builder = "已卖光";
                mBtnBuy.setText(builder);
            } else if (DistWay.FAILED.equals(detailBean.distway)) {
                builder = "已流标";
                mBtnBuy.setText(builder);
            } else if (DistWay.PAUSED.equals(detailBean.distway)) {
                builder = "暂停出借";
                mBtnBuy.setText(builder);
                mBtnBuy.setBackgroundColor(Color.parseColor("#FFFFCAC4"));
            }
            // Any non-empty value goes to parseDouble, which throws NumberFormatException for
            // non-numeric text.
            if (!TextUtils.isEmpty(detailBean.speeds)) {
                targetProgress = Double.parseDouble(detailBean.speeds);
            } else {
                targetProgress = 0;
            }
            dataLoaded = true;
            mTvTitle.setText(detailBean.prdName);
            mTvRate.setText(detailBean.annurate);
            // The container is cleared here only when at least one label has a name. Otherwise
            // labels from an earlier load stay unless a coupon label clears them below.
            if (detailBean.labels != null && detailBean.labels.size() > 0
                    && WealthFormatter.filterNamedLabels(detailBean.labels).size() > 0) {
                mLlLabeContainer.removeAllViews();
                for (LabelsBean labelsBean : detailBean.labels) {
                    if (!TextUtils.isEmpty(labelsBean.name)) {
                        DetailSpecialtyTextView tvLabel = new DetailSpecialtyTextView(this);
                        tvLabel.setText(labelsBean.name);
                        mLlLabeContainer.addView(tvLabel);
                    }
                }
            }
            if (!TextUtils.isEmpty(detailBean.couponLabel)) {
                if (detailBean.labels == null || detailBean.labels.size() == 0
                        || WealthFormatter.filterNamedLabels(detailBean.labels).size() == 0) {
                    mLlLabeContainer.removeAllViews();
                }
                DetailSpecialtyTextView tvLabel = new DetailSpecialtyTextView(this);
                tvLabel.setText(detailBean.couponLabel);
                tvLabel.setTextColor(Color.parseColor("#FFFFFF"));
                tvLabel.setBackgroundResource(R.drawable.shape_label_textview_p2p_list_title_bg);
                GradientDrawable gradientDrawable = (GradientDrawable) tvLabel.getBackground().mutate();
                gradientDrawable.setColor(Color.parseColor("#FFB02A"));
                mLlLabeContainer.addView(tvLabel);
            }
            // With no time unit the heading shows "--" in its brackets.
            mTvDayDes.setText("借款期限(" + (TextUtils.isEmpty(detailBean.timeUnit) ? "--" : detailBean.timeUnit) + ")");
            if (!TextUtils.isEmpty(detailBean.deadline)) {
                mTvDay.setText(detailBean.deadline);
            }
            AnalyticsUtils.setPageVariable2(WealthP2pDetailActivity.this,
                    "andrV3_3_p2p_productTerms",
                    detailBean.deadline + detailBean.timeUnit);

            // Only all-digit amounts are formatted; a value such as "100.50" fails isDigitsOnly,
            // so the view keeps its earlier text.
            if (!TextUtils.isEmpty(detailBean.itemAmt) && TextUtils.isDigitsOnly(detailBean.itemAmt)) {
                String amount = Utils.formatAmount("##,##0.00", detailBean.itemAmt);
                mTvProjectMoney.setText(amount);
            }
            if (!TextUtils.isEmpty(detailBean.residAmt) && TextUtils.isDigitsOnly(detailBean.residAmt)) {
                String amount = Utils.formatAmount("##,##0.00", detailBean.residAmt);
                mTvBalance.setText(amount);
                // A residual of 0 overrides the status branch above: the button reads sold out and
                // is disabled even when the product is on sale.
                if (Long.parseLong(detailBean.residAmt) <= 0 ) {
                    mBtnBuy.setText("已卖光");
                    builder = "已卖光";
                    mBtnBuy.setEnabled(false);
                }
            }

            if (!TextUtils.isEmpty(detailBean.startAmt) && TextUtils.isDigitsOnly(detailBean.startAmt)) {
                // getAmountAndUnitZero returns an amount part and a unit part, which are joined
                // and followed by the start-amount suffix.
                String[] amounts = Utils.getAmountAndUnitZero(Long.valueOf(detailBean.startAmt));
                mTvStartMoney.setText(amounts[0] + amounts[1] + "起投");
            }
            mTvPayMode.setText(detailBean.paymentMode);
            mTvIncomeDayDes.setText(detailBean.beginDate);
            mTvServiceRate.setText(detailBean.servRate);
            // With a discounted fee, the original fee is struck through and grayed and the
            // discount row is shown; the label inside that row is hidden when servRateLabel is
            // empty.
            if (!TextUtils.isEmpty(detailBean.servRateDiscouted)) {
                mRlServiceRateDiscountParent.setVisibility(View.VISIBLE);
                mTvServiceRateDiscountLabel.setVisibility(TextUtils.isEmpty(detailBean.servRateLabel) ? View.GONE : View.VISIBLE);
                mTvServiceRateDiscountLabel.setText(detailBean.servRateLabel);
                mTvServiceRateDiscount.setText(detailBean.servRateDiscouted);
                mTvServiceRate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvServiceRate.setTextColor(mServiceRateGrayColor);
            } else {
                mRlServiceRateDiscountParent.setVisibility(View.GONE);
                // setFlags replaces every paint flag, so this also removes a strike-through left
                // by an earlier discounted load.
                mTvServiceRate.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                mTvServiceRate.setTextColor(mServiceRateColor);
            }
            // Introductions are rebuilt, then the progress animation starts if the bar has already
            // reported that it is ready.
            showProductIntroduces(detailBean.productIntroduces);
            startProgressIfReady();
            AnalyticsUtils.setPageVariable2(WealthP2pDetailActivity.this,
                    "andrV3_3_p2p_productStatus", builder);
        }
    }

    private void resetDetailState() {
        // Messages 1 and 2 are PROGRESS_UPDATE and PREHEAT_REFRESH; removing them stops an old
        // animation or countdown from running next to the new one.
        remainTime = 0;
        mBtnBuy.setVisibility(View.VISIBLE);
        mBtnBuy.setEnabled(false);
        mLinearLayout.setVisibility(View.GONE);
        progress = 0;
        targetProgress = 0;
        dataLoaded = false;
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }

    @Override
    public void onError(int type, String error) {
        // Shows the shared error view and zeroes the bar; onErrorRetry reloads the same productId.
        showDefaultError();
        mArrowProgressBar.setProgress(0);
        hideLoading2();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent receives every click before it is dispatched by view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_wealth_p2p_details_buy:
                onBuyClick(productBean);
                AnalyticsUtils.trackEvent("android_p2p_apply_click");
                break;
            case R.id.tv_wealth_p2p_detail_service_charge_name_icon:
                if (productBean != null) {
                    // The fee-info popup opens only after a bean has loaded; before that the tap
                    // does nothing.
                    showServiceRateInfo(productBean.servRateInfo);
                }
                break;
            case R.id.iv_wealth_p2p_details_back:
                finish();
                break;

        }
    }

    /**
     * Empty or null HTML shows nothing. Otherwise it builds a full-screen popup whose WebView
     * renders the HTML from loadData with JavaScript off, no cache and no zoom, shows it at the
     * bottom over mBtnBuy, and closes it from the close icon.
     */
    private void showServiceRateInfo(String html) {
        if (!TextUtils.isEmpty(html)) {
            final PopupWindow window = new PopupWindow(this);
            View contentView = getLayoutInflater().inflate(R.layout.layout_p2p_detail_popup_window, null);

            WebView webView = (WebView) contentView.findViewById(R.id.tv_p2p_detail_popup_window_msg);
            //如果不设置WebViewClient，请求会跳转系统浏览器
            webView.setBackgroundColor(0);
            // Background colour 0 is fully transparent, and the alpha is then set on the WebView's
            // background drawable.
            webView.getBackground().setAlpha(80);
            WebChromeClient webChromeClient=new WebChromeClient();
            if(!(webView instanceof  WebView)){
                webView.setWebChromeClient(webChromeClient);
            }else{
                VdsAgent.setWebChromeClient((WebView) webView,webChromeClient);
            }
            // Returning true keeps navigation inside this WebView: the tapped URL is loaded here
            // through VdsAgent.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if(!(view instanceof  WebView)){
                        view.loadUrl(url);
                    }else{
                        VdsAgent.loadUrl((WebView) view, url);
                    }
                    return true;
                }
            });
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportZoom(false);
            webSettings.setJavaScriptEnabled(false);
            // setSavePassword is only called on API 17 and below.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webSettings.setSavePassword(false);
            }
            //加载需要显示的网页
            webView.loadData(html, "text/html; charset=UTF-8", null);
            ImageView closeView = (ImageView) contentView.findViewById(R.id.iv_p2p_detail_popup_window_close);
            window.setContentView(contentView);
            // Being focusable lets the popup take key input such as back while it is shown.
            window.setFocusable(true);
            window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            window.setAnimationStyle(R.style.popwindow_anim);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // With clipping off, the match-parent window may extend past the screen's normal
            // bounds.
            window.setClippingEnabled(false);
            if(!(window instanceof PopupWindow)){
                window.showAtLocation(mBtnBuy, Gravity.BOTTOM, 0, 0);
            }else{
                VdsAgent.showAtLocation((PopupWindow) window, mBtnBuy, Gravity.BOTTOM, 0, 0);
            }
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    window.dismiss();
                }
            });

        }
    }

    /**
     * A null bean means the detail has not loaded yet, and the tap is ignored. isAccept must be
     * exactly "1"; any other value, including null, shows the agreement dialog first.
     */
    private void onBuyClick(P2pDetailBean detailBean) {
        if (detailBean != null) {
            if (!UserModel.isLoggedIn()) { //未登陆，去登录
                Intent intent = new Intent(this, LoginActivity.class);
                // Starting login is wrapped in a try block, and any exception is only printed.
                try {
                	if(!(this instanceof Context)){
                        startActivity(intent);
                    }else{
                        VdsAgent.startActivity((Context) this,intent);
                    } 
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!"1".equals(detailBean.isAccept)) { //未同意协议
                showAgreementDialog(detailBean);
            } else {
                checkBankCardBinding(detailBean);
            }

        }
    }

    /**
     * Passes the three tip texts to UserModel.checkDepositWithTip. In the callback, a non-empty
     * error is shown as a toast; success goes on to the risk step. It returns false only for no
     * error with success false, and true in every other case.
     */
    private void checkBankCardBinding(final P2pDetailBean detailBean) {
        UserModel.checkDepositWithTip(this, "p2p", "星河平台已接入厦门银行资金存管系统，充值、投资、提现等资金操作均需先开通厦门银行个人存管账户。",
                "p2p", "您尚未关联网贷账户，需要关联网贷账户后，才能购买网贷产品。",
                "您尚未绑定银行卡，\n因此无法投资该产品。",
                new UserModel.ResultCallback() {
                    @Override
                    public boolean onResult(String error, boolean success) {
                        if (TextUtils.isEmpty(error)) {
                            if (success) {
                                // riskCode must be exactly "0" to go straight to investing; any
                                // other value, null included, shows the risk-test dialog.
                                if (!"0".equals(detailBean.riskCode)) {
                                    showRiskTestDialog(detailBean);
                                } else {
                                    openInvestPage(detailBean);
                                }
                            } else {
                                return false;
                            }
                        } else {
                            showToast(error);
                        }
                        return true;
                    }
                });
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. Its positive button submits the
     * agreement under a loading indicator and, on success, continues to the bank-card check with
     * the same bean, without re-reading isAccept.
     */
    private void showAgreementDialog(final P2pDetailBean detailBean) {
        if (detailBean != null) {
            agreementDialog = new HfaxDialog(this);
            agreementDialog.setNegativeButton("取消", null);
            agreementDialog.setPositiveButton("同意协议", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    showLoading();
                    new AgreementModel().submitAgreement(WealthP2pDetailActivity.this, new ResponseCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            hideLoading2();
                            checkBankCardBinding(detailBean);
                        }

                        @Override
                        public void onError(int type, String error) {
                            hideLoading2();
                            showToast(error);
                        }
                    });
                }
            });
            agreementDialog.setMessage(createAgreementText());
            agreementDialog.setCancelable(false);
            if(!(agreementDialog instanceof Dialog)){
                agreementDialog.show();
            }else{
                VdsAgent.showDialog((Dialog)agreementDialog);
            }
            
        }
    }

    @NonNull
    private SpannableString createAgreementText() {
        String p2pAgreement = getString(R.string.p2p_agreement);
        String tips = "在购买网贷产品前，需要您仔细阅读并同意";
        SpannableString spannableString = new SpannableString(tips + p2pAgreement + "。");
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4285f4"));
                ds.setUnderlineText(false);
            }

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                H5Activity.start(WealthP2pDetailActivity.this, UrlHelper.buildH5Url("p2p.html#/yangguangprotol"));
            }
        }, tips.length(), tips.length() + p2pAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The message comes from riskMsg. The positive button opens the risk-test page after replacing
     * the org key placeholder with the P2P-detail org value.
     */
    private void showRiskTestDialog(final P2pDetailBean detailBean) {
        if (detailBean != null) {
            riskDialog = new HfaxDialog(this);
            riskDialog.setMessage(detailBean.riskMsg);
            riskDialog.setNegativeButton("取消", null);
            riskDialog.setPositiveButton("测评", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    H5Activity.start(WealthP2pDetailActivity.this,
                            UrlHelper.buildH5Url("risktest.html#/:org").replace(RiskTestManager.INSTANCE.orgKey, RiskTestManager.P2P_DETAIL.getOrg()));
                }
            });
            if(!(riskDialog instanceof Dialog)){
                riskDialog.show();
            }else{
                VdsAgent.showDialog((Dialog)riskDialog);
            }
            
        }
    }

    private void openInvestPage(P2pDetailBean detailBean) {
        if (detailBean != null) {
            // Both placeholders are filled from the bean, e.g. type T and id 7 give
            // "invest.html#/p2p/T/7" inside the built H5 URL.
            H5Activity.start(this, UrlHelper.buildH5Url("invest.html#/p2p/:productType/:productId")
                    .replace(":productType", detailBean.prdType).replace(":productId", detailBean.prdId));
        }
    }

    /**
     * Sorts introductions by the exact group strings "1", "2" and "3"; null items and other groups
     * are dropped. Each container is hidden when its group is empty, and group 1 uses its own item
     * layout. A null or empty list leaves the containers exactly as they were.
     */
    private void showProductIntroduces(List<ProductIntroduceBean> introduces) {
        group1Introduces.clear();
        group2Introduces.clear();
        group3Introduces.clear();
        if (introduces != null && introduces.size() > 0) {
            for (ProductIntroduceBean introduce : introduces) {
                if (introduce != null) {
                    if ("1".equals(introduce.group)) {
                        group1Introduces.add(introduce);
                    } else if ("2".equals(introduce.group)) {
                        group2Introduces.add(introduce);
                    } else if ("3".equals(introduce.group)) {
                        group3Introduces.add(introduce);
                    }
                }
            }
            mLlIntroduce1.setVisibility(group1Introduces.isEmpty() ? View.GONE : View.VISIBLE);
            mLlIntroduce2.setVisibility(group2Introduces.isEmpty() ? View.GONE : View.VISIBLE);
            mLlIntroduce3.setVisibility(group3Introduces.isEmpty() ? View.GONE : View.VISIBLE);
            ProductIntroduceBean.IntroduceViewBinder.addIntroduceViews(group1Introduces, mLlIntroduce1, R.layout.wealth_detail_list_item2, false);
            ProductIntroduceBean.IntroduceViewBinder.addIntroduceViews(group2Introduces, mLlIntroduce2);
            ProductIntroduceBean.IntroduceViewBinder.addIntroduceViews(group3Introduces, mLlIntroduce3);
        }
    }

    private void startProgressIfReady() {
        // Both events must have happened, and the handler must still exist, i.e. the activity is
        // not destroyed.
        if (progressComplete && dataLoaded && handler != null) {
            handler.sendEmptyMessage(DetailHandler.PROGRESS_UPDATE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the detail is reloaded when the user comes back from login, the
        // agreement or the invest page.
        if (presenter != null) {
            showLoading();
            presenter.loadDetail(this, productId);
        }
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        if (presenter != null) {
            showLoading();
            presenter.loadDetail(this, productId);
        }
    }

    /**
     * The given id is stored under the same "productId" extra that initView reads.
     */
    public static void launch(Context context, String labId) {
        Intent intent = new Intent(context, WealthP2pDetailActivity.class);
        intent.putExtra("productId", labId);
        if(!(context instanceof Context)){
            context.startActivity(intent);
        }else{
            VdsAgent.startActivity((Context) context,intent);
        }
    }

    /**
     * Holds the activity only weakly; once getReferent returns null, messages are ignored.
     */
    private static class DetailHandler extends WeakHandler<WealthP2pDetailActivity> {

        private static final int PROGRESS_UPDATE = 1;
        private static final int PREHEAT_REFRESH = 2;


        DetailHandler(WealthP2pDetailActivity motherFragmentActivity) {
            super(motherFragmentActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            WealthP2pDetailActivity activity = getReferent();
            if (activity != null) {
                switch (msg.what) {
                    // Steps one percent every 5 ms, so a full 0..100 run takes about 100 ticks,
                    // roughly half a second plus dispatch time. When done, the text shows the
                    // exact target formatted "##0.##", e.g. 100.0 becomes "100".
                    case PROGRESS_UPDATE:
                        activity.mArrowProgressBar.setProgress(activity.progress);
                        if (activity.progress >= activity.targetProgress || activity.progress >= 100) {
                            removeMessages(PROGRESS_UPDATE);
                            activity.mArrowProgressBar.setText(new DecimalFormat("##0.##").format(activity.targetProgress));
                        } else {
                            activity.progress++;
                            sendEmptyMessageDelayed(PROGRESS_UPDATE, 5);
                        }
                        break;
                    case PREHEAT_REFRESH:
                        // Shows the time before decrementing, so 2000 displays 2000, then 1000,
                        // then 0, and on that last tick reloads the detail, which resets state and
                        // refreshes the status.
                        activity.mTime.setText(String.format("剩余时间：%s",WealthFormatter.formatDuration(activity.remainTime)));
                        if (activity.remainTime <= 0) {
                            removeMessages(PREHEAT_REFRESH);
                            if (activity.presenter != null) {
                                activity.showLoading();
                                activity.presenter.loadDetail(activity, activity.productId);
                            }
                        }else {
                            activity.remainTime = (activity.remainTime - 1000);
                            sendEmptyMessageDelayed(PREHEAT_REFRESH, 1000);
                        }
                        break;
                }
            }
        }
    }

}
