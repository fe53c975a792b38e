/* Stand-in for MagicIndicator (not served by Maven Central): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

/** Marks the selected title of a CommonNavigator (an android.view.View behind the titles). */
public interface IPagerIndicator {

    /**
     * Where the titles are, in this view's coordinates: each title's bounds and the bounds of what
     * it shows, in title order.
     */
    void onTitlePositions(List<RectF> titleBounds, List<RectF> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
