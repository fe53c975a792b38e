/*
 * A small label TextView styled entirely in code and meant for a LinearLayout parent. It wraps its
 * content with a 5 dp right margin and shows centred 10 sp translucent white text on a drawable
 * background, on one line cut with an ellipsis.
 */
package com.ixremex.app.wealth.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixremex.app.R;
import com.ixremex.lib.utils.Utils;

/**
 * 固定收益详情特色标签标题
 */
public class DetailSpecialtyTextView extends TextView {

    /**
     * This is the only constructor and it takes no AttributeSet, so the label is created with new
     * rather than inflated from XML.
     */
    public DetailSpecialtyTextView(Context context) {
        super(context);

        initStyle(context);
    }

    // 初始化
    private void initStyle(Context context) {
        // 设置布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is converted from dp to pixels for the current screen density.
        params.rightMargin = Utils.dip2px(context, 5.0f);
        setLayoutParams(params);

        // 设置文字居中显示
        setGravity(Gravity.CENTER);

        // 设置文字颜色
        setTextColor(Color.parseColor("#7fffffff"));

        // 设置文字大小
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        // 设置背景
        setBackgroundResource(R.drawable.shape_label_textview_wealth_details_bg);

        // 设置文字单行且末尾显示省略号
        setSingleLine();
        // With a single line, text that does not fit ends in an ellipsis instead of wrapping.
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
