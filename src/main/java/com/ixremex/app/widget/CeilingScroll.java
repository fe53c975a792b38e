package com.ixremex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 带吸顶标题的ScrollView：内容上方显示大标题（名称），大标题滚出顶部后，名称显示在吸顶的标题条上
 * <p>
 * The layout puts the page content as the one child; the title row is added above it here.
 */
public class CeilingScroll extends ScrollView {

    private static final int COLOR_TEXT = 0xff333333;
    private static final int COLOR_BAR = 0xffffffff;
    private static final int COLOR_LINE = 0xffe5e5e5;

    /** 大标题所在的行 */
    protected final LinearLayout headerView;
    private final TextView nameView;
    private final Paint barPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 吸顶标题条的高度 */
    private final int barHeight;

    public CeilingScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density + 0.5f);
        barHeight = (int) (44 * density + 0.5f);

        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        headerView.setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        nameView.setTextColor(COLOR_TEXT);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        nameView.getPaint().setFakeBoldText(true);
        headerView.addView(nameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        barPaint.setColor(COLOR_BAR);
        linePaint.setColor(COLOR_LINE);
        titlePaint.setColor(COLOR_TEXT);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A ScrollView holds one child, so the title row and the layout's content are put in one
        // column.
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(headerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            removeView(content);
            column.addView(content, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置标题（名称）
     */
    public void setName(String name) {
        nameView.setText(name);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Once the title row has scrolled out of sight, the name is drawn in a bar fixed at the
        // top. The canvas here is in content coordinates, so the top edge is at getScrollY().
        if (getScrollY() >= headerView.getBottom()) {
            int top = getScrollY();
            canvas.drawRect(0, top, getWidth(), top + barHeight, barPaint);
            canvas.drawLine(0, top + barHeight, getWidth(), top + barHeight, linePaint);
            float baseline = top + barHeight / 2f - (titlePaint.ascent() + titlePaint.descent()) / 2f;
            canvas.drawText(nameView.getText().toString(), getWidth() / 2f, baseline, titlePaint);
        }
    }
}
