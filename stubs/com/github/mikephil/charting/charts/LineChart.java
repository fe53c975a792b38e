/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws each data set as straight line segments between its points, with optional fill and
 * circles, over an x axis and a left and right y axis. Values are placed on the left axis range.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("#,##0.0#");
    /** Area the data is drawn in, from the last onDraw. */
    private final RectF content = new RectF();
    private int borderColor = Color.BLACK;

    public LineChart(Context context) {
        super(context);
        initPaints();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(dp(10f));
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(dp(0.7f));
        linePaint.setStrokeWidth(dp(1.5f));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Color for a border around the data area; this stand-in draws no border, so it is only kept. */
    public void setBorderColor(int color) {
        // Unlike MPAndroidChart, where this color is used for the border around the data area once
        // borders are turned on.
        borderColor = color;
    }

    /** Largest y value in the data, 0 without data. */
    public float getYMax() {
        return mData == null ? 0f : mData.getYMax();
    }

    private float toPixelX(float x) {
        float min = xAxis.getAxisMinimum();
        float max = xAxis.getAxisMaximum();
        return content.left + (x - min) / (max - min) * content.width();
    }

    private float toPixelY(float y) {
        float min = axisLeft.getAxisMinimum();
        float max = axisLeft.getAxisMaximum();
        // In this stub the y animation grows each value up from the axis minimum, whereas
        // MPAndroidChart multiplies the y value itself by phaseY, so values grow from zero.
        float shown = min + (y - min) * phaseY;
        return content.bottom - (shown - min) / (max - min) * content.height();
    }

    private float widestLabel(YAxis axis) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        float widest = 0f;
        for (float v : axis.getLabelValues()) {
            widest = Math.max(widest, labelPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest + dp(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoDataIfEmpty(canvas, mData == null || mData.getEntryCount() == 0)) {
            return;
        }
        xAxis.calculate(mData.getXMin(), mData.getXMax());
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        // Both y axes take the range of all the data here, while MPAndroidChart gives each axis
        // the range of the data sets bound to it.
        axisRight.calculate(mData.getYMin(), mData.getYMax());

        float textHeight = labelPaint.descent() - labelPaint.ascent();
        float edge = textHeight / 2f + dp(4f);
        float xLabelSpace = xAxis.isEnabled() ? textHeight + dp(6f) : 0f;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(getPaddingLeft() + edge + widestLabel(axisLeft),
                getPaddingTop() + edge + (xOnTop ? xLabelSpace : 0f),
                getWidth() - getPaddingRight() - edge - widestLabel(axisRight),
                getHeight() - getPaddingBottom() - edge - (xOnTop ? 0f : xLabelSpace));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        drawXAxis(canvas, xOnTop, textHeight);
        drawYAxis(canvas, axisLeft, true, true);
        // In this stub the right axis draws grid lines only when the left axis is off, unlike
        // MPAndroidChart, where each enabled axis draws its own grid lines when they are turned
        // on.
        drawYAxis(canvas, axisRight, false, !axisLeft.isEnabled());

        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlights(canvas);
        canvas.restore();
        for (LineDataSet set : mData.getDataSets()) {
            drawCirclesAndValues(canvas, set);
        }
        drawMarkers(canvas);
    }

    private void drawXAxis(Canvas canvas, boolean onTop, float textHeight) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float lineY = onTop ? content.top : content.bottom;
        for (float v : xAxis.getLabelValues()) {
            float x = toPixelX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            String text = xAxis.getFormattedLabel(v);
            float half = labelPaint.measureText(text) / 2f;
            float textX = Math.max(half, Math.min(getWidth() - half, x)) - half;
            float baseline = onTop ? lineY - dp(4f) - labelPaint.descent() : lineY + dp(4f) - labelPaint.ascent();
            canvas.drawText(text, textX, baseline, labelPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, lineY, content.right, lineY, gridPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left, boolean drawGrid) {
        if (!axis.isEnabled()) {
            return;
        }
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        float lineX = left ? content.left : content.right;
        for (float v : axis.getLabelValues()) {
            float y = content.bottom - (v - min) / (max - min) * content.height();
            if (drawGrid && axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            String text = axis.getFormattedLabel(v);
            float textX = left ? lineX - dp(4f) - labelPaint.measureText(text) : lineX + dp(4f);
            canvas.drawText(text, textX, y - (labelPaint.ascent() + labelPaint.descent()) / 2f, labelPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, content.top, lineX, content.bottom, gridPaint);
        }
    }

    /** Number of points of a set shown at the current x animation phase. */
    private int visibleCount(LineDataSet set) {
        return (int) Math.ceil(set.getEntries().size() * phaseX);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = visibleCount(set);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            float x = toPixelX(entries.get(i).getX());
            float y = toPixelY(entries.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(line);
            // The fill always reaches the bottom of the data area here, whereas MPAndroidChart
            // takes the fill line from the set's fill formatter.
            fill.lineTo(toPixelX(entries.get(count - 1).getX()), content.bottom);
            fill.lineTo(toPixelX(entries.get(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                fillPaint.setColor(set.getColor());
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        canvas.drawPath(line, linePaint);
    }

    private void drawCirclesAndValues(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = visibleCount(set);
        float radius = dp(set.getCircleRadius());
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (!content.contains(x, y)) {
                continue;
            }
            if (radius > 0) {
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, fillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, fillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                // Values always use this fixed pattern in this stub, whereas MPAndroidChart
                // formats them with the data set's value formatter.
                String text = valueFormat.format(e.getY());
                canvas.drawText(text, x - labelPaint.measureText(text) / 2f,
                        y - radius - dp(3f) - labelPaint.descent(), labelPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (highlights == null) {
            return;
        }
        List<LineDataSet> sets = mData.getDataSets();
        for (Highlight h : highlights) {
            if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) {
                continue;
            }
            LineDataSet set = sets.get(h.getDataSetIndex());
            if (set.getEntryForX(h.getX()) == null) {
                continue;
            }
            float x = toPixelX(h.getX());
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            // Only a vertical line in the set's own line color is drawn here, whereas
            // MPAndroidChart uses the set's highlight color and by default also draws a horizontal
            // line.
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
    }

    /** The highlighted entry's point, or null when it lies outside the data area. */
    @Override
    protected float[] getMarkerPosition(Highlight high) {
        Entry e = getEntryForHighlight(high);
        if (e == null || content.isEmpty()) {
            return null;
        }
        float x = toPixelX(e.getX());
        float y = toPixelY(e.getY());
        return content.contains(x, y) ? new float[]{x, y} : null;
    }

    /** The point whose x is nearest the touch, if the touch is inside the data area. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (content.isEmpty() || !content.contains(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry e : sets.get(s).getEntries()) {
                float distance = Math.abs(toPixelX(e.getX()) - x);
                // Only horizontal distance counts here, and the earlier set wins a tie, whereas
                // MPAndroidChart picks the point closest to the touch in pixels from among the
                // points at the nearest x.
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        List<LineDataSet> sets = mData.getDataSets();
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) {
            return null;
        }
        return sets.get(h.getDataSetIndex()).getEntryForX(h.getX());
    }
}
