/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** What a chart draws at a highlighted value (see Chart.setMarker). */
public interface IMarker {

    /** Where the marker's top-left corner goes, relative to the highlighted point, in pixels. */
    MPPointF getOffset();

    /** Called before each draw with the highlighted entry, so the marker can update its content. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the highlighted point at (posX, posY), in chart pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
