/*
 * Shows one product's detail page. onStart and onErrorRetry ask the presenter to load the record
 * for the productId from the launch extras, and the presenter answers through onDemandDetailLoaded
 * or onDemandDetailError. A successful load resets the screen, then fills the texts, timeline and
 * introduce rows, and rebuilds the earnings line chart, whose x labels come from the shared dates
 * list. Every click arrives at onClick: back closes the page, buy runs a login and deposit check
 * before opening a confirm screen with request code 2, and introduce rows open a login or H5 page
 * chosen by their URL tag.
 */
package com.ixremex.app.wealth.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.wealth.contract.DemandDetailContract;
import com.ixremex.app.wealth.model.bean.DemandDetailBean;
import com.ixremex.app.wealth.model.bean.DemandEarningsDataBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.model.bean.TextHolder;
import com.ixremex.app.wealth.presenter.DemandDetailPresenterImpl;
import com.ixremex.app.wealth.widget.TimeLineView;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.app.widget.LineChartView;
import com.ixremex.lib.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for back, buy and each introduce row, as the view the presenter
 * reports to, and as the scroll listener that fades the title bar.
 */
@Deprecated
public class WealthDemandDetailActivity
        extends
        LoadingBaseActivity
        implements
        View.OnClickListener,
        DemandDetailContract.DemandDetailView,
        HfaxScrollView.OnScrollChangedListener {

    /**
     * Title bar whose background alpha follows the scroll offset in onScrollChanged; onLoadState
     * adds the status bar height to its top padding and to mTopLayout's.
     */
    @BindView(R.id.rl_wealth_demand_details_title_parent) RelativeLayout mTitleLayout;
    @BindView(R.id.rl_wealth_demand_details_top_layout) RelativeLayout mTopLayout;
    @BindView(R.id.sv_wealth_demand_details) HfaxScrollView mScrollView;
    @BindView(R.id.iv_wealth_demand_details_back) ImageView mIvBack;
    @BindView(R.id.tv_wealth_demand_details_title) TextView mTvTitle;
    @BindView(R.id.tv_wealth_demand_details_rate) TextView mTvRate;
    @BindView(R.id.tv_wealth_demand_details_rate_add) TextView mTvRateAdd;
    @BindView(R.id.tv_wealth_demand_detail_start_money) TextView mTvStartMoney;
    @BindView(R.id.tv_wealth_demand_detail_start_money_desc) TextView mTvStartMoneyDesc;
    @BindView(R.id.tv_wealth_demand_detail_balance) TextView mTvBalance;
    @BindView(R.id.tv_wealth_demand_details_rate_percent) TextView mTvRatePercent;
    @BindView(R.id.ll_wealth_demand_svLinearLayout) LinearLayout mLlSvLinearLayout;
    @BindView(R.id.btn_wealth_demand_details_buy) Button mBtnBuy;
    @BindView(R.id.tv_wealth_demand_details_notice_switcher) TextView mNoticeSwitcher;
    @BindView(R.id.tvl_wealth_demand_detail_time_line) TimeLineView mTimeLineView;
    @BindView(R.id.tv_wealth_demand_detail_first_invest) TextView mTvFirstInvest;
    @BindView(R.id.line_wealth_demand_detail_1) View mLineView;
    @BindView(R.id.ll_wealth_demand_detail_introduce) LinearLayout mLlIntroduce;
    @BindView(R.id.lcv_wealth_demand_detail_table) LineChartView mLineChartView;
    @BindView(R.id.ll_chart_layout) LinearLayout mLineChartLayout;

    /**
     * Read from the launch extras in initView and sent with every load request; stays null when
     * the intent has no extras.
     */
    private String productId;
    private String bourse;
    private DemandDetailContract.DemandDetailPresenter presenter;
    /**
     * Last bean delivered by onDemandDetailLoaded; the buy flow reads its bourse and prdId and
     * opens nothing while it is still null.
     */
    private DemandDetailBean detailBean;
    /**
     * The button's label as inflated, captured before any load changes it, so each load can
     * restore it after an unavailable product swapped it.
     */
    private CharSequence buyText;
    /**
     * X-axis labels: the value at index i belongs to the chart entry with x = i. The axis
     * formatter reads this list at draw time, so it must stay in step with the data set last given
     * to the chart.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * Copy of the last non-empty introduce list, used by onIntroduceClicked to match a tapped
     * row's URL tag back to its isLogin flag.
     */
    private ArrayList<ProductIntroduceBean> introduces = new ArrayList<>();
    /**
     * Left-axis label format with thousands grouping and one or two decimals: 0 gives "0.0", 1.25
     * gives "1.25", 1234.5 gives "1,234.5".
     */
    DecimalFormat decimalFormat = new DecimalFormat("##,##0.0#");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_demand_details;
    }

    @Override
    public void initView() {
        // The presenter and buyText are set whether or not extras exist, so onStart can always
        // load; the chart is configured only when extras are present.
        Bundle bundle = getIntent().getExtras();
        presenter = new DemandDetailPresenterImpl(this);
        buyText = mBtnBuy.getText();
        if (bundle != null) {
            productId = bundle.getString("productId");
            bourse = bundle.getString("bourse");
            setupLineChart();
        }
    }

    /**
     * Sets the fixed chart styling once: no legend, right axis, description or touch, and a left
     * axis starting at 0 with labels at least 0.2 apart, formatted by decimalFormat. The top of
     * that axis is set per data set in setupEarningsChart.
     */
    private void setupLineChart() {
        mLineChartView.setHardwareAccelerationEnabled(false);
        Legend legend = mLineChartView.getLegend();
        legend.setEnabled(false);
        YAxis rightAxis = mLineChartView.getAxisRight();
        rightAxis.setEnabled(false);
        Description description = mLineChartView.getDescription();
        description.setEnabled(false);
        mLineChartView.setBorderColor(Color.BLUE);
        mLineChartView.setTouchEnabled(false);
        mLineChartView.setLogEnabled(false);
        mLineChartView.setNoDataText("暂无数据");
        mLineChartView.setNoDataTextColor(Color.GRAY);
        mLineChartView.getAxisLeft().setGranularity(0.2f);
        mLineChartView.getAxisLeft().setAxisMinimum(0f);
        mLineChartView.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return decimalFormat.format(value);
            }
        });
    }

    @Override
    public void initData() {
        // The scroll listener drives the title fade. Back and buy get the click listener here,
        // while introduce rows get it when addIntroduceViews builds them.
        mScrollView.setOnScallChangedListener(this);
        mIvBack.setOnClickListener(this);
        mBtnBuy.setOnClickListener(this);
    }

    @Override
    protected void onLoadState(int statusHeight) {
        // Adds the status bar height onto the current top padding of both header layouts rather
        // than setting it; a height of 0 leaves them untouched.
        if (statusHeight != 0) {
            mTitleLayout.setPadding(
                    mTitleLayout.getPaddingLeft(),
                    mTitleLayout.getPaddingTop() + statusHeight,
                    mTitleLayout.getPaddingRight(),
                    mTitleLayout.getPaddingBottom());
            mTopLayout.setPadding(
                    mTopLayout.getPaddingLeft(),
                    mTopLayout.getPaddingTop() + statusHeight,
                    mTopLayout.getPaddingRight(),
                    mTopLayout.getPaddingBottom());
        }
    }

    @Override
    public void onScrollChanged(View who, int l, int t, int oldl, int oldt) {
        // Clamps the vertical offset to a 0–255 alpha: t = 100 gives alpha 100, t = 400 or -400
        // gives 255, and t = 0 gives a fully transparent bar.
        int m = Math.abs(t);
        if (m > 255) m = 255;
        if (m < 1) m = 0;
        mTitleLayout.setBackgroundColor(Color.argb(m, 250, 86, 68));
    }

    @Override
    public void onDemandDetailLoaded(DemandDetailBean bean) {
        // Loading is hidden even for a null bean, in which case nothing else on screen changes.
        hideLoading2();
        if (bean != null) {
            showContent();
            // Each load first resets what an earlier load may have changed (notice, button enabled
            // flag and label, first-invest text, divider), because onStart reloads every time the
            // page becomes visible.
            mNoticeSwitcher.setVisibility(View.GONE);
            mBtnBuy.setEnabled(false);
            mBtnBuy.setText(buyText);
            mTvFirstInvest.setVisibility(View.GONE);
            mLineView.setVisibility(View.VISIBLE);
            detailBean = bean;
            // Only invabl equal to "1" enables buying. Any other value, null included, keeps the
            // button disabled, swaps its label and shows remark in the notice view when remark is
            // non-empty.
            if ("1".equals(bean.invabl)) {
                mBtnBuy.setEnabled(true);
            } else {
                mBtnBuy.setText("不可转入");
                if (!TextUtils.isEmpty(bean.remark)) {
                    mNoticeSwitcher.setVisibility(View.VISIBLE);
                    mNoticeSwitcher.setSelected(true);
                    mNoticeSwitcher.setText(bean.remark);
                }
            }
            mTvTitle.setText(bean.prdName);
            mTvRate.setText(bean.sevnrt);
            // Only an all-digit start amount is formatted; a value such as "100.5" fails
            // isDigitsOnly and leaves the view showing whatever it held before.
            if (!TextUtils.isEmpty(bean.startAmt) && TextUtils.isDigitsOnly(bean.startAmt)) {
                String startAmt = Utils.formatAmount("##,##0.00", bean.startAmt);
                mTvStartMoney.setText(startAmt);
            }
            // When all three conditions hold, the first-invest line takes the divider's place; the
            // reset at the top of this method undoes that on the next load.
            if ("700102".equals(detailBean.bourse)//第一次投资
                    && "false".equals(detailBean.isAgain)
                    && !TextUtils.isEmpty(bean.stnamt) && TextUtils.isDigitsOnly(bean.stnamt)) {

                mTvFirstInvest.setVisibility(View.VISIBLE);
                mLineView.setVisibility(View.GONE);
                mTvFirstInvest.setText("首投金额：" + Utils.formatAmount(bean.stnamt) + "元");
            }
            mTvBalance.setText(bean.fundlc);
            mTimeLineView.setTimeLineBeans(bean.timeLines);
            // The list is copied into introduces for click lookup before the rows are rebuilt; a
            // null or empty list leaves both the old field contents and the old rows in place.
            if (bean.productIntrduces != null && bean.productIntrduces.size() > 0) {
                introduces.clear();
                introduces.addAll(bean.productIntrduces);
                addIntroduceViews(bean.productIntrduces);
            }
            // Runs on every successful load, so the chart is rebuilt or hidden to match the new
            // bean.
            setupEarningsChart(bean.earningsDataBeens);
        }
    }

    @Override
    public void onDemandDetailError(int code, String error) {
        // The code and message are not shown; only the default error view appears.
        showDefaultError();
        hideLoading2();
    }

    private void setupEarningsChart(List<DemandEarningsDataBean> earningsData) {
        // The two-record minimum counts raw records, before the dot filter below drops any.
        if (earningsData != null && earningsData.size() > 1) {
            mLineChartLayout.setVisibility(View.VISIBLE);
            List<Entry> entries = new ArrayList<>();
            int j = 0;
            // Cleared along with building the new entries so label indexes line up with x values
            // counted from 0.
            dates.clear();
            for (DemandEarningsDataBean earningsDataBean : earningsData) {
                // Only values containing "." become points. X is the point's position among the
                // kept records, so it matches its index in dates.
                if (!TextUtils.isEmpty(earningsDataBean.earnings) && earningsDataBean.earnings.contains(".")) {
                    // For earnings "0.5", "3", "0.7" the points are (0, 0.5) and (1, 0.7), paired
                    // with the dates of the first and third records.
                    entries.add(new Entry(j, Float.parseFloat(earningsDataBean.earnings)));
                    dates.add(earningsDataBean.date);
                    j++;
                }
            }

            // The label is null; the legend that would show it is disabled in setupLineChart.
            LineDataSet dataSet = new LineDataSet(entries, null);
            dataSet.setColor(Color.parseColor("#ff4f01"));

            dataSet.setDrawCircleHole(false);
            dataSet.setCircleColor(Color.parseColor("#ff4f01"));
            dataSet.setCircleRadius(3f);
            dataSet.setDrawFilled(true);
            dataSet.setDrawValues(false);
            // The area under the line is filled with a top-to-bottom gradient between two
            // translucent colours, drawn because setDrawFilled is on.
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor("#50f6404c"), Color.parseColor("#50ffcbc1")});
            dataSet.setFillDrawable(gradientDrawable);

            LineData lineData = new LineData(dataSet);
            mLineChartView.setData(lineData);

            final YAxis axisLeft = mLineChartView.getAxisLeft();
            // getYMax is read after setData, so it reflects the new points. The axis top gets 0.2
            // of headroom: a peak of 2.35 gives a maximum of 2.55, one granularity step above it.
            float yMax = mLineChartView.getYMax();
            axisLeft.setAxisMaximum(yMax + 0.2f);

            XAxis xAxis = mLineChartView.getXAxis();
            xAxis.setGranularity(1f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The cast truncates the axis value to an index into dates, matching the x values
            // assigned to the entries above.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return dates.get((int) value);
                }
            });
            // Animates X over 800 ms and Y over 1600 ms.
            mLineChartView.animateXY(800, 1600);
        } else {
            // With too little data the chart block is hidden and any earlier data cleared, so a
            // reload cannot leave an old chart showing.
            mLineChartLayout.setVisibility(View.GONE);
            if (mLineChartView.getData() != null) {
                mLineChartView.clearValues();
            }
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
    @Instrumented
    public void onClick(View v) {
        // VdsAgent sees every click first. The switch then handles back and buy, and every click,
        // whatever its id, also goes to onIntroduceClicked, which acts only when the view's tag
        // matches an introduce URL.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_wealth_demand_details_back:
                finish();
                break;
            case R.id.btn_wealth_demand_details_buy:
                onBuyClick();
                break;
        }
        onIntroduceClicked(v);
    }

    /**
     * Logged-out users are sent to LoginActivity with no further check. Logged-in users first pass
     * UserModel.checkDepositSimple; its callback picks the confirm screen from detailBean.bourse,
     * and both screens receive prdId and bourse under request code 2, which onActivityResult
     * watches.
     */
    private void onBuyClick() {
        if (UserModel.isLoggedIn()) {
            showLoading();
            // A non-empty error is toasted and returns true. With no error, bool true returns true
            // whether or not a screen opened (a null detailBean or an unlisted bourse opens none),
            // and bool false returns false; the boolean goes back to UserModel.
            UserModel.checkDepositSimple(this, "", new UserModel.ResultCallback() {
                @Override
                public boolean onResult(String error, boolean bool) {
                    hideLoading2();
                    if (TextUtils.isEmpty(error)) {
                        if (bool) {
                            if (detailBean != null) {
                                if ("700101".equals(detailBean.bourse)) {
                                    Intent intent = new Intent(WealthDemandDetailActivity.this,
                                            WealthDemandConfirmIncomeRenActivity.class);
                                    intent.putExtra("productId", detailBean.prdId);
                                    intent.putExtra("bourse", detailBean.bourse);
                                    startActivityForResult(intent, 2);
                                } else if ("700102".equals(detailBean.bourse)) {
                                    Intent intent = new Intent(WealthDemandDetailActivity.this,
                                            WealthDemandConfirmIncomeWinkingActivity.class);
                                    intent.putExtra("productId", detailBean.prdId);
                                    intent.putExtra("bourse", detailBean.bourse);
                                    startActivityForResult(intent, 2);
                                }
                            }
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        showToast(error);
                        return true;
                    }
                }
            });
        } else {
            // A failure to start the login screen is caught and printed, so the click ends without
            // a crash.
            Intent intent = new Intent(this, LoginActivity.class);
            try {
                VdsAgent.startActivity(this, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the introduce rows from scratch: each row shows the item's name, carries its URL as
     * tag and uses this activity as click listener, so a tap reaches onClick and then
     * onIntroduceClicked.
     */
    private void addIntroduceViews(List<ProductIntroduceBean> introduces) {
        if (introduces != null && introduces.size() > 0) {
            mLlIntroduce.removeAllViews();
            for (int i = 0, count = introduces.size(); i < count; i++) {
                String url = introduces.get(i).url;
                // Inflated with the container as parent for layout params but not attached, then
                // added explicitly below.
                View introduceItemView = LayoutInflater.from(this).inflate(R.layout.wealth_detail_list_item,
                        mLlIntroduce, false);
                TextView name = (TextView) introduceItemView.findViewById(R.id.tv_introduce_name);
                name.setText(introduces.get(i).name);
                introduceItemView.setTag(url);
                introduceItemView.setOnClickListener(this);
                mLlIntroduce.addView(introduceItemView);
            }
        }
    }

    /**
     * Resolves a tapped view to the first introduce whose URL equals its tag, so duplicate URLs
     * always use the first entry's isLogin flag.
     */
    private void onIntroduceClicked(View view) {
        String tag = ((String) view.getTag());
        int size = introduces.size();
        // A null or empty tag, or an empty introduces list, ends the method here.
        if (TextUtils.isEmpty(tag) || size <= 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            String tagUrl = introduces.get(i).url;
            if (!TextUtils.isEmpty(tagUrl) && tag.equals(tagUrl)) {
                // isLogin "Y" needs a login first, so logged-out users get LoginActivity instead
                // of the page; "N" opens the page directly. Any other value, null included, opens
                // nothing but still ends the search.
                if ("Y".equals(introduces.get(i).isLogin) && !UserModel.isLoggedIn()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    VdsAgent.startActivity(this, intent);
                } else if ("Y".equals(introduces.get(i).isLogin) && UserModel.isLoggedIn()) {
                    Intent intent = new Intent(this, H5Activity.class);
                    // The H5 page gets the URL that UrlHelper.buildH5Url builds from the raw tag.
                    String url = UrlHelper.buildH5Url(tagUrl);
                    intent.putExtra("url", url);
                    VdsAgent.startActivity(this, intent);
                } else if ("N".equals(introduces.get(i).isLogin)) {
                    Intent intent = new Intent(this, H5Activity.class);
                    String url = UrlHelper.buildH5Url(tagUrl);
                    intent.putExtra("url", url);
                    VdsAgent.startActivity(this, intent);
                }
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        // Reloads on every start, not only the first, so returning from another screen refreshes
        // the detail; the reset step in onDemandDetailLoaded handles these repeats.
        super.onStart();
        if (presenter != null) {
            showLoading();
            presenter.loadDemandDetail(this, productId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSelf(TextHolder holder) {
        // Any TextHolder event reaches here on the main thread; only the text "finish_activity"
        // closes the page.
        if ("finish_activity".equals(holder.getText())) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the request used for both confirm screens in onBuyClick; an OK result from
        // either one closes this page as well.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // Same load path as onStart, reusing the productId from the extras.
        if (presenter != null) {
            showLoading();
            presenter.loadDemandDetail(this, productId);
        }
    }
}
