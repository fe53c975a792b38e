/*
 * Builds a dialog with no title whose content is made entirely in code: a rounded, see-through
 * dark box with a spinner above a white "加载中..." label. Callers only show and dismiss it.
 */
package com.ixremex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixremex.lib.utils.Utils;

/**
 * 加载中弹窗：转圈加"加载中..."，等待异步加载（如分享图片）时显示。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Has to come before setContentView below, because Android rejects a window feature
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dark rounded box is drawn by the content itself.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Sizes are given in dp and converted to pixels, so the box looks the same on screens of
        // any density; the padding is 20dp on every side.
        int padding = Utils.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xcc is about 80% opacity, so the page stays faintly visible through the
        // box.
        background.setColor(0xcc000000);
        background.setCornerRadius(Utils.dip2px(context, 8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextSize(14);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, Utils.dip2px(context, 10), 0, 0);
        layout.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }
}
