/*
 * Turns one touch sequence into a gesture string and reports it. A down event starts afresh, moves
 * select the point under the finger, and an up event hands the string to the callback; in verify
 * mode it first compares the string's MD5 with the stored password. The selected list and the
 * gesture builder grow together, one point and one digit at a time, and onDraw reads the list to
 * draw the connecting lines. After a reported gesture, the delayed reset in clearAfter is the only
 * path that turns drawing back on.
 */
package com.ixremex.app.lock.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.ixremex.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的连线层：处理触摸，选中经过的点并在点之间画线
 * <p>
 * The points are numbered 1 to 9, row by row, and a gesture is the string of the numbers passed
 * through, e.g. "1235". After the finger lifts, drawing stays off until clearAfter has reset the
 * gesture.
 */
public class GestureDrawline extends View {

    public interface GestureCallback {
        /**
         * 校验模式：手势与密码一致
         */
        void onSuccess();

        /**
         * 校验模式：手势与密码不一致
         */
        void onError();

        /**
         * 设置模式：画完一次手势
         *
         * @param gesture 依次经过的点的编号
         */
        void onComplete(String gesture);
    }

    private final List<View> points;
    private final boolean verify;
    /**
     * In verify mode the MD5 of the gesture is compared with this, as the gesture is stored hashed.
     */
    private final String password;
    private final GestureCallback callback;

    private final List<View> selected = new ArrayList<>();
    private final StringBuilder gesture = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Goes false once a non-empty gesture is reported, and true again only when clearAfter's
     * posted reset runs.
     */
    private boolean drawEnabled = true;
    private boolean touching = false;
    /**
     * Last finger position, used for the trailing segment while touching.
     */
    private float touchX;
    private float touchY;

    GestureDrawline(Context context, List<View> points, boolean verify, String password, GestureCallback callback) {
        super(context);
        this.points = points;
        this.verify = verify;
        this.password = password;
        this.callback = callback;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(GestureContentView.SELECTED_COLOR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a finished gesture waits for clearAfter, touches are taken but ignored.
        if (!drawEnabled) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clears anything left from a cancelled or unfinished touch before the new gesture
                // begins.
                reset();
                touching = true;
                selectAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                selectAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                invalidate();
                // A touch that hit no point reports nothing and leaves drawing on, so the user can
                // try again at once.
                if (selected.isEmpty()) {
                    break;
                }
                drawEnabled = false;
                if (verify) {
                    // Example: the top row then the centre gives "1235", which is hashed with
                    // Utils.md5Encode and must equal password for onSuccess.
                    if (Utils.md5Encode(gesture.toString()).equals(password)) {
                        callback.onSuccess();
                    } else {
                        callback.onError();
                    }
                } else {
                    callback.onComplete(gesture.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        return true;
    }

    private void selectAt(float x, float y) {
        touchX = x;
        touchY = y;
        for (int i = 0; i < points.size(); i++) {
            View point = points.get(i);
            // Right and bottom edges are exclusive, and a point already in the path is skipped, so
            // each digit occurs at most once. Only the event's own position is tested, so a point
            // crossed between two move events is not picked up.
            if (x >= point.getLeft() && x < point.getRight() && y >= point.getTop() && y < point.getBottom()
                    && !selected.contains(point)) {
                point.setSelected(true);
                selected.add(point);
                gesture.append(i + 1);
                break;
            }
        }
        // Redraws even when no point was added, so the trailing line follows the finger.
        invalidate();
    }

    /**
     * 延时清除手势；延时大于0时先以错误状态显示手势
     */
    void clearAfter(long delay) {
        // Blocks input at once, so a touch during the delay cannot start a new gesture.
        drawEnabled = false;
        if (delay > 0) {
            // Activated switches the chosen points to the error ring, and the line is repainted in
            // the error colour.
            paint.setColor(GestureContentView.ERROR_COLOR);
            for (View point : selected) {
                point.setActivated(true);
            }
            invalidate();
        }
        // With a delay of 0 the reset still runs later from the message queue, not inside this
        // call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
                drawEnabled = true;
            }
        }, delay);
    }

    private void reset() {
        for (View point : selected) {
            point.setSelected(false);
            point.setActivated(false);
        }
        selected.clear();
        gesture.setLength(0);
        touching = false;
        // Puts the line back to the normal colour after an error display.
        paint.setColor(GestureContentView.SELECTED_COLOR);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting at 1 draws one segment per consecutive pair, so a single point draws no fixed
        // line.
        for (int i = 1; i < selected.size(); i++) {
            View from = selected.get(i - 1);
            View to = selected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        // the line from the last point to the finger
        if (touching && !selected.isEmpty()) {
            View last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }

    private static float centerX(View point) {
        return (point.getLeft() + point.getRight()) / 2f;
    }

    private static float centerY(View point) {
        return (point.getTop() + point.getBottom()) / 2f;
    }
}
