/*
 * Draws a small 3x3 preview of a gesture. Each point whose digit occurs anywhere in path is a
 * filled highlight circle, and the rest are grey rings, so only which points were used is shown,
 * not their order.
 */
package com.ixremex.app.lock.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的缩略图：3x3的小圆点，手势经过的点填充显示
 */
public class LockIndicator extends View {

    /**
     * The point numbers (1 to 9) of the gesture shown.
     */
    private String path = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 1dp; it only shows on the unselected rings, since selected points are
        // filled.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 90x120 view gives cell 30, radius 10, startX 15 and startY 15 + 15 = 30, so
        // circle i=4 is centred at (45, 60).
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 3;
        float startX = (getWidth() - cell * 3) / 2 + cell / 2;
        float startY = (getHeight() - cell * 3) / 2 + cell / 2;
        for (int i = 0; i < 9; i++) {
            // A path of "" fills nothing. Characters other than 1 to 9 match no point.
            if (path.contains(String.valueOf(i + 1))) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(GestureContentView.SELECTED_COLOR);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(GestureContentView.NORMAL_COLOR);
            }
            canvas.drawCircle(startX + (i % 3) * cell, startY + (i / 3) * cell, radius, paint);
        }
    }
}
