/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.components;

/** A vertical value axis; without a set minimum or maximum it leaves 10% room past the data. */
public class YAxis extends AxisBase {

    public YAxis() {
        spacePercent = 0.1f;
    }
}
