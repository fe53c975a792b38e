/*
 * An image view whose measured size is forced to the full screen width, with a height in the
 * 1125:540 ratio, whatever measure specs the parent passes.
 */
package com.ixremex.app.homepage.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ixremex.lib.utils.Utils;

/**
 * 根据 设计图尺寸（1125 * 540）等比例设定轮播图尺寸
 */
public class HomepageBannerImageView extends AppCompatImageView {

    public HomepageBannerImageView(Context context) {
        super(context);
    }

    public HomepageBannerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomepageBannerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still runs so the base class finishes measuring before the size is
        // overridden. For example, a 1080-pixel-wide screen gives a height of (int)(1080*540/1125)
        // = 518.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int screenWidth = Utils.getScreenWidth(getContext());
        int height = (int) (screenWidth * 540f / 1125);
        setMeasuredDimension(screenWidth, height);
    }
}
