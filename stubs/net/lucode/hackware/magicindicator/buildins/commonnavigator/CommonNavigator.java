/* Stand-in for MagicIndicator (not served by Maven Central): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's titles out in a row with the indicator behind them, and moves the selection
 * as the pages change. In adjust mode the titles share the width equally; otherwise they keep
 * their own width and the row scrolls horizontally.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean followTouch = true;
    private boolean smoothScroll = true;
    private boolean enablePivotScroll;
    private boolean skimOver;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private LinearLayout titleRow;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private int selectedIndex;
    private int previousIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        rebuildIfBuilt();
    }

    /** True: titles share the whole width; false: titles keep their width and the row scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        rebuildIfBuilt();
    }

    /** True: titles and indicator follow the pager while it scrolls; false: they change on selection. */
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    /** Whether the row scrolls to the selected title smoothly or at once. */
    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    /** True: the row scrolls to centre the selected title; false: only far enough to show it. */
    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    /**
     * When following touch: true lets every title the pager passes show the selection passing
     * over it; false changes only the titles of the previous and the new page.
     */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    private void rebuildIfBuilt() {
        if (getChildCount() > 0) {
            notifyDataSetChanged();
        }
    }

    /** Builds the title row and indicator again from the adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        titles.clear();
        indicator = null;
        scrollView = null;
        titleRow = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleRow, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleRow.addView((View) title, lp);
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selectedIndex = Math.max(0, Math.min(selectedIndex, count - 1));
        previousIndex = selectedIndex;
        showSelection(selectedIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleRow == null) {
            return;
        }
        if (indicator != null) {
            List<RectF> titleBounds = new ArrayList<>();
            List<RectF> contentBounds = new ArrayList<>();
            for (int i = 0; i < titles.size(); i++) {
                View view = titleRow.getChildAt(i);
                RectF bounds = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                float half = Math.min(titles.get(i).getContentWidth(), view.getWidth()) / 2f;
                titleBounds.add(bounds);
                contentBounds.add(new RectF(bounds.centerX() - half, bounds.top, bounds.centerX() + half, bounds.bottom));
            }
            indicator.onTitlePositions(titleBounds, contentBounds);
        }
        if (changed) {
            scrollToTitle(selectedIndex, false);
        }
    }

    /** Marks one title selected and the others not, and moves the indicator there at once. */
    private void showSelection(int index) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(index);
        }
    }

    private void scrollToTitle(int index, boolean smooth) {
        if (scrollView == null || index < 0 || index >= titles.size()) {
            return;
        }
        View view = titleRow.getChildAt(index);
        int width = scrollView.getWidth();
        int target;
        if (enablePivotScroll) {
            target = (view.getLeft() + view.getRight()) / 2 - width / 2;
        } else if (view.getLeft() < scrollView.getScrollX()) {
            target = view.getLeft();
        } else if (view.getRight() > scrollView.getScrollX() + width) {
            target = view.getRight() - width;
        } else {
            return;
        }
        if (smooth) {
            scrollView.smoothScrollTo(target, 0);
        } else {
            scrollView.scrollTo(target, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!followTouch || titles.isEmpty()) {
            return;
        }
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (!skimOver && i != selectedIndex && i != previousIndex) {
                continue;
            }
            if (i == position) {
                titles.get(i).onLeave(i, count, positionOffset);
            } else if (i == position + 1) {
                titles.get(i).onEnter(i, count, positionOffset);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        previousIndex = selectedIndex;
        selectedIndex = position;
        if (titles.isEmpty()) {
            return;
        }
        if (!followTouch) {
            showSelection(position);
        }
        scrollToTitle(position, smoothScroll);
    }
}
