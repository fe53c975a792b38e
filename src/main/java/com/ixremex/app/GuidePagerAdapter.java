/*
 * Feeds a ViewPager from a list of ImageViews, one page per entry. When the pager creates a page
 * it adds that list entry to the container and returns the same view as the page key, and when it
 * drops the page it removes the view at that position again.
 */
package com.ixremex.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页适配器，每页一张图片
 */
public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so the count and the pages follow whatever the list holds when the pager
     * asks.
     */
    private List<ImageView> pages;

    public GuidePagerAdapter(List<ImageView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can sit in only one parent, so a page must be destroyed before the same position
        // is instantiated again.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }
}
