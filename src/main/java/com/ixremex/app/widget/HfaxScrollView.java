/*
 * Forwards every scroll position change of this ScrollView to one optional listener, passing the
 * view itself with the new and old offsets, so a page can react to how far it has been scrolled.
 */
package com.ixremex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView，页面据此改变标题栏的透明度
 */
public class HfaxScrollView extends ScrollView {

    /**
     * 滚动监听，参数与View.onScrollChanged相同
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public HfaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动监听
     */
    public void setOnScallChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView does its own handling first. With no listener set, a scroll only does
        // what a plain ScrollView does.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
