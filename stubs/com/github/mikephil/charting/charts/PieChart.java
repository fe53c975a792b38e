/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws each entry as a slice sized by its share of the total, optionally with a hole and text in
 * the middle. A highlighted slice is drawn a little larger. Dragging turns the pie when rotation
 * is on.
 */
public class PieChart extends Chart<PieData> {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadiusPercent = 55f;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float lastTouchAngle;
    private long lastTouchTime;
    /** Turning speed in degrees per millisecond, kept after a drag and slowed down by friction. */
    private float angularVelocity;
    private long flingTime;

    private final Runnable fling = new Runnable() {
        @Override
        public void run() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            rotationAngle += angularVelocity * (now - flingTime);
            flingTime = now;
            angularVelocity *= dragDecelerationFrictionCoef;
            invalidate();
            if (Math.abs(angularVelocity) > 0.001f) {
                postOnAnimation(this);
            }
        }
    };

    public PieChart(Context context) {
        super(context);
        initPaints();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        slicePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
    }

    /** Value texts show each slice's share of the total in percent instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    /** Alpha 0..255 of the ring drawn around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Radius, in percent of the pie radius, of the ring drawn around the hole; not above the hole means none. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Entries here carry no labels, so this flag is only kept. */
    public void setDrawEntryLabels(boolean enabled) {
        // MPAndroidChart draws each entry's label on its slice while this flag is on.
        drawEntryLabels = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Share of the turning speed kept each frame after a drag ends: 0 stops at once. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    private float radius() {
        return circle.width() / 2f;
    }

    private boolean isEmpty() {
        return mData == null || mData.getDataSet() == null
                || mData.getDataSet().getEntries().isEmpty() || mData.getDataSet().getValueSum() == 0f;
    }

    private boolean isHighlighted(int index) {
        if (highlights == null || !mData.isHighlightEnabled()) {
            return false;
        }
        for (Highlight h : highlights) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoDataIfEmpty(canvas, isEmpty())) {
            return;
        }
        float shift = dp(6f);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(width, height) / 2f - shift;
        if (r <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        circle.set(cx - r, cy - r, cx + r, cy + r);

        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = set.getValueSum();
        float angle = rotationAngle;
        RectF bigger = new RectF(circle);
        bigger.inset(-shift, -shift);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * phaseY;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(isHighlighted(i) ? bigger : circle, angle, sweep, true, slicePaint);
            angle += sweep;
        }

        float holeRadius = r * holeRadiusPercent / 100f;
        if (drawHole) {
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                slicePaint.setColor(transparentCircleColor);
                slicePaint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, r * transparentCircleRadiusPercent / 100f, slicePaint);
            }
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, slicePaint);
        }
        if (mData.isDrawValuesEnabled()) {
            drawValues(canvas, cx, cy, drawHole ? (r + holeRadius) / 2f : r * 0.6f);
        }
        if (drawCenterText && centerText.length() > 0) {
            drawCenterText(canvas, cx, cy, drawHole ? holeRadius : r);
        }
    }

    private void drawValues(Canvas canvas, float cx, float cy, float textRadius) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = set.getValueSum();
        IValueFormatter formatter = mData.getValueFormatter();
        valuePaint.setColor(mData.getValueTextColor());
        valuePaint.setTextSize(dp(mData.getValueTextSize()));
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float value = usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
            // Without a formatter the plain float text is shown here, whereas MPAndroidChart falls
            // back to a default formatter that rounds to a number of decimals.
            String text = formatter != null ? formatter.getFormattedValue(value, e, 0) : String.valueOf(value);
            float x = cx + (float) (textRadius * Math.cos(middle));
            float y = cy + (float) (textRadius * Math.sin(middle));
            canvas.drawText(text, x, y - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
            angle += sweep;
        }
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float space) {
        int width = (int) (space * 2f * 0.9f);
        if (width <= 0) {
            return;
        }
        StaticLayout layout = new StaticLayout(centerText, centerTextPaint, width,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Angle of a point around the center, in degrees clockwise from 3 o'clock, 0..360. */
    private float angleAt(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - circle.centerY(), x - circle.centerX()));
        return (float) ((degrees + 360.0) % 360.0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rotationEnabled && isTouchEnabled() && mData != null) {
            float angle = angleAt(event.getX(), event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    removeCallbacks(fling);
                    angularVelocity = 0f;
                    lastTouchAngle = angle;
                    lastTouchTime = event.getEventTime();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float delta = angle - lastTouchAngle;
                    if (delta > 180f) {
                        delta -= 360f;
                    } else if (delta < -180f) {
                        delta += 360f;
                    }
                    long elapsed = event.getEventTime() - lastTouchTime;
                    if (elapsed > 0) {
                        // The speed comes from the last move event alone in this stub, whereas
                        // MPAndroidChart averages velocity samples taken over the recent part of
                        // the drag.
                        angularVelocity = delta / elapsed;
                    }
                    rotationAngle += delta;
                    lastTouchAngle = angle;
                    lastTouchTime = event.getEventTime();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    if (angularVelocity != 0f && dragDecelerationFrictionCoef > 0f) {
                        flingTime = AnimationUtils.currentAnimationTimeMillis();
                        postOnAnimation(fling);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /** The slice under the touch point; x of the highlight is the slice index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty() || !mData.isHighlightEnabled() || circle.isEmpty()) {
            return null;
        }
        float distance = (float) Math.hypot(x - circle.centerX(), y - circle.centerY());
        float inner = drawHole ? radius() * holeRadiusPercent / 100f : 0f;
        if (distance > radius() || distance < inner) {
            return null;
        }
        float angle = ((angleAt(x, y) - rotationAngle) % 360f + 360f) % 360f;
        List<PieEntry> entries = mData.getDataSet().getEntries();
        float total = mData.getDataSet().getValueSum();
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += Math.abs(entries.get(i).getValue()) / total * 360f;
            if (angle < end) {
                return new Highlight(i, entries.get(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        List<PieEntry> entries = mData.getDataSet().getEntries();
        int index = (int) h.getX();
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }
}
