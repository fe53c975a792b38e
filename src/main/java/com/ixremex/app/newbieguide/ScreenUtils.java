package com.ixremex.app.newbieguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/**
 * 描述：引导层用到的屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The top of the window's visible frame, i.e. the status bar height, or 0 for a full-screen
     * window. Only meaningful once the window is laid out.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
