/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;

/**
 * An axis: its range (set, or taken from the data), the label values on it and how they are
 * drawn.
 */
public abstract class AxisBase extends ComponentBase {

    /** Share of the data range added past each end that is not set by hand. */
    protected float spacePercent;

    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private float[] labelValues = new float[0];
    private int decimals;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** Asks for about this many labels (2 to 25); the step is rounded to 1, 2 or 5 times 10^n. */
    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force on, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** The minimum is taken from the data again. */
    public void resetAxisMinimum() {
        customMinimum = false;
    }

    /** The maximum is taken from the data again. */
    public void resetAxisMaximum() {
        customMaximum = false;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Label values from the last {@link #calculate} call, lowest first. */
    public float[] getLabelValues() {
        return labelValues;
    }

    /** Works out the axis range for this data range, then the label values on it. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (!customMinimum) {
            min -= range * spacePercent;
        }
        if (!customMaximum) {
            max += range * spacePercent;
        }
        if (max <= min) {
            if (customMinimum) {
                max = min + 1f;
            } else {
                min = max - 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
        computeLabels();
    }

    private void computeLabels() {
        double range = (double) axisMaximum - axisMinimum;
        if (forceLabels) {
            double step = range / (labelCount - 1);
            labelValues = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                labelValues[i] = (float) (axisMinimum + i * step);
            }
            decimals = decimalsFor(step);
            return;
        }
        double step = range / (labelCount - 1);
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        step = roundStep(step);
        long first = (long) Math.ceil(axisMinimum / step - 1e-6);
        long last = (long) Math.floor(axisMaximum / step + 1e-6);
        int count = (int) Math.max(0, last - first + 1);
        labelValues = new float[count];
        for (int i = 0; i < count; i++) {
            labelValues[i] = (float) ((first + i) * step);
        }
        decimals = decimalsFor(step);
    }

    /** The smallest of 1, 2, 5 or 10 times a power of ten that is not below step. */
    private static double roundStep(double step) {
        if (step <= 0 || Double.isNaN(step) || Double.isInfinite(step)) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double[] factors = {1, 2, 5, 10};
        for (double factor : factors) {
            if (factor * magnitude >= step * (1 - 1e-9)) {
                return factor * magnitude;
            }
        }
        return 10 * magnitude;
    }

    private static int decimalsFor(double step) {
        if (step >= 1 || step <= 0 || Double.isNaN(step)) {
            return 0;
        }
        return (int) Math.ceil(-Math.log10(step) - 1e-9);
    }

    /** Text for a label value: from the value formatter, or the value with the step's decimals. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return new BigDecimal(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
