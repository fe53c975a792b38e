/*
 * Shows the transaction history as four swipeable pages, one MyCurrentRecordFragment for each
 * entry in titles, with a MagicIndicator tab strip above the ViewPager. initView reads the "id"
 * extra that launch puts in the intent. It gives each fragment that id and its tab index as a
 * string "type" argument, then wires up the pager adapter and the navigator. ViewPagerHelper.bind
 * keeps the indicator and the pager in step. Tapping a tab title moves the pager to that index,
 * and the return icon finishes the activity.
 */
package com.ixremex.app.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.growingio.android.sdk.utils.Util;
import com.ixremex.app.LoadingBaseActivity;
import com.ixremex.app.R;
import com.ixremex.app.user.adapter.TitledFragmentPagerAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 我的零钱 交易记录
 */

public class MyCurrentRecordActivity extends LoadingBaseActivity {


    @BindView(R.id.iv_title_return)
    ImageView ivTitleReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_trading_record_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_trading_record_containter)
    LinearLayout mLlContainter;
    @BindView(R.id.vp_trading_record_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mi_trading_record_magic_indicator)
    MagicIndicator mMagicIndicator;

    private TitledFragmentPagerAdapter pagerAdapter;
    /**
     * Filled in the same order as titles, so fragment i sits under title i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<ImageView> indicatorIcons = new ArrayList<>();
    /**
     * Order matters: a tab's position becomes its fragment's "type" argument, for example "收益" at
     * index 3 gets "3".
     */
    public String[] titles = new String[]{"全部", "转入", "转出","收益"};
    private String recordId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_current_record;
    }

    @Override
    public void initView() {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(Color.parseColor("#0C0C0C"));
        tvTitle.setText("交易记录");

        // When started without this extra, as MyCurrentActivity does, recordId is null and each
        // fragment receives a null id.
        recordId = getIntent().getStringExtra("id");
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            // Passed as a string, so the fragments receive "0" through "3".
            bundle.putString("type", i + "");
            bundle.putString("id", recordId);
            //初始化Fragment,并传入参数
            MyCurrentRecordFragment fragment = new MyCurrentRecordFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter gets the fragments and the titles, which have the same length because the
        // loop above runs over titles.
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(),fragments, titles);

        mViewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TitleAdapter());
        commonNavigator.setAdjustMode(true);   //设置tab平分整个宽度
        commonNavigator.setFollowTouch(false);
        commonNavigator.setSmoothScroll(false);
        commonNavigator.setEnablePivotScroll(false);
        commonNavigator.setSkimOver(true);

        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swiping and tab taps stay in sync.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_title_return})
    public void onClick() {
        finish();
    }

    //titlename内部adapter类
    private class TitleAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // Returns the same count as the fragments list, so every tab has a page.
            return titles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
            clipPagerTitleView.setText(titles[index]);
            // Grey title text, with the part covered by the indicator drawn in the white clip
            // color.
            clipPagerTitleView.setTextColor(Color.parseColor("#b7b5ae"));
            clipPagerTitleView.setClipColor(Color.WHITE);
            // Converts 13sp to pixels for this activity's display density.
            clipPagerTitleView.setTextSize(Util.sp2Px(MyCurrentRecordActivity.this, 13));
            clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Moving the pager also moves the indicator through the ViewPagerHelper
                    // binding.
                    mViewPager.setCurrentItem(index);
                }
            });
            return clipPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // 线的高度：
            float mDefaultTabHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
            float lineTextPadding = UIUtil.dip2px(context, 14);
            // The line is inset 14dp from the top and bottom of the tab; for example, a 40dp tab
            // height gives a 12dp-tall line that starts 14dp down.
            indicator.setLineHeight(mDefaultTabHeight - 2 * lineTextPadding);
            indicator.setYOffset(lineTextPadding);
            // 背景色
            indicator.setBackgroundColor(Color.WHITE);
            indicator.setXOffset(-UIUtil.dip2px(MyCurrentRecordActivity.this, 10));
            indicator.setRoundRadius(30);
            indicator.setMode(1);
            indicator.setColors(Color.parseColor("#FF8072"));
            return indicator;
        }
    }

    public static void launch(Context context,  String id) {
        // A null context is silently ignored, and no activity is started.
        if (context != null) {
            Intent intent = new Intent(context, MyCurrentRecordActivity.class);
            // Read back in initView as recordId.
            intent.putExtra("id",id);
            VdsAgent.startActivity(context, intent);
        }
    }
    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }
}
