/*
 * Line chart built on MPAndroidChart's LineChart whose measured height is set to 0.65 times the
 * width it is given.
 */
package com.ixremex.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 用MPAndroidChart做的折线图，高度为宽度的0.65倍
 */
public class LineChartView extends LineChart {

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // This overrides the size chosen by super, so the height spec is ignored. For example, a
        // width of 1000 px gives 1000 x 650, even under wrap_content or a fixed height.
        setMeasuredDimension(width, (int) (0.65 * width));
    }
}
