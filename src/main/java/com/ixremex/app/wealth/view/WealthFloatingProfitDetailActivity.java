/*
 * Shows the detail screen for one floating-profit product. initView reads productId and
 * productType from the launching Intent, and onStart and onErrorRetry ask the presenter to load
 * the detail. onFloatingProfitDetailLoaded then fills the views from the returned bean. A handler
 * that holds the activity weakly runs two main-thread message loops: what 1 steps the arrow
 * progress bar toward the loaded percentage, and what 2 counts down a presale and reloads when the
 * count reaches zero. Each load starts with resetState, which cancels both loops and clears the
 * flags so that repeated loads do not stack them. The buy button requires login and then a deposit
 * check before it opens an H5 investment page.
 */
package com.ixremex.app.wealth.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.WeakHandler;
import com.ixremex.app.wealth.contract.FloatingProfitDetailContract;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.model.bean.FloatingProfitDetailBean;
import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.presenter.FloatingProfitDetailPresenterImpl;
import com.ixremex.app.wealth.widget.DetailSpecialtyTextView;
import com.ixremex.app.wealth.widget.TimeLineView;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.ui.ArrowProgressBar;
import com.ixremex.lib.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The activity registers itself in initData as the click listener for the back and buy views and
 * as the scroll listener of mScrollView; it receives presenter results through the contract view
 * interface.
 */
