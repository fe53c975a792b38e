package com.ixremex.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 网页加载动画：盖住网页内容，中间一个转圈动画。
 * Added to the page's content frame, it fills it; the spinner turns only while the view is shown.
 */
public class WebViewAnimationLoading extends FrameLayout {

    public WebViewAnimationLoading(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // A clickable view takes the touches, so the page under it gets no clicks while it is shown.
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }
}
