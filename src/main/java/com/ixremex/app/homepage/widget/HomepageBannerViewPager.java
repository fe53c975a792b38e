/*
 * A ViewPager that measures itself to the full screen width and a height in the 1125:540 ratio,
 * ignoring the parent's measure specs.
 */
package com.ixremex.app.homepage.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.ixremex.lib.utils.Utils;

/**
 * 根据 设计图尺寸（1125 * 540）等比例设定轮播图尺寸
 */
public class HomepageBannerViewPager extends ViewPager {

    public HomepageBannerViewPager(Context context) {
        super(context);
    }

    public HomepageBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int screenWidth = Utils.getScreenWidth(getContext());
        // The cast truncates, so fractional heights round down: a 720-wide screen gives 345.6,
        // which becomes 345.
        int height = (int) (screenWidth * 540f / 1125);
        setMeasuredDimension(screenWidth, height);
    }
}
