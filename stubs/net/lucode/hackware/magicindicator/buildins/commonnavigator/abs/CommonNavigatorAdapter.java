/* Stand-in for MagicIndicator (not served by Maven Central): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies a CommonNavigator's titles and its indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title view for one page; it must be an android.view.View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn behind the titles (an android.view.View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
