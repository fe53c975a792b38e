/*
 * A FrameLayout wrapper that lets its ViewPager child draw outside its own bounds and receive
 * touches anywhere in the container, so side pages shown beside a narrow pager can be swiped.
 * After inflation the first child must be a ViewPager. Touch events that the container handles
 * itself are forwarded to that pager.
 */
package com.ixremex.app.homepage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPagerContainer extends FrameLayout {

    private ViewPager viewPager;

    public ViewPagerContainer(Context context) {
        super(context);
        initView();
    }


    public ViewPagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewPagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        setClipChildren(false);
        // Clipping is turned off so pages can draw beyond the pager's bounds, and this container
        // renders with a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        // super.onFinishInflate is not called here. An empty container also ends in
        // IllegalStateException, because getChildAt(0) is then null.
        try {
            if(!(getChildAt(0) instanceof ViewPager)){
                throw new IllegalStateException("The root child of ViewPagerContainer must be a ViewPager");
            }
            viewPager = (ViewPager) getChildAt(0);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("The root child of ViewPagerContainer must be a ViewPager");
        }
    }

    /**
     * 获取容器中的ViewPager子布局
     * @return
     */
    public ViewPager getViewPager() {
        return viewPager;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach the container's own onTouchEvent, such as those on the margins beside
        // the pager, are replayed on the pager. This relies on onFinishInflate having already set
        // viewPager.
        return viewPager.dispatchTouchEvent(ev);
    }


}
