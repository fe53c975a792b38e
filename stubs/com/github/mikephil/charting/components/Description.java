/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The chart's description; this stand-in keeps only whether it is enabled. */
public class Description extends ComponentBase {
}
