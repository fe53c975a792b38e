/*
 * Adds a tappable second title at the right end of CeilingScroll's title row, with setters for
 * both titles and for that title's click listener.
 */
package com.ixremex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带两个标题的吸顶ScrollView：左边是大标题，右边是可点击的第二个标题（如"注册"页右边的"登录"）
 */
public class CeilingTwoTitleScroll extends CeilingScroll {

    private static final int COLOR_LINK = 0xfffa5644;

    private final TextView secondTitleView;

    public CeilingTwoTitleScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        secondTitleView = new TextView(context);
        secondTitleView.setTextColor(COLOR_LINK);
        secondTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Runs after the parent constructor has added the weighted name view, so this wrap-content
        // title lands at the row's right edge.
        headerView.addView(secondTitleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置大标题和第二个标题
     */
    public void setTitles(String title, String secondTitle) {
        setName(title);
        secondTitleView.setText(secondTitle);
    }

    /**
     * 点击第二个标题的监听
     */
    public void setOnclickListener(View.OnClickListener listener) {
        // Only the second title gets the listener; View's own setOnClickListener differs in case
        // and still targets the whole scroll view.
        secondTitleView.setOnClickListener(listener);
    }
}
