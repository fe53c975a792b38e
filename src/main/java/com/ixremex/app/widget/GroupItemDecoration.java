package com.ixremex.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 边框：每个位置的边框由 getBorder 给出，ColorBorder 的边框区域用它的颜色填充。
 * The border is space above (top) and to the right of (right) each item.
 */
public abstract class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public abstract Border getBorder(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Border border = getBorder(parent.getChildAdapterPosition(view));
        outRect.set(0, border.top, border.right, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Border border = getBorder(parent.getChildAdapterPosition(child));
            if (border instanceof ColorBorder) {
                paint.setColor(((ColorBorder) border).color);
                // The strip above the item, reaching over the right strip's width, then the strip
                // to its right.
                c.drawRect(child.getLeft(), child.getTop() - border.top,
                        child.getRight() + border.right, child.getTop(), paint);
                c.drawRect(child.getRight(), child.getTop(),
                        child.getRight() + border.right, child.getBottom(), paint);
            }
        }
    }

    /**
     * 边框宽度（px）
     */
    public static class Border {
        public int top;
        public int right;
    }

    /**
     * 带颜色的边框
     */
    public static class ColorBorder extends Border {
        public int color;
    }
}
