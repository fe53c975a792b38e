/*
 * Builds one equally wide title per ViewPager page and keeps the highlighted title and the
 * underline in step with the pager; a click on a title changes the page. setViewPager needs a
 * pager that already has its adapter: it fills the strip, registers the page listener and selects
 * the current page. tabIndex is shared by selectTab, onDraw and setCurrentTitle, and each child is
 * treated as a TextView.
 */
package com.ixremex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的标题栏：每页一个标题，点击标题切换页面，当前页的标题下画一条指示线
 */
public class TabStrip extends LinearLayout {

    private static final int COLOR_TITLE = 0xff999999;
    private static final int COLOR_TITLE_SELECTED = 0xff333333;
    private static final int COLOR_INDICATOR = 0xfffa5644;

    private ViewPager viewPager;
    /** 当前页的序号 */
    private int tabIndex;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout draws nothing of its own unless this is turned off.
        setWillNotDraw(false);
        indicatorPaint.setColor(COLOR_INDICATOR);
        // 2dp converted to pixels and rounded to the nearest whole pixel: at density 3, 2*3+0.5 =
        // 6.5, which the cast turns into 6.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按ViewPager的页面建立标题，并跟随它的翻页
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Titles from an earlier call are cleared, so calling this again does not duplicate them.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A width of 0 with weight 1 splits the strip evenly: three pages on a 900px strip get
            // 300px each.
            addView(createTitle(i, adapter.getPageTitle(i)),
                    new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // A page that is already current fires no onPageSelected, so it is highlighted here
        // directly.
        selectTab(pager.getCurrentItem());
    }

    private TextView createTitle(final int position, CharSequence title) {
        TextView titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(COLOR_TITLE);
        titleView.setText(title);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only asks the pager to switch pages; the highlight follows through
                // onPageSelected, which calls selectTab.
                viewPager.setCurrentItem(position);
            }
        });
        return titleView;
    }

    private void selectTab(int position) {
        tabIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_TITLE_SELECTED : COLOR_TITLE);
        }
        // The indicator is painted in onDraw, so the view must be redrawn to move it under the new
        // title.
        invalidate();
    }

    /**
     * 当前页的序号
     */
    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * 设置标题的字号
     *
     * @param size 像素
     */
    public void setTitleSize(int size) {
        // The size is in raw pixels, unlike the 18sp set in createTitle. It applies only to titles
        // that already exist, and a later setViewPager builds new titles at 18sp.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * 替换当前页的标题文字
     */
    public void setCurrentTitle(String title) {
        ((TextView) getChildAt(tabIndex)).setText(title);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a single page there is nothing to choose between, so no indicator is drawn.
        if (getChildCount() > 1) {
            View selected = getChildAt(tabIndex);
            canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight,
                    selected.getRight(), getHeight(), indicatorPaint);
        }
    }
}
