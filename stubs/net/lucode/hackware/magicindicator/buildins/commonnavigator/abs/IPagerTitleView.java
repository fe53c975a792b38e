/* Stand-in for MagicIndicator (not served by Maven Central): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title in a CommonNavigator (an android.view.View). While the pager scrolls from page i to
 * i + 1, title i is told how far it has been left and title i + 1 how far it has been entered.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The selection has covered this title from its left edge by enterPercent (0..1). */
    void onEnter(int index, int totalCount, float enterPercent);

    /** The selection has moved off this title from its left edge by leavePercent (0..1). */
    void onLeave(int index, int totalCount, float leavePercent);

    /** Width in pixels of what the title shows (e.g. its text), centred in the view. */
    int getContentWidth();
}
