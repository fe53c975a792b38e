/*
 * Shows a three-page swipeable intro in which each page is an image and only the last page has a
 * start button. The start button and the skip view both open MainActivity with this activity's own
 * intent and then finish this one. initView builds the page list, attaches the adapter and
 * indicator, and requests permissions. initData routes the indicator's page-change events back
 * here, where scrolling fades the indicator out toward the last page.
 */
package com.ixremex.app;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixremex.app.utils.PermissionUtils;
import com.ixremex.lib.widget.indIcator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 向导
 */
public class GuideActivity extends LoadingBaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.guide_indicator)
    CirclePageIndicator mIndicator;
    /**
     * Filled once in initView; the adapter reads it, so it must be complete before setAdapter.
     */
    private List<View> guidePages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    public void initView() {
        guidePages = new ArrayList<>();
        // Only the third page gets a start button and click listener; the first two pass false and
        // null.
        guidePages.add(createGuidePage(R.drawable.guide_1, false, null));
        guidePages.add(createGuidePage(R.drawable.guide_2, false, null));
        guidePages.add(createGuidePage(R.drawable.guide_3, true, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                goToMain();
            }
        }));
        // getCount reads guidePages.size(), so the list must already hold all pages here.
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);

        PermissionUtils.requestAllPermissions(this);
    }

    private void goToMain() {
        // setClass changes the launching intent itself, so its extras carry over to MainActivity.
        // finish keeps the guide off the back stack.
        Intent intent = getIntent().setClass(this,MainActivity.class);
        VdsAgent.startActivity(this,intent);
        finish();
    }

    @Override
    protected void onResume() {
        // Forces the indicator to measure and lay out again each time the activity returns to the
        // foreground.
        mIndicator.requestLayout();
        super.onResume();
    }

    @Override
    public void initData() {
        // The listener is set on the indicator, not the pager, so onPageScrolled reaches this
        // activity through the indicator.
        mIndicator.setOnPageChangeListener(this);
    }

    private View createGuidePage(int resourceId, boolean isLastPage, View.OnClickListener onClickListener) {
        // Inflated with the application context and no parent; the adapter adds it to the pager
        // later.
        View view = View.inflate(getApplicationContext(), R.layout.activity_guide_item, null);
        // A resource id of -1 leaves the layout's default image in place.
        if (resourceId != -1) {
            ImageView guide = (ImageView) view.findViewById(R.id.image);
            guide.setImageResource(resourceId);
        }
        if (isLastPage) {
            View startBtn = view.findViewById(R.id.start_btn);
            startBtn.setVisibility(View.VISIBLE);
            startBtn.setOnClickListener(onClickListener);
        }
        return view;
    }

    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page view is also its own key, so instantiateItem returns the view it adds.
            return view == obj;
        }

        @Override
        public int getCount() {
            return guidePages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(guidePages.get(position));
            return guidePages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(guidePages.get(position));
        }
    };

    /**
     * The skip view's id is the only case, and it leaves the guide the same way the start button
     * does.
     */
    @OnClick(R.id.skip)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.skip:
                goToMain();
                break;
        }
    }

    @Override
    protected boolean isGestureEnabled() {
        return false;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the scroll. At 1 the alpha falls with the offset,
        // e.g. halfway to page 2 (offset 0.5) it is 0.5. On page 2 it is 0, and otherwise it is
        // fully opaque.
        if (position == 2) {
            mIndicator.setAlpha(0);
        } else if (position == 1) {
            mIndicator.setAlpha(1 - positionOffset);
        } else {
            mIndicator.setAlpha(1.f);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
