/*
 * Shows the holdings screen for one demand product. It covers the balance, yesterday's and total
 * income, buy and sell buttons, a time line, introduction links and an earnings line chart. The
 * presenter is created in initView, and onStart (and onErrorRetry) ask it to load the product by
 * productId. The result arrives in onDemandDetailLoaded, which resets the views, fills them and
 * stores the bean in demandDetail; later clicks read prdId from that bean. Clicks go through one
 * listener that first handles the fixed buttons and then looks up introduction rows by the URL
 * held in their tag.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.ixremex.app.common.view.SimpleActivty;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.user.widget.TimeLineProgress;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.contract.DemandDetailContract;
import com.ixremex.app.wealth.model.bean.DemandDetailBean;
import com.ixremex.app.wealth.model.bean.DemandEarningsDataBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.presenter.DemandDetailPresenterImpl;
import com.ixremex.app.wealth.view.WealthDemandConfirmIncomeRenActivity;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.app.widget.LineChartView;
import com.ixremex.lib.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyDemandDetailActivity extends LoadingBaseActivity implements View.OnClickListener
        , DemandDetailContract.DemandDetailView, HfaxScrollView.OnScrollChangedListener {
    @BindView(R.id.rl_my_demand_details_title_parent)
    RelativeLayout mTitleLayout;
    @BindView(R.id.rl_my_demand_details_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.sv_my_demand_details)
    HfaxScrollView mScrollView;
    @BindView(R.id.iv_my_demand_details_back)
    ImageView mIvBack;
    @BindView(R.id.tv_my_demand_details_title)
    TextView mTvTitle;
    @BindView(R.id.iv_my_demand_details_record)
    ImageView mIvRecord;
    //上半部分
    @BindView(R.id.tv_my_demand_details_assets)
    TextView mTvAssets;
    @BindView(R.id.tv_my_demand_detail_yesterday_income)
    TextView mTvYesterdayIncome;
    @BindView(R.id.tv_my_demand_detail_sum_income)
    TextView mTvSumIncome;
    @BindView(R.id.btn_my_demand_details_sell)
    Button mBtnSell;
    @BindView(R.id.btn_my_demand_details_buy)
    Button mBtnBuy;
    @BindView(R.id.tv_my_demand_details_notice_switcher)
    TextView mNoticeSwitcher;
    //产品详情timeline
    @BindView(R.id.tvl_my_demand_detail_time_line)
    TimeLineProgress mTimeLineView;
    @BindView(R.id.line_my_demand_detail_1)
    View mLineView;
    @BindView(R.id.ll_my_demand_detail_introduce)
    LinearLayout mLlIntroduce;
    @BindView(R.id.lcv_my_demand_detail_table)
    LineChartView mLineChartView;
    @BindView(R.id.ll_my_demand_chart_layout)
    LinearLayout mLineChartLayout;
    @BindView(R.id.tv_my_demand_detail_start_money)
    TextView mTvStartMoney;
    @BindView(R.id.tv_my_demand_detail_rate)
    TextView mTvRate;
    @BindView(R.id.tv_my_demand_detail_balance)
    TextView mTvBalance;

    /**
     * Read from the "productId" extra; stays null when the intent carries no extras, and is then
     * passed as null to the presenter and the record screen.
     */
    private String productId;
    /**
     * Null until the first successful load; onDemandDetailError uses this to choose between a full
     * error page and a toast.
     */
    private DemandDetailBean demandDetail;
    private DemandDetailContract.DemandDetailPresenter presenter;
    /**
     * Shared with the x-axis formatter set in showEarningsChart: index i holds the date of the
     * chart entry at x = i.
     */
    private List<String> chartDates = new ArrayList<>();
    /**
     * Copy of the last non-empty introduction list, searched by handleIntroduceClick to find
     * whether a tapped URL needs login.
     */
    private ArrayList<ProductIntroduceBean> introduces = new ArrayList<>();
    /**
     * Axis labels get grouping and one or two decimals, e.g. 0.2 gives "0.2" and 1234.56 gives
     * "1,234.56".
     */
    DecimalFormat decimalFormat = new DecimalFormat("##,##0.0#");
    /**
     * Set on the first call to showPopupOnce, so the popup check runs at most once per activity
     * instance.
     */
    private boolean popupShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_demand_details;
    }

    /**
     * The presenter is always created, so onStart always loads; only the productId and the chart
     * setup depend on the extras.
     */
    @Override
    public void initView() {
        Bundle bundle = this.getIntent().getExtras();
        presenter = new DemandDetailPresenterImpl(this);
        if (bundle != null) {
            productId = bundle.getString("productId");
            initChart();
        }
    }

    /**
     * Static chart styling: no legend, no right axis, no description, no touch; the left axis
     * starts at 0 and shows exactly 6 labels 0.2 apart or more.
     */
    private void initChart() {
        mLineChartView.setHardwareAccelerationEnabled(false);
        mLineChartView.getLegend().setEnabled(false);
        mLineChartView.getAxisRight().setEnabled(false);
        mLineChartView.getDescription().setEnabled(false);
        mLineChartView.setBorderColor(Color.BLUE);
        mLineChartView.setTouchEnabled(false);
        mLineChartView.setLogEnabled(false);
        mLineChartView.setNoDataText("暂无数据");
        mLineChartView.setNoDataTextColor(Color.GRAY);

        YAxis leftAxis = mLineChartView.getAxisLeft();
        leftAxis.setGranularity(0.2f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return decimalFormat.format(value);
            }
        });
        leftAxis.setLabelCount(6, true);
        XAxis xAxis = mLineChartView.getXAxis();
        xAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
    }

    @Override
    public void initData() {
        mScrollView.setOnScallChangedListener(this);
        mIvBack.setOnClickListener(this);
        mIvRecord.setOnClickListener(this);
        mBtnBuy.setOnClickListener(this);
        mBtnSell.setOnClickListener(this);
    }

    /**
     * Pushes the title bar and the top block below the status bar by adding its height to their
     * current top padding; each call with a non-zero height adds it again.
     */
    @Override
    protected void onLoadState(int statusHeight) {
        if (statusHeight != 0) {
            mTitleLayout.setPadding(mTitleLayout.getPaddingLeft(), mTitleLayout.getPaddingTop() + statusHeight,
                    mTitleLayout.getPaddingRight(), mTitleLayout.getPaddingBottom());
            mTopLayout.setPadding(mTopLayout.getPaddingLeft(), mTopLayout.getPaddingTop()+statusHeight,
                    mTopLayout.getPaddingRight(), mTopLayout.getPaddingBottom());
        }
    }

    /**
     * Fades the title bar in with scrolling: the scroll offset becomes the alpha, capped at 255,
     * e.g. t = 100 gives alpha 100 and t = 400 gives a fully opaque bar.
     */
    @Override
    public void onScrollChanged(View who, int l, int t, int oldl, int oldt) {
        int scrollY = Math.abs(t);
        if (scrollY <= 255) {
            if (scrollY < 0) {
                scrollY = 0;
            }
        } else {
            scrollY = 255;
        }
        mTitleLayout.setBackgroundColor(Color.argb(scrollY, 250, 86, 68));
    }

    /**
     * Each load may follow an earlier one (onStart reloads), so resetViews runs first to hide the
     * notice and the sell button and to disable both buttons before the flags re-enable them.
     */
    @Override
    public void onDemandDetailLoaded(DemandDetailBean demandDetail) {
        hideLoading2();
        if (demandDetail != null) {
            showContent();
            resetViews();
            this.demandDetail = demandDetail;
            //赎回
            if ("1".equals(demandDetail.showOut)) {
                mBtnSell.setVisibility(View.VISIBLE);
                mBtnSell.setEnabled(true);
            } else {
                mBtnSell.setVisibility(View.GONE);
            }
            //转入
            if ("1".equals(demandDetail.invabl)) {
                mBtnBuy.setEnabled(true);
                mBtnBuy.setText("转入");
            } else {
                // When buying is closed, the remark (if any) is shown as the notice;
                // setSelected(true) is what a marquee TextView needs to scroll.
                mBtnBuy.setText("不可转入");
                if (!TextUtils.isEmpty(demandDetail.remark)) {
                    mNoticeSwitcher.setVisibility(View.VISIBLE);
                    mNoticeSwitcher.setSelected(true);
                    mNoticeSwitcher.setText(demandDetail.remark);
                }
            }

            mTvTitle.setText(demandDetail.prdName);
            //UI展示
            if (TextUtils.isEmpty(demandDetail.accbal) || !TextUtils.isDigitsOnly(demandDetail.accbal)) {
                mTvAssets.setText("0.00");
            } else {
                mTvAssets.setText(WealthFormatter.formatAmount(Long.parseLong(demandDetail.accbal)));
                // Only a digits-only balance reaches the popup check, so an empty or malformed
                // balance never triggers it.
                showPopupOnce(Double.parseDouble(demandDetail.accbal));
            }
            // The isShow flag decides whether yesterday's income is known yet; when it is not "1",
            // a placeholder text is shown instead of the amount.
            if ("1".equals(demandDetail.isShow)) {
                if (TextUtils.isEmpty(demandDetail.lsprft) || !TextUtils.isDigitsOnly(demandDetail.lsprft)) {
                    mTvYesterdayIncome.setText("0.00");
                } else {
                    mTvYesterdayIncome.setText(WealthFormatter.formatAmount(Long.parseLong(demandDetail.lsprft)));
                }
            } else {
                mTvYesterdayIncome.setText("计算中");
            }
            if (TextUtils.isEmpty(demandDetail.tolprf) || !TextUtils.isDigitsOnly(demandDetail.tolprf)) {
                mTvSumIncome.setText("0.00");
            } else {
                mTvSumIncome.setText(WealthFormatter.formatAmount(Long.parseLong(demandDetail.tolprf)));
            }
            //底部
            if (!TextUtils.isEmpty(demandDetail.startAmt) && TextUtils.isDigitsOnly(demandDetail.startAmt)) {
                String startMoney = Utils.formatAmount("##,##0.00", demandDetail.startAmt);
                mTvStartMoney.setText(startMoney);
            }
            mTvRate.setText(demandDetail.sevnrt + "%");
            mTvBalance.setText(demandDetail.fundlc);
            // 中间时间进度
            mTimeLineView.setTimelines(demandDetail.timeLines);
            // 产品介绍处理
            if (demandDetail.productIntrduces != null && demandDetail.productIntrduces.size() > 0) {
                introduces.clear();
                introduces.addAll(demandDetail.productIntrduces);
                showIntroduces(demandDetail.productIntrduces);
            }
            //展示图表
            showEarningsChart(demandDetail.earningsDataBeens);
        }
    }

    /**
     * Puts the variable parts back to their default state so flags missing from a new response do
     * not keep an earlier load's state.
     */
    private void resetViews() {
        mNoticeSwitcher.setVisibility(View.GONE);
        mLineView.setVisibility(View.VISIBLE);
        mBtnSell.setVisibility(View.GONE);
        mBtnSell.setEnabled(false);
        mBtnBuy.setEnabled(false);
    }

    /**
     * A failed first load replaces the screen with the default error view; a failed reload keeps
     * the shown data and only toasts the message.
     */
    @Override
    public void onDemandDetailError(int code, String error) {
        hideLoading2();
        if (demandDetail == null) {
            showDefaultError();
        } else {
            showToast(error);
        }
    }

    /**
     * Draws the chart only when the list has at least two items. Entries are kept only if their
     * earnings string contains a "."; pos counts the kept entries, so x values stay contiguous and
     * match chartDates indexes even when some items are skipped.
     */
    private void showEarningsChart(List<DemandEarningsDataBean> earningsDataBeen) {
        if (earningsDataBeen != null && earningsDataBeen.size() > 1) {
            mLineChartLayout.setVisibility(View.VISIBLE);
            List<Entry> values = new ArrayList<>();
            chartDates.clear();
            int pos = 0;
            for (DemandEarningsDataBean bean : earningsDataBeen) {
                if (!TextUtils.isEmpty(bean.earnings) && bean.earnings.contains(".")) {
                    values.add(new Entry(pos, Float.parseFloat(bean.earnings)));
                    chartDates.add(bean.date);
                    pos++;
                }
            }

            LineDataSet set1 = new LineDataSet(values, null);
            set1.setColor(Color.parseColor("#ff4f01"));
            set1.setDrawCircleHole(false);
            set1.setCircleColor(Color.parseColor("#ff4f01"));
            set1.setCircleRadius(3f);
            set1.setDrawFilled(true);
            set1.setDrawValues(false);
            // create a drawable and set as fill drawable
            Drawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    Color.parseColor("#50f6404c"), Color.parseColor("#50ffcbc1")});
            set1.setFillDrawable(drawable);
            LineData data = new LineData(set1);
            mLineChartView.setData(data);
            // Rounds the top of the left axis up to a whole or half unit above the data: max 2.3
            // rounds to 2, which is below, so the top is 2.5; max 2.7 rounds to 3, so the top is
            // 3; a max of 0 gives 0.5 so a flat line still has height.
            float max = mLineChartView.getYMax();
            int amount = Math.round(max);
            if (max == 0f) {
                mLineChartView.getAxisLeft().setAxisMaximum(0.5f);
            } else {
                if (amount >= max) {
                    mLineChartView.getAxisLeft().setAxisMaximum(amount);
                } else {
                    mLineChartView.getAxisLeft().setAxisMaximum(amount + 0.5f);
                }
            }
            //重置X轴
            XAxis xAxis = mLineChartView.getXAxis();
            // Granularity 1 keeps x labels on whole positions, which the formatter below casts to
            // an index into chartDates.
            xAxis.setGranularity(1.0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return chartDates.get((int) value);
                }
            });

            mLineChartView.animateXY(800, 1600);
        } else {
            // With fewer than two points the chart block is hidden, and any earlier data is
            // cleared so it cannot reappear on a later draw.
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

    /**
     * Every click, including clicks on the fixed buttons, also goes to handleIntroduceClick, which
     * acts only when the view's tag matches an introduction URL.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_my_demand_details_back:
                finish();
                break;
            case R.id.btn_my_demand_details_sell:
                goRollOut();
                break;
            case R.id.btn_my_demand_details_buy:
                goBuy();
                break;
            case R.id.iv_my_demand_details_record:
                MyCurrentRecordActivity.launch(this, productId);
                break;
        }
        handleIntroduceClick(v);
    }

    /**
     * 转出
     */
    private void goRollOut() {
        // Reads demandDetail, which is set in onDemandDetailLoaded before the sell button is made
        // visible.
        Intent intent = new Intent(this, MyCurrentRollOutActivity.class);
        intent.putExtra("prodId", demandDetail.prdId);
        VdsAgent.startActivity(this, intent);
    }

    /**
     * 转入
     */
    private void goBuy() {
        // Logged-out users are sent to login. Otherwise the deposit account is checked, and the
        // confirm screen opens only when there is no error, the user has a deposit account and
        // details are loaded. The callback returns false only when there is no error and no
        // deposit account.
        if (!UserModel.isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            try {
                VdsAgent.startActivity(this, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showLoading();
            UserModel.checkDepositSimple(this, "", new UserModel.ResultCallback() {
                @Override
                public boolean onResult(String error, boolean depositAccount) {
                    hideLoading2();
                    if (!TextUtils.isEmpty(error)) {
                        showToast(error);
                        return true;
                    }
                    if (depositAccount) {
                        if (demandDetail != null) {
                            WealthDemandConfirmIncomeRenActivity.start(
                                    MyDemandDetailActivity.this, demandDetail.prdId);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * 产品介绍
     */
    private void showIntroduces(List<ProductIntroduceBean> datas) {
        // Rebuilds the introduction rows; each row carries its URL as its tag and uses this
        // activity as its click listener, which is how handleIntroduceClick later finds it.
        if (datas != null && datas.size() > 0) {
            mLlIntroduce.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                String url = datas.get(i).url;
                View introduce = inflater.inflate(R.layout.wealth_detail_list_item, mLlIntroduce, false);
                ((TextView) introduce.findViewById(R.id.tv_introduce_name)).setText(datas.get(i).name);
                introduce.setTag(url);
                introduce.setOnClickListener(this);
                mLlIntroduce.addView(introduce);
            }
        }
    }

    /**
     * Finds the first introduction entry whose URL equals the tapped view's tag. For an entry with
     * isLogin "Y", a logged-out user goes to login and a logged-in user to the H5 page; with "N"
     * the H5 page always opens; any other value does nothing.
     */
    private void handleIntroduceClick(View v) {
        Object obj = v.getTag();
        String str = (String) obj;
        int size = introduces.size();
        if (!TextUtils.isEmpty(str) && size > 0) {
            for (int i = 0; i < size; i++) {
                String serverUrl = introduces.get(i).url;
                if (!TextUtils.isEmpty(serverUrl) && str.equals(serverUrl)) {
                    if ("Y".equals(introduces.get(i).isLogin) && !UserModel.isLoggedIn()) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        VdsAgent.startActivity(this, intent);
                    } else if ("Y".equals(introduces.get(i).isLogin) && UserModel.isLoggedIn()) {
                        Intent intent = new Intent(this, H5Activity.class);
                        intent.putExtra("url", UrlHelper.buildH5Url(str));
                        VdsAgent.startActivity(this, intent);
                    } else if ("N".equals(introduces.get(i).isLogin)) {
                        Intent intent = new Intent(this, H5Activity.class);
                        intent.putExtra("url", UrlHelper.buildH5Url(str));
                        VdsAgent.startActivity(this, intent);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Reloads on every start, so returning from the buy, sell or login screens shows fresh data.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            showLoading();
            presenter.loadDemandDetail(this, productId);
        }
    }

    /**
     * Retry from the error view repeats the same load that onStart performs.
     */
    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        if (presenter != null) {
            showLoading();
            presenter.loadDemandDetail(this, productId);
        }
    }

    /**
     * Opens the screen for the current user's changeId, or with an empty product id when there is
     * no user.
     */
    public static void start(Context context) {
        UserBean user = UserBean.getUser();
        String prodId = "";
        if (user != null) {
            prodId = user.changeId;
        }
        startWithProduct(context, prodId);
    }

    /**
     * The intent is built from the application context, so callers may pass any Context.
     */
    public static void startWithProduct(Context context, String productId) {
        Intent intent = new Intent(context.getApplicationContext(), MyDemandDetailActivity.class);
        intent.putExtra("productId", productId);
        VdsAgent.startActivity(context, intent);
    }

    /**
     * The flag is set before the balance test, so a first load with a zero balance prevents the
     * popup on later loads, even if the balance becomes positive; it opens only for a balance
     * above zero.
     */
    void showPopupOnce(Double balance) {
        if (!popupShown) {
            popupShown = true;
            if (balance > 0) {
                SimpleActivty.startWithLayout(this, R.layout.ren_check_and_return);
            }
        }
    }
}
