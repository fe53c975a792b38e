package com.ixremex.app.user.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixremex.app.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的FOF净值折线图上，高亮点的标记：显示该点的日期和单位净值
 */
public class MyMarkerView extends MarkerView {

    private final TextView dateText;
    private final TextView valueText;
    /** x轴各点的日期，与x轴的label相同 */
    private List<String> xLabels = new ArrayList<>();
    /** 当前高亮点的x、y值 */
    private float highlightXValue;
    private float highlightYValue;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateText = (TextView) findViewById(R.id.tv_my_fof_marker_date);
        valueText = (TextView) findViewById(R.id.tv_my_fof_marker_value);
    }

    /**
     * 设置x轴各点的日期
     */
    public void setXAxisLabels(List<String> labels) {
        xLabels = labels;
    }

    /**
     * 高亮图上的点(x, y)，标记随之显示在该点
     */
    public void updateHighlight(float x, float y) {
        highlightXValue = x;
        highlightYValue = y;
        getChartView().highlightValues(new Highlight[]{new Highlight(x, y, 0)});
    }

    public float getHighlightXValue() {
        return highlightXValue;
    }

    public float getHighlightYValue() {
        return highlightYValue;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        highlightXValue = e.getX();
        highlightYValue = e.getY();
        // The x value is the point's index in the chart list; a skipped point can put it past the
        // end of the compact label list.
        int index = (int) e.getX();
        dateText.setText(index >= 0 && index < xLabels.size() ? xLabels.get(index) : "");
        // Float.toString keeps the short decimal form, e.g. 1.0234f shows "1.0234".
        valueText.setText("单位净值：" + new BigDecimal(Float.toString(e.getY())).toPlainString());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centered above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
