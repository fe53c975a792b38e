/*
 * A GridView that reports the full height of all its rows instead of scrolling inside a limited
 * height.
 */
package com.ixremex.app.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 *
 * 高度展开以显示全部内容的GridView
 *
 */

public class UserFragmentGridView extends GridView {
    public UserFragmentGridView(Context context) {
        super(context);
    }

    public UserFragmentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserFragmentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a measure spec's 30 size bits;
        // with AT_MOST the grid measures every row and takes their total height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));

    }

}
