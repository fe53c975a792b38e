/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * What line and pie charts share: the data, the "no data" text, tap selection, animation phases,
 * the description and legend switches, and the marker drawn at highlighted values.
 */
public abstract class Chart<T> extends View {

    private static final String LOG_TAG = "Chart";

    protected T mData;
    /** Share (0..1) of the x and y extent drawn, moved by the animate methods. */
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    /** Highlighted values, or null when nothing is highlighted. */
    protected Highlight[] highlights;
    /** Drawn at each highlighted value, or null. */
    protected IMarker mMarker;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean logEnabled;
    private OnChartValueSelectedListener selectionListener;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;
    private float downX;
    private float downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(dp(12f));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        highlights = null;
        if (logEnabled) {
            Log.i(LOG_TAG, "Data set on " + getClass().getSimpleName() + ": " + data);
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data, so the chart shows its "no data" text. */
    public void clearValues() {
        setData(null);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
        invalidate();
    }

    /** True when there is nothing to draw; the "no data" text has then been drawn. */
    protected boolean drawNoDataIfEmpty(Canvas canvas, boolean empty) {
        if (empty && noDataText != null) {
            float y = getHeight() / 2f - (noDataPaint.ascent() + noDataPaint.descent()) / 2f;
            canvas.drawText(noDataText, getWidth() / 2f, y, noDataPaint);
        }
        return empty;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Off draws in software, on uses a hardware layer. */
    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Replaces the highlighted values; null or empty clears them. The listener is not told. */
    public void highlightValues(Highlight[] highs) {
        highlights = (highs == null || highs.length == 0) ? null : highs;
        invalidate();
    }

    /** Sets the marker drawn at highlighted values; null draws none. */
    public void setMarker(IMarker marker) {
        mMarker = marker;
        invalidate();
    }

    /** Pixel position {x, y} of a highlighted value, or null when it is not shown; this chart places none. */
    protected float[] getMarkerPosition(Highlight high) {
        return null;
    }

    /** For each highlighted value that is shown: refreshes the marker, then draws it at the value. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || highlights == null || mData == null) {
            return;
        }
        for (Highlight h : highlights) {
            Entry e = getEntryForHighlight(h);
            float[] pos = e == null ? null : getMarkerPosition(h);
            if (pos == null) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    /** The value under a touch point, or null when there is none. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight points at, or null. */
    protected abstract Entry getEntryForHighlight(Highlight h);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(event.getX() - downX, event.getY() - downY) < slop) {
                    performClick();
                    if (highlightPerTapEnabled) {
                        selectByTap(event.getX(), event.getY());
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Tapping a value highlights it; tapping it again, or tapping empty space, clears it. */
    private void selectByTap(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : getEntryForHighlight(h);
        boolean same = h != null && highlights != null && h.equalTo(highlights[0]);
        if (e == null || same) {
            highlights = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlights = new Highlight[]{h};
            if (selectionListener != null) {
                selectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (animatorY != null) {
            animatorY.cancel();
        }
        animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillis);
        animatorY.setInterpolator(easing);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animatorY.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animatorX != null) {
            animatorX.cancel();
        }
        animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.setInterpolator(Easing.EasingOption.Linear);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseX = 0f;
        animatorX.start();
        animateY(durationMillisY);
    }
}
