/*
 * Supplies banner pages to a pager. Each page inflates a container layout, loads its cover image
 * with Glide using a center crop, and opens the banner's url in H5Activity when tapped. With more
 * than one banner the count is Integer.MAX_VALUE and positions wrap onto the list by modulo.
 */
package com.ixremex.app.homepage.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixremex.app.R;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.homepage.model.bean.BannerBean;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private ArrayList<BannerBean> banners;

    public BannerPagerAdapter(ArrayList<BannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // The endless count applies only to two or more banners; 0 or 1 is returned as is, so
        // instantiateItem never takes a modulo by zero.
        return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (container != null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_fragment_pager_container, null);
            // Wraps the position onto the list: with 4 banners, position 10 shows banner 2.
            BannerBean bean = banners.get(position % banners.size());

            ImageView iv = (ImageView) view.findViewById(R.id.iv_home_fragment_cover);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(iv.getContext()).load(bean.imgUrl).placeholder(R.drawable.bg_home_page_platform_default).into(iv);
            // Only the url string is stored. A null url leaves the tag null, and the instanceof
            // check in onClick then ignores the tap.
            view.setTag(bean.url);
            view.setOnClickListener(this);
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof String) {
            String url = (String) tag;
            H5Activity.start(v.getContext(), url);
        }
    }
}
