/*
 * Feeds a ViewPager with banner images. Each page is an ImageView inflated from a layout, filled
 * by Glide from the banner's image URL and tagged with its BannerBean, so the one shared click
 * handler can find the banner's link. With more than one banner the page count becomes effectively
 * endless, and positions wrap onto the list by modulo so the pager can keep scrolling forward.
 */
package com.ixremex.app.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixremex.app.R;
import com.ixremex.app.homepage.model.bean.BannerBean;
import com.ixremex.app.utils.UriRouter;

import java.util.ArrayList;

/**
 * Banner 数据适配
 */

public class BannerImageAdapter extends PagerAdapter implements View.OnClickListener {

    private Context context;
    /**
     * The constructor replaces this list with the caller's own list by reference, so page creation
     * reads whatever that list holds at the time.
     */
    private ArrayList<BannerBean> banners = new ArrayList<>();

    public BannerImageAdapter(Context context, ArrayList<BannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // a new banner list replaces all pages already built.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {

        int size = banners.size();

        // Integer.MAX_VALUE pages let the user keep swiping, and instantiateItem maps each
        // position back with modulo. A single banner or an empty list returns a plain count of 1
        // or 0, so there is no wrap and no modulo by zero.
        if (size > 1) {  //多个 无限滚动
            return Integer.MAX_VALUE;
        }

        return size;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        ImageView iv = null;

        if (container != null) {

            // Wraps the pager position onto the list: with 3 banners, position 7 shows banner 7 %
            // 3 = 1.
            BannerBean bean = banners.get(position % banners.size());

            iv = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_homepage_banner, null);
            Glide.with(context).load(bean.imgUrl)
                    .placeholder(R.drawable.default_banner).into(iv);
            iv.setClickable(true);
            iv.setFocusable(true);
            // The tag carries the bean to onClick, which reads it back from the clicked view.
            iv.setTag(bean);
            iv.setOnClickListener(this);

            ((ViewPager)container).addView(iv, new ViewGroup.LayoutParams(-1, -1));
        }

        return iv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void onClick(View v) {
        if (context != null) {
            BannerBean bean = (BannerBean) v.getTag();
            if (bean != null) {
                // UriRouter turns the banner's url into an Intent; when it resolves to null, the
                // tap does nothing.
                Intent intent = UriRouter.resolveIntentFromString(context, bean.url);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

}
