/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.data;

/** One pie slice; its value is kept as the entry's y. */
public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
