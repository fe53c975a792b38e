/*
 * Wraps a caller's view in a BubbleRelativeLayout and shows it as a popup beside an anchor view,
 * with the bubble's arrow pointing back at the anchor. initContent must run before any show call,
 * since showAt uses the bubble layout it creates and every size lookup measures the content view
 * it sets. showAt works as a toggle: a call while the popup is up only dismisses it. Position
 * comes from the anchor's on-screen location and the content's measured size.
 */
package com.ixremex.app.wealth.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;

public class BubblePopupWindow extends PopupWindow {
    private BubbleRelativeLayout bubbleLayout;
    private Context context;

    public BubblePopupWindow(Context context) {
        super();
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // Clipping is off, so the computed coordinates are used even when part of the bubble falls
        // outside the screen.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void initContent(View content) {
        bubbleLayout = new BubbleRelativeLayout(context);
        bubbleLayout.setBackgroundColor(0x00000000);
        bubbleLayout.addView(content);
        setContentView(bubbleLayout);
    }

    public void showCentered(View anchor) {
        // The arrow offset is half the content width, so for content 200 px wide the arrow sits
        // 100 px in, at its middle.
        showAt(anchor, Gravity.TOP, getContentWidth() / 2);
    }

    public void showAt(View anchor, int gravity, float arrowOffset) {
        BubbleRelativeLayout.BubbleLegOrientation orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;

        if (isShowing()) {
            dismiss();
        } else {
            //orientation与位置gravity的对应关系
            switch (gravity) {
                case Gravity.TOP:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.BOTTOM;
                    break;
                case Gravity.BOTTOM:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.TOP;
                    break;
                case Gravity.LEFT:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.RIGHT;
                    break;
                case Gravity.RIGHT:
                    orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
                    break;
            }
            bubbleLayout.setArrow(orientation, arrowOffset);

            int offsetX;
            int offsetY;
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);

            switch (gravity) {
                case Gravity.TOP:
                    // Centres the bubble over the anchor and puts its bottom edge on the anchor's
                    // top: an anchor at x = 100 that is 50 wide, with content 150 wide, gives x =
                    // 100 − (150 − 50) / 2 = 50.
                    offsetX = loc[0] - (getContentWidth() - anchor.getWidth()) / 2;
                    offsetY = loc[1] - getContentHeight();
                    VdsAgent.showAtLocation(this,anchor,0,offsetX, offsetY);
                    break;
                case Gravity.BOTTOM:
                    VdsAgent.showAsDropDown(this,anchor);
                    break;
                case Gravity.LEFT:
                    // Places the bubble's right edge at the anchor's left edge.
                    offsetX = loc[0] - getContentWidth();
                    offsetY = loc[1] - anchor.getHeight() / 2;
                    VdsAgent.showAtLocation(this,anchor,0,offsetX, offsetY);
                    break;
                case Gravity.RIGHT:
                    offsetX = loc[0] + anchor.getWidth();
                    offsetY = loc[1] - anchor.getHeight() / 2;
                    VdsAgent.showAtLocation(this,anchor,0,offsetX, offsetY);
                    break;
            }
        }
    }

    public int getContentHeight() {
        // measure(0, 0) passes an unspecified spec, so the result is the content's natural size;
        // it is measured again on each call.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getContentWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }

}