public class WealthFloatingProfitDetailActivity extends LoadingBaseActivity
        implements View.OnClickListener, FloatingProfitDetailContract.FloatingProfitDetailView,
        HfaxScrollView.OnScrollChangedListener {


    /**
     * onLoadState adds to the top padding of this layout and of mTitleLayout, and onScrollChanged
     * sets the background alpha of mTitleLayout.
     */
    @BindView(R.id.rl_wealth_floating_profit_details_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.rl_wealth_floating_profit_details_title_parent)
    RelativeLayout mTitleLayout;
    @BindView(R.id.sv_wealth_floating_profit_details)
    HfaxScrollView mScrollView;


    /**
     * The handler reads this field directly, so the field must be bound before any message 1 is
     * handled.
     */
    @BindView(R.id.pb_wealth_floating_profit_detail_arrowProgressBar)
    public ArrowProgressBar mArrowProgressBar;

    @BindView(R.id.tv_wealth_floating_profit_details_rate_min)
    TextView mTvRateMin;
    @BindView(R.id.tv_wealth_floating_profit_details_rate_max)
    TextView mTvRateMax;
    @BindView(R.id.tv_floating_profit_details_rate_add)
    TextView mTvRateAdd;
    @BindView(R.id.ll_wealth_floating_profit_details_container)
    LinearLayout mLlLabeContainer;
    @BindView(R.id.tv_wealth_floating_profit_detail_day)
    TextView mTvDay;
    @BindView(R.id.tv_wealth_floating_profit_detail_balance_desc)
    TextView mTvBalanceDesc;
    @BindView(R.id.tv_wealth_floating_profit_detail_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_wealth_floating_profit_detail_start_money)
    TextView mTvStartMoney;
    @BindView(R.id.tv_wealth_floating_profit_detail_income_desc)
    TextView mTvIncomeDesc;

    @BindView(R.id.tvl_wealth_floating_profit_detail_time_line)
    TimeLineView mTvlTimeLine;
    @BindView(R.id.ll_wealth_floating_profit_detail_introduce)
    LinearLayout mLlIntroduce;
    @BindView(R.id.btn_wealth_floating_profit_details_buy)
    Button mBtnBuy;

    @BindView(R.id.iv_wealth_floating_profit_details_back)
    ImageView mIvBack;
    @BindView(R.id.tv_wealth_floating_profit_details_title)
    TextView mTvTitle;

    @BindView(R.id.ll_wealth_floating_profit_detail_table_parent)
    LinearLayout mLlTableParent;
    @BindView(R.id.iv_wealth_floating_profit_detail_table)
    ImageView mIvTable;

    /**
     * This panel holds the mTime countdown; resetState hides it and only the presale branch shows
     * it again.
     */
    @BindView(R.id.ll_wealth_floating_profit_details_ban)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_wealth_floating_profit_details_time)
    TextView mTime;

    /**
     * This stays null when the Intent has no extras; onStart, onErrorRetry and the countdown
     * reload then skip loading.
     */
    private FloatingProfitDetailContract.FloatingProfitDetailPresenter presenter;

    /**
     * progress is the whole percentage currently drawn on the bar, and speed is the target
     * percentage parsed from bean.speeds.
     */
    private int progress = 0;
    private double speed = 0.0d;

    /**
     * Both flags must be true before the animation starts. resetState clears dataLoaded but never
     * progressComplete, so after the bar's first completion callback, later loads animate as soon
     * as their data arrives.
     */
    private boolean progressComplete = false;
    private boolean dataLoaded = false;
    private ArrayList<ProductIntroduceBean> introduces = new ArrayList<>();
    private WeakHandler<WealthFloatingProfitDetailActivity> handler;
    /**
     * This is null until the first successful load, and onBuyClick reads productId from it.
     */
    private FloatingProfitDetailBean productDetail;
    private String productId;

    private String productType;
    /**
     * The countdown treats this as milliseconds: it subtracts 1000 on each tick, and ticks are
     * 1000 ms apart.
     */
    private long remainingTime = 0;

    /**
     * If getReferent returns null because the activity has been collected, delayed messages are
     * dropped without effect.
     */
    private static class ProfitHandler extends WeakHandler<WealthFloatingProfitDetailActivity> {
        ProfitHandler(WealthFloatingProfitDetailActivity referent) {
            super(referent);
        }

        @Override
        public void handleMessage(Message msg) {
            WealthFloatingProfitDetailActivity activity = getReferent();
            if (activity != null) {
                // 1 steps the progress bar animation, 2 ticks the sale countdown
                switch (msg.what) {
                    case 1:
                        activity.mArrowProgressBar.setProgress(activity.progress);
                        // Steps one percent every 5 ms until progress reaches speed or 100,
                        // so a speed of 40 takes 40 steps, about 200 ms. At the end the bar shows
                        // speed with up to two decimals: 40.0 shows "40" and 12.5 shows "12.5".
                        if (activity.progress < activity.speed && activity.progress < 100) {
                            activity.progress++;
                            sendEmptyMessageDelayed(1, 5);
                        } else {
                            removeMessages(1);
                            activity.mArrowProgressBar.setText(new DecimalFormat("##0.##").format(activity.speed));
                        }
                        break;
                    // The text is set before the zero check, so the panel shows a zero duration
                    // once and then triggers the reload. For example, a start of 3000 shows 3000,
                    // 2000, 1000 and 0 over about 3 s; the reload's resetState then cancels any
                    // leftover message 2.
                    case 2:
                        activity.mTime.setText(String.format("剩余时间：%s", WealthFormatter.formatDuration(activity.remainingTime)));
                        if (activity.remainingTime <= 0) {
                            removeMessages(2);
                            if (activity.presenter != null) {
                                activity.showLoading();
                                activity.presenter.loadFloatingProfitDetail(activity, activity.productId, activity.productType);
                            }
                        } else {
                            activity.remainingTime -= 1000;
                            sendEmptyMessageDelayed(2, 1000);
                            break;
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_floating_profit_details;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // The handler is created even without extras, so the sends and the cleanup in onDestroy
        // still have a handler to use.
        handler = new ProfitHandler(this);
        if (bundle != null) {
            productId = bundle.getString("productId");

            productType = bundle.getString("productType");
            presenter = new FloatingProfitDetailPresenterImpl(this);
            mArrowProgressBar.setShowMsgStart("已投");
            mArrowProgressBar.setShowMsgEnd("%");
        }
    }

    @Override
    public void initData() {
        mIvBack.setOnClickListener(this);
        mBtnBuy.setOnClickListener(this);
        // The bar calls this back when it is ready. Together with dataLoaded in
        // onFloatingProfitDetailLoaded, the animation waits for whichever of the two events comes
        // last.
        mArrowProgressBar.setOnProgressBarComplete(new ArrowProgressBar.OnProgressBarCompleteListener() {
            @Override
            public void onProgressBarComplete() {
                progressComplete = true;
                startProgressAnimation();
            }
        });
        mScrollView.setOnScallChangedListener(this);
    }

    @Override
    public void onScrollChanged(View v, int l, int t, int oldl, int oldt) {
        // The scroll offset t is clamped to 0..255 and used as the alpha, so the title bar turns
        // opaque over the first 255 px of scrolling; t = 100 gives alpha 100.
        int alpha = Math.abs(t);
        alpha = alpha > 255 ? 255 : alpha;
        alpha = alpha < 0 ? 0 : alpha;
        mTitleLayout.setBackgroundColor(Color.argb(alpha, 250, 86, 68));
    }

    @Override
    protected void onLoadState(int state) {
        // Each non-zero call adds state to the current top padding, so repeated calls add up.
        if (state != 0) {
            mTitleLayout.setPadding(mTitleLayout.getPaddingLeft(), mTitleLayout.getPaddingTop() + state,
                    mTitleLayout.getPaddingRight(), mTitleLayout.getPaddingBottom());
            mTopLayout.setPadding(mTopLayout.getPaddingLeft(), mTopLayout.getPaddingTop() + state,
                    mTopLayout.getPaddingRight(), mTopLayout.getPaddingBottom());
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
        hideLoading2();
        if (handler != null) {
            // This cancels both message loops. Setting handler to null afterwards makes
            // startProgressAnimation and the presale branch skip their sends.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Override
    public void onFloatingProfitDetailLoaded(FloatingProfitDetailBean bean) {
        // A null bean only hides the loading indicator and leaves the screen as it was.
        hideLoading2();
        if (bean != null) {
            showContent();
            // resetState runs before any view is filled, so each load starts from the default
            // button, panel and flag state.
            resetState();
            this.productDetail = bean;

            //购买按钮区
            if (DistWay.SELLING.equals(bean.distWay)) {
                mBtnBuy.setEnabled(true);
                mBtnBuy.setText("立即投资");
            } else if (DistWay.PRESALE.equals(bean.distWay)) {
                mLinearLayout.setVisibility(View.VISIBLE);
                // The countdown starts only when endTime is present and stTime is a positive
                // all-digit string. stTime is used directly as the remaining milliseconds.
                if (!TextUtils.isEmpty(bean.endTime) && !TextUtils.isEmpty(bean.stTime) && TextUtils.isDigitsOnly(bean.stTime) && Long.parseLong(bean.stTime) > 0) {
                    remainingTime = Long.parseLong(bean.stTime);
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                }
            } else if (DistWay.SOLD_OUT.equals(bean.distWay)) {
                mBtnBuy.setText("已卖光");
            } else if (DistWay.FAILED.equals(bean.distWay)) {
                mBtnBuy.setText("已流标");
            }

            //滚动动画完成数据
            if (!TextUtils.isEmpty(bean.speeds)) {
                speed = Double.parseDouble(bean.speeds);
            }
            // dataLoaded is set here so that the startProgressAnimation call at the end of this
            // method can start the bar.
            dataLoaded = true;

            // For "1", the bonus rate is shown only when prtere parses to a value above 0, so
            // "0.5" shows "+0.5%". If parsing fails, or the value is "0" or anything else, the
            // view stays hidden from resetState.
            if (!TextUtils.isEmpty(bean.modelflag)) {
                if ("1".equals(bean.modelflag)) {
                    if (!TextUtils.isEmpty(bean.prtere)) {
                        try {
                            if (Float.parseFloat(bean.prtere) > 0) {
                                mTvRateAdd.setVisibility(View.VISIBLE);
                                mTvRateAdd.setText("+" + bean.prtere + "%");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("0".equals(bean.modelflag)) {
                    mTvRateAdd.setVisibility(View.GONE);
                }
            }

            // With no image URL the table row stays hidden; otherwise Glide shows the placeholder
            // until the image loads.
            if (!TextUtils.isEmpty(bean.firpic)) {
                mLlTableParent.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(bean.firpic)
                        .placeholder(R.drawable.wealth_detail_table_defualt)
                        .into(mIvTable);
            } else {
                mLlTableParent.setVisibility(View.GONE);
            }


            mTvTitle.setText(bean.productName);
            mTvRateMin.setText(bean.annualRate);

            mTvRateMax.setText(bean.maxrat);


            // The label container is cleared, and filled only when at least one label has a
            // non-empty name. Unnamed labels are skipped.
            mLlLabeContainer.removeAllViews();
            // filterNamedLabels decides whether any label has a name, and the loop below adds one
            // view for each named label.
            if (bean.labels != null && bean.labels.size() > 0 && WealthFormatter.filterNamedLabels(bean.labels).size() > 0) {
                for (LabelsBean highLightBean : bean.labels) {
                    if (!TextUtils.isEmpty(highLightBean.name)) {
                        DetailSpecialtyTextView textView = new DetailSpecialtyTextView(this);
                        textView.setText(highLightBean.name);
                        mLlLabeContainer.addView(textView);
                    }
                }
            }


            mTvDay.setText(bean.deadline);
            // isDigitsOnly rejects values like "100.5" or "-5", and then the balance keeps its
            // previous text.
            if (!TextUtils.isEmpty(bean.leftInvestAmount) && TextUtils.isDigitsOnly(bean.leftInvestAmount)) {

                String money = Utils.formatAmount("##,##0.00", bean.leftInvestAmount);
                mTvBalance.setText(money);
            }
            if (!TextUtils.isEmpty(bean.begAmount) && TextUtils.isDigitsOnly(bean.begAmount)) {
                // The returned array holds the amount in element 0 and its unit in element 1, and
                // both are joined before the fixed suffix.
                String[] money = Utils.getAmountAndUnitZero(Long.parseLong(bean.begAmount));
                mTvStartMoney.setText(money[0] + money[1] + "起投");
            }
            mTvIncomeDesc.setText(bean.paymentMode);

            mTvlTimeLine.setTimeLineBeans(bean.timeLines);

            introduces.clear();
            if (bean.productIntrduces != null) {
                introduces.addAll(bean.productIntrduces);
            }
            // The introduce views are removed first, so a reload does not append a second copy of
            // the views.
            mLlIntroduce.removeAllViews();
            if (bean.productIntrduces != null && bean.productIntrduces.size() > 0) {
                ProductIntroduceBean.IntroduceViewBinder.addIntroduceViews(bean.productIntrduces, mLlIntroduce);
            }
            startProgressAnimation();
        }
    }

    /**
     * This cancels messages 1 and 2, so a reload never runs two countdowns or two progress loops
     * at the same time.
     */
    private void resetState() {
        mBtnBuy.setVisibility(View.VISIBLE);
        mBtnBuy.setEnabled(false);

        mLinearLayout.setVisibility(View.GONE);


        mTvRateAdd.setVisibility(View.GONE);

        mLlTableParent.setVisibility(View.GONE);

        dataLoaded = false;
        progress = 0;
        speed = 0.0d;
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }


    @Override
    public void onFloatingProfitDetailError(int errorcode, String mesg) {
        showDefaultError();
        // The bar is reset to 0 so that it does not keep a value from an earlier load.
        mArrowProgressBar.setProgress(0);
        hideLoading2();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_wealth_floating_profit_details_back:
                finish();
                break;
            case R.id.btn_wealth_floating_profit_details_buy:
                onBuyClick();
                break;
        }
    }

    /**
     * This is called from the bar's completion callback and at the end of each load; only the call
     * made after both flags are set starts message 1.
     */
    private void startProgressAnimation() {
        if (progressComplete && dataLoaded && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }


    /**
     * A user who is not logged in is sent to LoginActivity and nothing else happens; when the user
     * returns, onStart reloads the detail.
     */
    public void onBuyClick() {
        if (!UserModel.isLoggedIn()) {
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
            return;
        }
        showLoading();


        // The callback opens the H5 page only when there is no message and the deposit is open,
        // putting the loaded productId in place of the :productId placeholder. A message is shown
        // as a toast instead. The callback returns false only when the deposit is not open, and
        // the value goes back to UserModel.
        UserModel.checkDepositSimple(this, "", new UserModel.ResultCallback() {
            @Override
            public boolean onResult(String message, boolean isDepositOpen) {
                hideLoading2();
                boolean goNext = true;
                if (TextUtils.isEmpty(message)) {
                    if (isDepositOpen) {
                        String url = UrlHelper.buildH5Url("invest.html#/float/:productId");
                        url = url.replace(":productId", productDetail.productId);
                        H5Activity.start(WealthFloatingProfitDetailActivity.this, url);
                    } else {
                        goNext = false;
                    }
                } else {
                    showToast(message);
                }
                return goNext;
            }
        });


    }

    /**
     * The detail reloads every time the activity becomes visible, including on return from the
     * login or H5 pages.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            showLoading();
            presenter.loadFloatingProfitDetail(this, productId, productType);

        }
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        if (presenter != null) {
            showLoading();
            presenter.loadFloatingProfitDetail(this, productId, productType);
        }
    }

    /**
     * The extra keys here must match the ones read in initView.
     */
    public static void start(Context context, final String productType, final String productId) {
        Intent intent = new Intent(context, WealthFloatingProfitDetailActivity.class);
        intent.putExtra("productType", productType);
        intent.putExtra("productId", productId);
        if (context instanceof Context) {
            VdsAgent.startActivity((Context) context, intent);
        } else {
            context.startActivity(intent);
        }
    }

}
