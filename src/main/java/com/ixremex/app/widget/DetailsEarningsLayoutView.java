/*
 * Shows the earnings part of an investment detail as label-and-amount rows, a list of reward
 * lines, and a bottom "收起" text that hides the whole view. setData first resets everything through
 * initState, then fills amounts via WealthFormatter. It reveals the 30-day row and the reward list
 * only when the bean carries them. show and the collapse text change this view's visibility and
 * report it to the optional EarningsLayoutListener.
 */
package com.ixremex.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixremex.app.user.model.bean.DetailsEarningsBean;
import com.ixremex.app.wealth.WealthFormatter;

/**
 * 我的投资详情里的收益情况：基本收益、加息收益、30天预计收益和额外奖励说明，底部的"收起"折叠此栏
 */
public class DetailsEarningsLayoutView extends LinearLayout {

    /**
     * 展开、收起的回调
     */
    public interface EarningsLayoutListener {
        /**
         * Called from show after the view becomes visible.
         */
        void onExpand();

        /**
         * Called after a tap on the collapse text has hidden the view; hiding it by other means
         * does not call this.
         */
        void onCollapse();
    }

    private static final int COLOR_LABEL = 0xff999999;
    private static final int COLOR_VALUE = 0xff333333;

    /**
     * 15dp in pixels, rounded; rows use half of it as vertical padding and reward lines a quarter.
     */
    private final int padding;
    /** 收益内容区 */
    private final LinearLayout contentLayout;
    /** 总基本收益 */
    private final TextView interestText;
    /** 总加息收益 */
    private final TextView ticketText;
    /** 30天预计收益，仅限债权类产品 */
    private final TextView payText;
    /** 额外奖励说明 */
    private final LinearLayout rewardLayout;
    /**
     * May stay null; show and the collapse handler check it before calling.
     */
    private EarningsLayoutListener listener;

    public DetailsEarningsLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        padding = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setPadding(padding, 0, padding, 0);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        interestText = addRow("基本收益(元)");
        ticketText = addRow("加息收益(元)");
        payText = addRow("30天预计收益(元)");
        rewardLayout = new LinearLayout(context);
        rewardLayout.setOrientation(VERTICAL);
        contentLayout.addView(rewardLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView collapseText = new TextView(context);
        collapseText.setGravity(Gravity.CENTER);
        collapseText.setPadding(padding, padding / 2, padding, padding / 2);
        collapseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        collapseText.setTextColor(COLOR_LABEL);
        collapseText.setText("收起");
        collapseText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides this whole view, collapse text included, so only show or a direct
                // visibility change brings it back.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onCollapse();
                }
            }
        });
        addView(collapseText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Called last, after every view exists, so a fresh view starts with dashes and the
        // optional parts hidden.
        initState();
    }

    /**
     * 加一行"名称 金额"，返回金额的TextView
     */
    private TextView addRow(String label) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setPadding(0, padding / 2, 0, padding / 2);
        TextView labelText = new TextView(getContext());
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelText.setTextColor(COLOR_LABEL);
        labelText.setText(label);
        // Weight 1 lets the label take the spare width, pushing the amount to the row's right end.
        row.addView(labelText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView valueText = new TextView(getContext());
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueText.setTextColor(COLOR_VALUE);
        row.addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The caller keeps only the amount view; its parent is the row, which initState and
        // setData hide and show.
        return valueText;
    }

    /**
     * 回到没有数据的状态：金额显示"--"，隐藏30天预计收益和额外奖励
     */
    public void initState() {
        interestText.setText("--");
        ticketText.setText("--");
        payText.setText("--");
        ((View) payText.getParent()).setVisibility(GONE);
        // Clearing the old reward lines keeps repeated setData calls from stacking them.
        rewardLayout.removeAllViews();
        rewardLayout.setVisibility(GONE);
    }

    /**
     * 同initState，另一版本的页面用这个名字
     */
    public void initLayout() {
        initState();
    }

    /**
     * 设置收益内容区的背景色
     */
    public void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    /**
     * 填充收益数据
     *
     * @param bean 为null时（返回里没有收益信息）显示"--"
     */
    public void setData(DetailsEarningsBean bean) {
        // Resetting first means a bean without payAmt or rewards hides rows that the previous bean
        // made visible.
        initState();
        if (bean == null) {
            return;
        }
        interestText.setText(WealthFormatter.formatAmountOrDash(bean.interestSum));
        ticketText.setText(WealthFormatter.formatAmountOrDash(bean.ticketAmtSum));
        // Only loan (claim) products carry the 30-day estimate.
        if (!TextUtils.isEmpty(bean.payAmt)) {
            payText.setText(WealthFormatter.formatAmountOrDash(bean.payAmt));
            ((View) payText.getParent()).setVisibility(VISIBLE);
        }
        // Example: a list of two strings adds two small grey lines and shows the section; a null
        // or empty list leaves it hidden from initState.
        if (bean.extraRewardList != null && !bean.extraRewardList.isEmpty()) {
            for (String reward : bean.extraRewardList) {
                TextView rewardText = new TextView(getContext());
                rewardText.setPadding(0, padding / 4, 0, padding / 4);
                rewardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                rewardText.setTextColor(COLOR_LABEL);
                rewardText.setText(reward);
                rewardLayout.addView(rewardText);
            }
            rewardLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnClickEarningsListener(EarningsLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * 展开收益栏
     */
    public void show() {
        // Only this method calls onExpand; setting visibility directly does not notify the
        // listener.
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onExpand();
        }
    }
}
