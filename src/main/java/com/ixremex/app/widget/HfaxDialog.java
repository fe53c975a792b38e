/*
 * Builds a rounded dialog in code with an optional title, a message that can carry clickable
 * spans, and a button area in one of two modes: a row of left and right buttons, or one full-width
 * button. Every button starts hidden. Each setter shows its button through bindButton and switches
 * the area to its mode, so the last mode chosen wins while earlier buttons keep their text and
 * listener. showTwoButtons decides the divider between the pair from which of the two are visible.
 */
package com.ixremex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixremex.lib.utils.Utils;

/**
 * 通用提示弹窗：标题（可选）、内容，以及左右两个按钮或一个单独按钮。
 * The views are built in the constructor, so every setter also works after show(). A button
 * appears once it is set; a click runs its listener (when not null) and then closes the dialog.
 */
public class HfaxDialog extends Dialog {

    private static final int COLOR_TITLE = 0xff333333;
    private static final int COLOR_MESSAGE = 0xff666666;
    private static final int COLOR_LINE = 0xffe5e5e5;
    private static final int COLOR_CANCEL = 0xff999999;
    private static final int COLOR_CONFIRM = 0xff4285f4;

    /**
     * Every view is created once in initViews and reused; setters only change text, listeners and
     * visibility.
     */
    private TextView titleView;
    private TextView messageView;
    private View buttonLine;
    private LinearLayout twoButtonLayout;
    private TextView leftButton;
    private View middleLine;
    private TextView rightButton;
    private TextView singleButton;

    public HfaxDialog(Context context) {
        super(context);
        // The feature request has to happen before initViews calls setContentView, which is why it
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The rounded white box is drawn by the content itself.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(context);
    }

    private void initViews(Context context) {
        // 20dp padding and 48dp button height, converted to pixels once for all views.
        int padding = Utils.dip2px(context, 20);
        int buttonHeight = Utils.dip2px(context, 48);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(Utils.dip2px(context, 8));
        // The GradientDrawable supplies the white box with 8dp rounded corners.
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(COLOR_TITLE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        // Hidden until setTitleText gets a non-empty title.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(15);
        messageView.setTextColor(COLOR_MESSAGE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        // Messages may carry ClickableSpans (agreements, a phone number); they need this to get taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight avoids a coloured box over a tapped span.
        messageView.setHighlightColor(Color.TRANSPARENT);
        root.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonLine = new View(context);
        buttonLine.setBackgroundColor(COLOR_LINE);
        // The line above the buttons shows once either button mode is chosen.
        buttonLine.setVisibility(View.GONE);
        root.addView(buttonLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        twoButtonLayout = new LinearLayout(context);
        twoButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
        twoButtonLayout.setVisibility(View.GONE);
        root.addView(twoButtonLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));

        leftButton = createButton(context, COLOR_CANCEL);
        // Both side buttons take zero width and weight 1; a GONE button takes no room, so a lone
        // left or right button fills the row.
        twoButtonLayout.addView(leftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        middleLine = new View(context);
        middleLine.setBackgroundColor(COLOR_LINE);
        middleLine.setVisibility(View.GONE);
        // One pixel wide, shown only when both side buttons are visible.
        twoButtonLayout.addView(middleLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        rightButton = createButton(context, COLOR_CONFIRM);
        twoButtonLayout.addView(rightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        singleButton = createButton(context, COLOR_CONFIRM);
        // The single button sits below the two-button row; each mode hides the other instead of
        // sharing views.
        root.addView(singleButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));

        setContentView(root);
    }

    private TextView createButton(Context context, int textColor) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        // Every button starts GONE; bindButton is what makes one visible.
        button.setVisibility(View.GONE);
        return button;
    }

    /**
     * 设置标题，为空时不显示标题
     */
    public void setTitleText(String title) {
        titleView.setText(title);
        // Null or empty hides the title, leaving the message at the top.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置提示内容
     */
    public void setMessage(CharSequence message) {
        // Taken as a CharSequence so spans set by the caller reach the view.
        messageView.setText(message);
    }

    /**
     * 左边按钮（取消）
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        // Same as setLeftButton.
        setLeftButton(text, listener);
    }

    /**
     * 右边按钮（确定）
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        setRightButton(text, listener);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        bindButton(leftButton, text, listener);
        // Example: setLeftButton alone shows the row with the left button filling it and no
        // divider; a later setRightButton makes both visible and the divider appears.
        showTwoButtons();
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        bindButton(rightButton, text, listener);
        showTwoButtons();
    }

    /**
     * 只有一个确认按钮
     */
    public void setConfirmButton(String text, View.OnClickListener listener) {
        setSingleButton(text, listener);
    }

    /**
     * 只有一个按钮
     */
    public void setSingleButton(String text, View.OnClickListener listener) {
        bindButton(singleButton, text, listener);
        // Shows the single mode and hides the pair's row; the left and right buttons keep their
        // own visibility, so a later setLeftButton or setRightButton brings the pair back as it
        // was.
        buttonLine.setVisibility(View.VISIBLE);
        twoButtonLayout.setVisibility(View.GONE);
    }

    /**
     * 只有一个按钮，并指定按钮文字颜色
     */
    public void setSingleButton(String text, int textColor, View.OnClickListener listener) {
        setSingleButton(text, listener);
        // The colour is set after binding and the two-argument overload never resets it, so it
        // stays through later calls.
        singleButton.setTextColor(textColor);
    }

    private void showTwoButtons() {
        buttonLine.setVisibility(View.VISIBLE);
        twoButtonLayout.setVisibility(View.VISIBLE);
        singleButton.setVisibility(View.GONE);
        // The divider between the two buttons only shows when both are set.
        boolean both = leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE;
        middleLine.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call replaces the button's previous click handler, so only the latest listener runs.
     */
    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismiss runs after the listener, and also when the listener is null.
                dismiss();
            }
        });
    }
}
