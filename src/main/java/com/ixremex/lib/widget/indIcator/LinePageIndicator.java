/*
 * Custom view that draws a row of short horizontal lines, one per value given to setCount, and
 * highlights the line for the pager's current item. The pager is read only while drawing, and the
 * view redraws when a page is selected; scroll events are ignored. setCount requests a new layout
 * because the measured width depends on it, while setViewPager only redraws.
 */
package com.ixremex.lib.widget.indIcator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager的线条指示器：每页一条短线，当前页的短线高亮
 * <p>
 * The number of lines is set with setCount, so a pager that loops over its pages (a much larger
 * adapter count) still shows one line per real page: the current line is the current item modulo
 * the count.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gap;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        // 12 dp lines with 4 dp gaps and a 2 dp stroke, turned into pixels from the display
        // density.
        gap = 4 * density;
        paint.setStrokeWidth(2 * density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * lineWidth + Math.max(0, count - 1) * gap + 1);
        // The height is one stroke width plus a pixel; at density 3 the stroke is 6 px, so 7 px
        // before padding.
        int height = (int) (getPaddingTop() + getPaddingBottom() + paint.getStrokeWidth() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // For example, with count 4 and current item 10, the third line (index 2) is highlighted.
        int current = viewPager.getCurrentItem() % count;
        float total = count * lineWidth + (count - 1) * gap;
        // There is no half-width offset here: each line is drawn from its left end, so startX is
        // the left edge of the first line.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            float x = startX + i * (lineWidth + gap);
            canvas.drawLine(x, y, x + lineWidth, y, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
