/*
 * Draws a rounded gray track with an orange fill, and above the end of the fill an orange rounded
 * bubble whose arrow points down at that end. The view's height comes from the text size, and the
 * listener fires on the first layout that gives the view a width. The setters only store values
 * and invalidate; onDraw works out all positions again from the current size and padding.
 */
package com.ixremex.lib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带箭头提示的进度条
 * <p>
 * A horizontal bar filled to the progress (0 to 100), with a bubble above the end of the fill
 * whose arrow points at it. The bubble shows start message + text + end message, e.g. "已投37.5%".
 * setProgress also shows the progress as the text; setText replaces it.
 */
public class ArrowProgressBar extends View {

    /**
     * 进度条完成布局、可以开始显示进度时回调
     */
    public interface OnProgressBarCompleteListener {
        void onProgressBarComplete();
    }

    /**
     * Read as a percentage: 50 puts the end of the fill in the middle of the track. The value is
     * used as given, with no clamping.
     */
    private int progress;
    private String text = "0";
    private String showMsgStart = "";
    private String showMsgEnd = "";
    private OnProgressBarCompleteListener listener;
    /**
     * The listener is told once, on the first layout that gives the bar a width.
     */
    private boolean completeReported = false;

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path arrow = new Path();

    public ArrowProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.text = String.valueOf(progress);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setShowMsgStart(String showMsgStart) {
        this.showMsgStart = showMsgStart;
        invalidate();
    }

    public void setShowMsgEnd(String showMsgEnd) {
        this.showMsgEnd = showMsgEnd;
        invalidate();
    }

    public void setOnProgressBarComplete(OnProgressBarCompleteListener listener) {
        this.listener = listener;
    }

    private float getBubbleHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height of one text line plus 3dp above and 3dp below the label.
        return fm.descent - fm.ascent + 6 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // bubble + arrow (5dp) + gap (3dp) + bar (6dp)
        int height = (int) (getPaddingTop() + getPaddingBottom() + getBubbleHeight() + 14 * density + 1);
        // The width follows the parent's spec. The height asks for padding + bubble + 14dp + 1,
        // and resolveSize caps it when the parent's limit is smaller. For example, with a 32px
        // text line at density 2: 32+12 = 44 for the bubble, plus 28 plus 1, gives 73px before
        // padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // completeReported limits the listener to one call even though layout runs again; the
        // width check skips any layout that gives the bar no room yet.
        if (!completeReported && right - left > 0) {
            completeReported = true;
            if (listener != null) {
                listener.onProgressBarComplete();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float barHeight = 6 * density;
        float barTop = getHeight() - getPaddingBottom() - barHeight;
        // The x where the fill ends, e.g. left 0, right 200 and progress 37 give 0 + 200*37/100 =
        // 74.
        float end = left + (right - left) * progress / 100f;

        // track and fill
        paint.setColor(Color.parseColor("#E5E5E5"));
        // The gray track spans the full width and is drawn first; the fill is drawn over it from
        // left to end.
        rect.set(left, barTop, right, barTop + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        // The orange stays set on paint, so the bubble and arrow below are drawn in the fill's
        // colour.
        paint.setColor(Color.parseColor("#FF7F00"));
        rect.set(left, barTop, end, barTop + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);

        // bubble over the end of the fill, kept inside the view
        String label = showMsgStart + text + showMsgEnd;
        float bubbleWidth = textPaint.measureText(label) + 12 * density;
        float bubbleHeight = getBubbleHeight();
        // The bubble's centre follows the end of the fill but is clamped so the bubble stays
        // inside the padding: with left 0, right 200, a bubble 60 wide and an end at 10, the
        // centre becomes 30.
        float center = Math.max(left + bubbleWidth / 2, Math.min(right - bubbleWidth / 2, end));
        rect.set(center - bubbleWidth / 2, top, center + bubbleWidth / 2, top + bubbleHeight);
        canvas.drawRoundRect(rect, 3 * density, 3 * density, paint);
        // The arrow has its own, narrower clamp (half of its 8dp base), so near an edge it sits
        // off-centre under the bubble but still points at the end of the fill.
        float arrowX = Math.max(left + 4 * density, Math.min(right - 4 * density, end));
        arrow.reset();
        // A triangle 8dp wide at the bubble's bottom edge, with its tip 5dp lower at arrowX.
        arrow.moveTo(arrowX - 4 * density, top + bubbleHeight);
        arrow.lineTo(arrowX + 4 * density, top + bubbleHeight);
        arrow.lineTo(arrowX, top + bubbleHeight + 5 * density);
        arrow.close();
        canvas.drawPath(arrow, paint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // drawText takes a baseline, so subtracting half of ascent plus descent centres the glyphs
        // vertically in the bubble.
        canvas.drawText(label, center, top + bubbleHeight / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
