/*
 * Styles a LineChart once in the constructor, then draws one data set on it as an orange line with
 * a gradient fill below. The helper keeps the chart it was given, so setMarkerView and setData
 * both act on that same chart.
 */
package com.ixremex.app.user.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * 折线图的样式与数据设置（我的FOF净值走势）
 */
public class LineChartHelper {

    /**
     * Parsed once when the class loads and shared by the line and its point circles.
     */
    private static final int LINE_COLOR = Color.parseColor("#ff4f01");

    private final LineChart chart;

    public LineChartHelper(LineChart chart) {
        this.chart = chart;
        // Hiding the description, legend and right axis leaves only the left axis and the bottom x
        // axis.
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // Shown while the chart holds no data, that is, until setData is called.
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(Color.GRAY);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getAxisLeft().setDrawAxisLine(false);
    }

    /**
     * 设置高亮点上显示的标记
     */
    public void setMarkerView(MyMarkerView markerView) {
        // The marker is given its chart before being attached, so it can reach the chart when
        // drawn.
        markerView.setChartView(chart);
        chart.setMarker(markerView);
    }

    /**
     * 用这些点画一条折线，线下填充渐变色
     */
    public void setData(List<Entry> points) {
        // No label is needed because the legend is turned off in the constructor.
        LineDataSet set = new LineDataSet(points, null);
        set.setColor(LINE_COLOR);
        set.setCircleColor(LINE_COLOR);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(false);
        // Values are not written beside the points; the highlight marker shows them instead.
        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#50f6404c"), Color.parseColor("#50ffcbc1")}));
        // Each call replaces the whole data set, so earlier points are dropped.
        chart.setData(new LineData(set));
    }
}
