/*
 * Shows one FOF holding and reloads it on every start. The holding name comes from the
 * "assetsName" intent extra and is sent to FofPresenter, which answers through showFof or
 * showError. showFof fills the text rows and hands the bean's list to updateChart. updateChart
 * turns each daily net worth into a chart Entry, collects the matching dates in xLabels, sizes
 * both axes and highlights the last point. xLabels and the marker view are shared by the axis
 * formatter, the marker and the tap listener set in initData, so the marker shows dates that match
 * the axis labels.
 */
package com.ixremex.app.user.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.contract.FofContract;
import com.ixremex.app.user.model.bean.MyFofBean;
import com.ixremex.app.user.model.bean.MyFofChartBean;
import com.ixremex.app.user.presenter.FofPresenter;
import com.ixremex.app.user.widget.LineChartHelper;
import com.ixremex.app.user.widget.MyMarkerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的FOF的单个项目
 */

public class MyFofActivity extends LoadingBaseActivity implements FofContract.View2 {

    @BindView(R.id.iv_my_fof_back)
    ImageView mIvBack;
    @BindView(R.id.chart_my_fof_line_chart)
    LineChart mLineChart;
    @BindView(R.id.tv_my_fof_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_my_fof_product_count)
    TextView mTvProductCount;
    @BindView(R.id.tv_my_fof_product_count_des)
    TextView mTvProductCountDes;
    @BindView(R.id.tv_my_fof_product_asset)
    TextView mTvProductAsset;
    @BindView(R.id.tv_my_fof_product_asset_des)
    TextView mTvProductAssetDes;
    @BindView(R.id.tv_my_fof_today_income_des)
    TextView mTvTodayIncomeDes;
    @BindView(R.id.rl_my_fof_title_parent)
    RelativeLayout mTitleLayout;
    @BindView(R.id._base_error_layout)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_my_fof_dateInfo)
    TextView mTvDateInfo;
    @BindView(R.id.tv_my_fof_backTip)
    TextView mTvBackTip;

    private LineChartHelper chartHelper;
    private MyMarkerView markerView;
    private FofContract.Presenter presenter;
    /**
     * Holding name read once from the intent in initView and sent as the only request parameter;
     * loadData sends an empty string if the extra is missing.
     */
    private String assetsName;
    // 标记x轴的label的文字，与markerView的相同
    private ArrayList<String> xLabels = new ArrayList<>();
    /**
     * A list of exactly this many beans gets the single-point layout in updateChart: the one value
     * is drawn twice and touch is turned off.
     */
    private int singlePointCount = 1;
    /**
     * Right edge of the x axis in the single-point layout, where the points sit at x 0 and 1;
     * setLabelCount is given one more than this value.
     */
    private int xAxisMax = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fof;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        assetsName = intent.getStringExtra("assetsName");

        presenter = new FofPresenter(this);
        // The helper draws highlights through the marker, but the marker is also kept here because
        // updateChart and the tap listener update it directly.
        chartHelper = new LineChartHelper(mLineChart);
        markerView = new MyMarkerView(this, R.layout.my_fof_chart_marker_view);
        chartHelper.setMarkerView(markerView);
        mLlEmpty.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initData() {
        // 监听线图上点的点击效果
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // Last point the user selected; it stays null until the first tap, so
            // onNothingSelected must fall back to the marker's stored coordinates.
            private Highlight highlight;

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                highlight = h;
            }

            // Called when a tap clears the selection; the marker is pointed back at the last
            // selected point, or at the default last point, instead of being left without a
            // highlight.
            @Override
            public void onNothingSelected() {
                if (highlight == null) {
                    // 存在没有选择但是也没有点击过的情况，即当前点为最后一个
                    highlight = new Highlight(
                            markerView.getHighlightXValue(),
                            markerView.getHighlightYValue(), 1);
                }
                markerView.updateHighlight(highlight.getX(), highlight.getY());
            }
        });
    }

    /**
     * 更新线图的
     *
     * @param chartList
     */
    private void updateChart(List<MyFofChartBean> chartList) {
        // Null or empty data swaps the chart for the empty layout and returns before xLabels is
        // cleared, so the previous labels stay in the list.
        if (null == chartList || chartList.isEmpty()) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
            return;
        }
        mLineChart.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);
        // Labels are rebuilt from scratch on each call because the marker and the axis formatter
        // both read this same list.
        xLabels.clear();
        final int count = chartList.size();
        final List<Entry> points = new ArrayList<>();
        // One bean is added at x 0 and again at x 1 with the same net worth and date, which gives
        // a flat two-point line; a null or NaN bean adds nothing and falls through to the empty
        // view below.
        if (count == singlePointCount) {
            MyFofChartBean bean = chartList.get(0);
            for (int j = 0; j < 2; j++) {
                if (bean == null || Float.isNaN(bean.networth)) {
                    continue;
                }
                points.add(new Entry(j,bean.networth));
                xLabels.add(bean.inputDate);
            }
        } else {
            // Each bean keeps its list position as x, so a skipped null or NaN bean leaves a gap
            // in x, while xLabels holds only the dates of the kept beans.
            for (int i = 0; i < count; i++) {
                MyFofChartBean bean = chartList.get(i);
                if (bean == null || Float.isNaN(bean.networth)) {
                    continue;
                }
                points.add(new Entry(i,bean.networth));
                xLabels.add(bean.inputDate);
            }
        }
        // Reached when every bean was null or NaN.
        if (points.isEmpty()) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
            return;
        }
        // 设置x轴的label
        XAxis xAxis = mLineChart.getXAxis();
        YAxis leftYAxis = mLineChart.getAxisLeft();
        // The single-point case fixes the x axis end at xAxisMax and turns off touch and vertical
        // grid lines; the multi-point branch undoes each setting, so a later multi-point load
        // restores them.
        if (count == singlePointCount) {
            xAxis.setLabelCount(xAxisMax + 1);
            mLineChart.setTouchEnabled(false);
            xAxis.setDrawGridLines(false);
            xAxis.setAxisMaximum(xAxisMax);
            leftYAxis.setAxisMinimum(1);
        } else {
            // 设置轴的label个数，即点的个数
            xAxis.setLabelCount(points.size());
            mLineChart.setTouchEnabled(true);
            xAxis.setDrawGridLines(true);
            xAxis.resetAxisMinimum();
            xAxis.resetAxisMaximum();
            // A granularity of 1 keeps ticks on whole x values, which the formatter truncates to
            // list indices.
            xAxis.setGranularity(1f);
            leftYAxis.resetAxisMinimum();
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With one bean, only index points.size() - 1, which is x 1, gets the date. With
                // several beans, x 0 shows the literal 起息日 and only the last index of xLabels gets
                // its date; every other tick is blank. For example, five kept points give labels
                // at 0 and 4 only.
                int index = (int) value;
                if (count == singlePointCount) {
                    return (index != points.size() - 1) ? "" : xLabels.get(index);
                }
                return index == 0 ? "起息日" :
                        (index != xLabels.size() - 1 ? "" : xLabels.get(index));
            }
        });
        // Data must be set before the y range is worked out, because getYMax reads the loaded
        // data.
        chartHelper.setData(points);
        float maxNetWorth = mLineChart.getYMax();
        leftYAxis.resetAxisMinimum();
        // The y axis always starts at 1 at this point, replacing the reset done in the multi-point
        // branch.
        leftYAxis.setAxisMinimum(1f);
        BigDecimal maxNetWorthDecimal = new BigDecimal(Float.toString(maxNetWorth)) ;
        BigDecimal hundred = new BigDecimal("100") ;
        // The maximum is rounded up to the next hundredth. BigDecimal is built from the float's
        // decimal string, which avoids binary error in the multiply: 1.2345 becomes 123.45, ceil
        // gives 124, and dividing by 100 gives 1.240.
        double ceilMaxNetWorth = Math.ceil(maxNetWorthDecimal.multiply(hundred).doubleValue()) ;
        BigDecimal maxAxisDec = new BigDecimal(Double.toString(ceilMaxNetWorth)).divide(hundred,3,
                BigDecimal.ROUND_HALF_UP) ;
        // A zero maximum would round to zero, so a fixed 0.01 is used instead.
        if (0f == maxNetWorth) {
            leftYAxis.setAxisMaximum(0.01f);
        } else
            leftYAxis.setAxisMaximum(maxAxisDec.floatValue());
        // 设置marker的x值
        markerView.setXAxisLabels(xLabels);
        // 让最后一个点高亮
        Entry lastPoint = points.get(points.size() - 1);
        // By default the last point is highlighted, and the tap listener falls back to these
        // stored coordinates if nothing has been tapped yet.
        markerView.updateHighlight(lastPoint.getX(), lastPoint.getY());
        // The 800 ms y animation and invalidate make the new data and axis limits redraw.
        mLineChart.animateY(800);
        mLineChart.invalidate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart, not only once on creation, refreshes the holding each time the
        // screen becomes visible again.
        loadData();
    }

    @OnClick({
            R.id.iv_my_fof_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_my_fof_back:
                finish();
                break;
        }
    }

    @Override
    public void showFof(MyFofBean bean) {
        // The loading view is hidden before the null check, so a null bean leaves the previous
        // content in place.
        hideLoading2();
        if (bean != null) {
            // 设置item的数据
            mTvProductTitle.setText(bean.assetsName != null ? bean.assetsName : "");
            // A missing share or asset amount shows as "0", and a missing title shows as empty
            // text.
            mTvProductCount.setText(bean.shareAmt != null ? bean.shareAmt : "0");
            mTvProductAsset.setText(bean.assetsAmt != null ? bean.assetsAmt : "0");
            // The net worth line needs both the date and the value; if either is empty, the
            // no-net-worth text is shown instead.
            if (TextUtils.isEmpty(bean.latestDate) || TextUtils.isEmpty(bean.latestValue)) {
                mTvTodayIncomeDes.setText("暂无净值");
            }else {
                mTvTodayIncomeDes.setText(String.format("%s单位净值：%s元", bean.latestDate,
                        TextUtils.isEmpty(bean.latestValue) ? "0" : bean.latestValue));
            }
            // Date info and back tip are overwritten only when non-empty, so otherwise the text
            // already in the layout stays.
            if (!TextUtils.isEmpty(bean.dateInfo)){
                mTvDateInfo.setText(bean.dateInfo);
            }
            if (!TextUtils.isEmpty(bean.backTip)){
                mTvBackTip.setText(bean.backTip);
            }
            //设置折线图数据
            updateChart(bean.list);
        }
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        // A retry from the error view sends the same request again.
        loadData();
    }

    @Override
    public void showError(int errorType, String msg) {
        // errorType and msg are not shown; a generic error view replaces the content.
        hideLoading2();
        showDefaultError();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.start();
        }
        super.onDestroy();
    }

    /** 加载数据 */
    private void loadData() {
        if (presenter != null) {
            showLoading();
            HashMap<String, Object> paramsMap = new HashMap<>();
            // The parameter key matches the intent extra name, and a null or empty name is sent as
            // an empty string.
            paramsMap.put("assetsName", TextUtils.isEmpty(assetsName) ? "" : assetsName);
            presenter.loadFof(MyFofActivity.this, paramsMap);
        }
    }
}
