/*
 * Builds the nine point views of a gesture lock, sizes and places them, and hands the same list to
 * a GestureDrawline, which selects points while a touch is in progress. A point's look follows
 * only its view state. Activated shows the error ring, selected shows the highlight ring, and any
 * other state shows the normal ring, so the line layer changes points only through setSelected and
 * setActivated.
 */
package com.ixremex.app.lock.gesture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的九宫格
 * <p>
 * Holds the nine points in a square 3x3 grid and the GestureDrawline that handles the touches.
 * setParentView puts the line layer under the grid, both filling the parent; the grid takes no
 * touches, so they reach the line layer.
 */
public class GestureContentView extends ViewGroup {

    /**
     * GestureDrawline and LockIndicator also use these colours, so the line, the preview and the
     * rings stay matched.
     */
    static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    static final int SELECTED_COLOR = Color.parseColor("#4A90E2");
    static final int ERROR_COLOR = Color.parseColor("#EB0909");

    private final List<View> points = new ArrayList<>();
    private final GestureDrawline gestureDrawline;

    /**
     * @param verify   true校验手势，false设置手势
     * @param password 校验模式下已保存的手势（MD5）
     */
    public GestureContentView(Context context, boolean verify, String password, GestureDrawline.GestureCallback callback) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Points are added in index order 0 to 8, row by row, and GestureDrawline appends index
        // plus one as the gesture digit.
        for (int i = 0; i < 9; i++) {
            View point = new View(context);
            point.setBackground(createPointDrawable(density));
            addView(point);
            points.add(point);
        }
        // The line layer hit-tests against these views' layout bounds, so they must be laid out
        // before touches arrive.
        gestureDrawline = new GestureDrawline(context, points, verify, password, callback);
    }

    /**
     * 把连线层和九宫格加入父布局
     */
    public void setParentView(ViewGroup parent) {
        parent.addView(gestureDrawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 延时清除已画的手势，延时大于0时期间以错误状态显示
     */
    public void clearAfter(long delay) {
        gestureDrawline.clearAfter(delay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 900x1200 view gives min 900, /3 = 300, *2 = 600, /3 = 200 px per point.
        int size = pointSize(getMeasuredWidth(), getMeasuredHeight());
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (View point : points) {
            point.measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The grid is a square centred in the view; each point is the middle two thirds of its cell.
        int cell = Math.min(width, height) / 3;
        int size = pointSize(width, height);
        // Example: 900x1200 gives cell 300 and size 200, so startX = 0 + 50 = 50 and startY = 150
        // + 50 = 200. Point i=4 then sits at left 350, top 500.
        int startX = (width - cell * 3) / 2 + (cell - size) / 2;
        int startY = (height - cell * 3) / 2 + (cell - size) / 2;
        for (int i = 0; i < points.size(); i++) {
            int left = startX + (i % 3) * cell;
            int top = startY + (i / 3) * cell;
            points.get(i).layout(left, top, left + size, top + size);
        }
    }

    private static int pointSize(int width, int height) {
        return Math.min(width, height) / 3 * 2 / 3;
    }

    private static Drawable createPointDrawable(float density) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable takes the first matching entry, so activated (error) wins over
        // selected. The empty state set comes last as the fallback.
        drawable.addState(new int[]{android.R.attr.state_activated}, createCircle(ERROR_COLOR, density));
        drawable.addState(new int[]{android.R.attr.state_selected}, createCircle(SELECTED_COLOR, density));
        drawable.addState(new int[0], createCircle(NORMAL_COLOR, density));
        return drawable;
    }

    private static Drawable createCircle(int color, float density) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The fill is always white; only the 2dp ring changes colour with the state.
        circle.setColor(Color.WHITE);
        circle.setStroke((int) (2 * density), color);
        return circle;
    }
}
