/*
 * Drives a home screen fragment that shows banners, a rotating notice line, platform statistics
 * and recommended products, and sends taps on them to detail, login, register and web pages. The
 * presenter pushes data in through the HomePageView callbacks. Pull-to-refresh, the first resume
 * after a start or a login change, and a finished preheat countdown all ask the presenter to
 * reload. One Handler carries three message codes, for banner paging, platform-card paging and a
 * one-second countdown, and each loop reschedules itself only while isStarted is true. A
 * connectivity receiver registered in onCreate and removed in onDestroy keeps the network error
 * bar in step with the connection.
 */
package com.ixremex.app.homepage.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.ixremex.app.BaseFragment;
import com.ixremex.app.HfaxApplication;
import com.ixremex.app.MainActivity;
import com.ixremex.app.R;
import com.ixremex.app.UrlHelper;
import com.ixremex.app.common.view.SimpleActivty;
import com.ixremex.app.h5.H5Activity;
import com.ixremex.app.homepage.adapter.BannerImageAdapter;
import com.ixremex.app.homepage.adapter.BannerPagerAdapter;
import com.ixremex.app.homepage.adapter.RecommendItemFactory;
import com.ixremex.app.homepage.adapter.WealthHolderCreator;
import com.ixremex.app.homepage.model.bean.BannerBean;
import com.ixremex.app.homepage.model.bean.ContentList;
import com.ixremex.app.homepage.model.bean.HomeSumInfo;
import com.ixremex.app.homepage.model.bean.NoticeBean;
import com.ixremex.app.homepage.model.bean.PlatformInfo;
import com.ixremex.app.homepage.model.bean.RecommandWealthBean;
import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.homepage.presenter.HomePagePresenter;
import com.ixremex.app.homepage.widget.CoverFlow;
import com.ixremex.app.newbieguide.NewbieGuide;
import com.ixremex.app.p2p.view.WealthP2pDetailActivity;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.app.user.view.MessageContentActivity;
import com.ixremex.app.user.view.RegisterActivity;
import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.app.utils.EventBusUtils;
import com.ixremex.app.utils.RefreshUtils;
import com.ixremex.app.utils.UriRouter;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.model.bean.DistWay;
import com.ixremex.app.wealth.view.WealthZhtIncomeDetailActivity;
import com.ixremex.app.widget.HfaxScrollView;
import com.ixremex.lib.utils.Utils;
import com.ixremex.lib.widget.indIcator.LinePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * presenter, bannerList and bannerAdapter are created in initViews, and onStart, initData and the
 * handler use them without creating them, so initViews must run before those.
 */
public class HomePageFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, HomePageView {
    @BindView(R.id.iv_homepage_introduce_1)
    ImageView mIntroduct1;

    @BindView(R.id.iv_homepage_introduce_2)
    ImageView mIntroduct2;
    @BindView(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.rl_homepage_banner_layout)
    View mBannerLayout;
    @BindView(R.id.banner_indicator)
    LinePageIndicator mBannerIndicator;
    @BindView(R.id.banner_vp)
    ViewPager mBannerViewPager;
    @BindView(R.id.tv_notice)
    TextSwitcher mNoticeSwitcher;
    @BindView(R.id.platform_info_viewpager)
    ViewPager mPlatformInforViewPager;
    @BindView(R.id.ll_home_fragment_item_layout)
    LinearLayout mNewbieLayout;
    @BindView(R.id.ll_home_fragment_item_layout_wealth_parent)
    LinearLayout mRecommandWealthLayout;
    @BindView(R.id.ll_home_fragment_item_title_parent)
    LinearLayout mNewbieLayoutParent;
    @BindView(R.id.tv_home_fragment_item_title_text)
    TextView mNewbieTitle;
    @BindView(R.id.sv_main)
    HfaxScrollView mScrollView;
    @BindView(R.id.rl_home_fragment_pager_container_parent)
    RelativeLayout mPagerContainerParent;
    @BindView(R.id.ll_platform_info)
    LinearLayout mLlPlatformInfo;
    @BindView(R.id.ll_home_fragment_platform_info_content_list)
    LinearLayout mLlPlatformInfoContentList;
    @BindView(R.id.tv_homepage_title)
    TextView mTitle;
    @BindView(R.id.tv_homepage_height)
    TextView mTvAccumulatedEarnings;
    @BindView(R.id.tv_homepage_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_homepage_safe_day)
    TextView mTvSafeDay;
    @BindView(R.id.iv_home_fragment_new_gift)
    ImageView mIvNewGift;
    @BindView(R.id.rl_home_fragment_new_layout)
    RelativeLayout mNoticeLayout;
    @BindView(R.id.rl_item_home_fragment_newbie_strategy_parent)
    RelativeLayout mRlNewbieStrategyParent;
    @BindView(R.id.ll_net_error)
    View llNetError;
    @BindView(R.id.web_loading_view)
    ImageView mIvLoadingView;
    private BannerImageAdapter bannerAdapter; // 首页banner适配器
    private ArrayList<BannerBean> bannerList; // 首页banner数据 通过首页接口拿到的
    private ArrayList<BannerBean> platformBanners = new ArrayList<BannerBean>();
    private HomePagePresenter presenter; // 首页presenter
    private LayoutInflater inflater; // 布局文件转化成view对象
    private BannerPagerAdapter platformInfoAdapter;

    /**
     * Indexed by a section's position among the non-empty recommendation sections; the fourth and
     * later sections reuse the last icon.
     */
    private int[] recommendIcons = new int[]{
            R.drawable.icon_home_page_recommond_p2p_color, // 散标色值
            R.drawable.icon_home_page_recommond_fixed_color,
            R.drawable.icon_home_page_recommond_float_color
    };

    /**
     * 首页平台信息
     * 图标
     */
    private int[] circleIcons = new int[]{
            R.drawable.icon_home_cirlce_1,
            R.drawable.icon_home_cirlce_2,
            R.drawable.icon_home_cirlce_3
    };
    /**
     * 是否注册网路监听reciver
     */
    private boolean netReceiverRegistered = false;
    /**
     * 页面是否处于started状态
     */
    private boolean isStarted = false;


    /**
     * banner 定时器延时
     */
    private int bannerDelay = 5 * 1000;
    /**
     * Distinct what codes let one handler run three loops on their own, since removeMessages with
     * one code leaves the other codes queued.
     */
    private final int bannerMessage = 5000;
    private final int platformMessage = 5001;
    private final int countdownMessage = 5002;
    /**
     * Remaining preheat time in milliseconds; showRecommandWealth sets it and each countdown tick
     * lowers it by 1000.
     */
    private long countdownMillis = 0;
    /**
     * 定时器
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case bannerMessage:
                    // After onStop, or with no banners, the loop ends here without rescheduling; a
                    // later startBannerLoop call is what starts it again.
                    if (isStarted && bannerList.size() > 0 && presenter != null) {
                        // Moves one page forward; what happens past the last page is up to the
                        // adapter.
                        int nextPosition = mBannerViewPager.getCurrentItem() + 1;
                        mBannerViewPager.setCurrentItem(nextPosition);
                        startBannerLoop();
                    }
                    break;
                case platformMessage:
                    if (isStarted && platformBanners.size() > 0 && presenter != null) {
                        mPlatformInforViewPager.setCurrentItem(mPlatformInforViewPager.getCurrentItem() + 1);
                        startPlatformLoop();
                    }
                    break;
                case countdownMessage: {
                    if (countdownView != null) {
                        // The label is written before the decrement, so the first tick shows the
                        // full remaining time.
                        countdownView.setText(String.format("即将开抢 %s", WealthFormatter.formatClock(countdownMillis)));
                    }
                    // Example: with 3000 ms the ticks show 3000, 2000, 1000 and 0, and on the 0
                    // tick the label is replaced and the page reloads, about three seconds after
                    // the start.
                    if (countdownMillis <= 0) {
                        removeMessages(countdownMessage);
                        if (countdownView != null) {
                            countdownView.setText("立即加入");
                        }

                        if (presenter != null) {
                            // Reloads the home page once the countdown reaches zero, so the
                            // product list is fetched again.
                            presenter.loadHomePage(HomePageFragment.this);
                        }
                    } else {
                        // Each tick schedules the next one a second later; the chain stops only at
                        // zero or through stopCountdown.
                        countdownMillis -= 1000;
                        sendEmptyMessageDelayed(countdownMessage, 1000);
                    }
                }
                break;
            }
        }
    };
    /**
     * 倒计时textview
     */
    private TextView countdownView;

    /**
     * 是否需要在onResume时刷新首页信息
     */
    private boolean pendingRefresh = false;

    /**
     * 广播接收网络变换
     */

    private BroadcastReceiver netReceiver;
    /**
     * loading图片是否展示
     */
    private boolean loadingShown = false;
    /**
     * safeDay format pattern, read from the view's original text
     */
    private String safeDayPattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for the platform content rows and recommendation sections; buildRecommendSection
        // creates it again if it is null.
        inflater = LayoutInflater.from(getContext());
        // Registered in onCreate on the application context, not with the view, so it stays active
        // until onDestroy even while the view is rebuilt.
        registerNetReceiver();
    }

    private void registerNetReceiver() {
        // The flag stops a second registration and tells onDestroy whether unregistering is
        // needed.
        if (!netReceiverRegistered) {
            netReceiverRegistered = true;
            netReceiver = new ConnectivityReceiver();
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            HfaxApplication.getInstance().registerReceiver(netReceiver, filter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initViews() {
        presenter = new HomePagePresenter(this);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(RefreshUtils.createRefreshView(getContext()));

        // The adapter is handed this list instance, and showBannerList refills it in place so the
        // adapter sees the new data.
        bannerList = new ArrayList<>();
        bannerAdapter = new BannerImageAdapter(getActivity(), bannerList);
        mBannerViewPager.setAdapter(bannerAdapter);
        mBannerIndicator.setViewPager(mBannerViewPager);
        // The indicator shows no pages until showBannerList sets the real count.
        mBannerIndicator.setCount(0);
        // 公告进入动画
        mNoticeSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
        // 公告退出动画
        mNoticeSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top));
        // 平台公告初始化
        mNoticeSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext().getApplicationContext());
                tv.setTextSize(12); // 文字大小
                tv.setSingleLine(); // 单行
                tv.setTextColor(Color.parseColor("#686868")); // 文字颜色
                // The selected state is what lets the MARQUEE ellipsize scroll; showNotice and
                // showNextNotice switch it off and back on around each swap.
                tv.setSelected(true); // 文字滚动
                tv.setMarqueeRepeatLimit(1); // 滚动次数
                tv.setEllipsize(TextUtils.TruncateAt.MARQUEE); // 设置可以滚动

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 设置公告item的点击事件
                        NoticeBean bean = (NoticeBean) view.getTag();
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.url)) {
                                H5Activity.start(getContext(), bean.url);
                            } else if (!TextUtils.isEmpty(bean.id)) {
                                MessageContentActivity.start(getContext(), bean.id, "0");
                            }
                        }
                    }
                });
                return tv;
            }
        });
        // Sets the error bar from the current connection before any broadcast arrives.
        updateNetState();
        // 初始化礼包图片
        updateNewGiftVisibility();
        mIntroduct1.setTag(R.id.iv_homepage_introduce_1, "friend");
    }

    @Override
    protected void initData() {

        // Returning false lets the ViewPager still handle the swipe; the loop pauses while a
        // finger is down and restarts with a full delay when it lifts.
        mBannerViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE://banner手动滑动ViewPager的时候，停止自动滑动
                        stopBannerLoop();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP://banner手动滑动ViewPager的时候，延迟一个间隔后恢复自动滑动
                        startBannerLoop();
                        break;
                }
                return false;
            }
        });

        // Same pause-and-resume rule as the banner, for the platform card pager.
        mPlatformInforViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopPlatformLoop();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        startPlatformLoop();
                        break;
                }
                return false;
            }
        });

        // 标题栏加上状态栏高度
        mTitle.setAlpha(0.0f);
        // Adds the status bar height to the top padding so the title text sits below the status
        // bar.
        mTitle.setPadding(mTitle.getPaddingLeft(), mTitle.getPaddingTop() + Utils.getStatusBarHeight(getContext()),
                mTitle.getPaddingRight(), mTitle.getPaddingBottom());

        mScrollView.setOnScallChangedListener(new HfaxScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(View view, int i, int i1, int i2, int i3) {
                // Alpha is the scroll offset divided by 510, clamped to 0..1. Example: 255 px
                // gives 0.5, and 510 px or more gives a fully opaque title.
                float alpha = Math.abs(i1) / 255.0f / 2.0f;
                if (alpha < 0) {
                    alpha = 0;
                }
                if (alpha > 1) {
                    alpha = 1;
                }

                mTitle.setAlpha(alpha);
                // The title is GONE while alpha is at most 0.01, that is within about 5 px of the
                // top.
                if (alpha <= 0.01) {
                    mTitle.setVisibility(View.GONE);
                } else {
                    mTitle.setVisibility(View.VISIBLE);
                }

            }
        });

        // 首次显示缓存
        presenter.renderCache();
        requireLogin();
        // 开始刷新
        mRefreshLayout.beginRefreshing();
        // 显示loading
        showLoading();
    }

    private void updateNetState() {
        // Called from initViews, stopRefresh and the connectivity receiver, and checks through the
        // application context so it does not depend on the fragment being attached.
        if (Utils.isConnectNetWork(HfaxApplication.getInstance())) {
            llNetError.setVisibility(View.GONE);
        } else {
            llNetError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks a reload for the onResume that follows each start.
        pendingRefresh = true;
        isStarted = true;
        startBannerLoop();
        startPlatformLoop();
        presenter.scheduleNotice();
    }

    @Override
    public void onStop() {
        super.onStop();
        // isStarted is cleared first, so a message already in the queue does not reschedule its
        // loop.
        isStarted = false;
        stopBannerLoop();
        stopPlatformLoop();
        presenter.stopNotice();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadHomePage(this);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns off loading more at the bottom.
        return false;
    }

    @Override
    public void stopRefresh() {
        // Called when a home page load ends: stops the spinner and the loading image, then shows
        // the newbie guide after 500 ms if the fragment is visible to the user.
        requireLoginOnly();
        hideLoading();
        mRefreshLayout.endRefreshing();
        // 显示新手引导
        if (getUserVisibleHint()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task checks rootView because the view may be gone by the time it
                    // runs.
                    if (rootView != null) {
                        NewbieGuide.showHomePage(getActivity(), mIntroduct1, rootView.findViewById(R.id.tv_homepage_p2p_wealth));
                        EventBusUtils.post("event.checkshow");
                    }
                }
            }, 500);
        }

        updateNetState();
    }

    @Override
    public void showMessage(String msg) {
        // Toasts are dropped while the network error bar is showing.
        if (llNetError.getVisibility() == View.GONE) {
            showToast(msg);
        }
    }

    @Override
    public void showLoading(boolean active) {
        // 显示下面的公告
        mNoticeLayout.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotice(NoticeBean bean) {
        // 展示公告
        final TextView nextView = (TextView) mNoticeSwitcher.getNextView();
        // The marquee stays off during the slide and starts a second later, when the view is
        // selected again.
        nextView.setSelected(false);
        bindNotice(nextView, bean);
        mNoticeSwitcher.showNext();
        nextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nextView != null) {
                    nextView.setSelected(true);
                }
            }
        }, 1000);
    }

    @Override
    public void showNextNotice() {
        // 当前公告滚动结束后才切换到下一条
        if (null != mNoticeSwitcher && isNoticeIdle()) {
            NoticeBean bean = presenter.nextNotice();
            if (bean != null) {
                final TextView nextView = (TextView) mNoticeSwitcher.getNextView();
                nextView.setSelected(false);
                bindNotice(nextView, bean);
                mNoticeSwitcher.showNext();
                nextView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (nextView != null) {
                            nextView.setSelected(true);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * 展示轮播图container
     *
     * @param bannerList
     */
    @Override
    public void showBannerList(List<BannerBean> bannerList) {
        // 轮播列表
        this.bannerList.clear();
        // A null or empty list clears the banners and sets the indicator to zero pages.
        if (bannerList != null && bannerList.size() > 0) {
            this.bannerList.addAll(bannerList);
        }
        // requestLayout makes the indicator redraw with the new page count.
        mBannerIndicator.setCount(this.bannerList.size());
        mBannerIndicator.requestLayout();
        bannerAdapter.notifyDataSetChanged();
        // Restarts the timer so the first automatic page turn comes a full delay after new data
        // arrives.
        startBannerLoop();
    }

    /**
     * 判断当前公告的跑马灯是否已停止
     *
     * @return
     */
    private boolean isNoticeIdle() {
        // Reads TextView's private marquee object by reflection: a nonzero status counts as still
        // scrolling, while no marquee object or any reflection failure counts as idle, so notices
        // keep rotating.
        final TextView currentView = (TextView) mNoticeSwitcher.getCurrentView();
        try {
            Field marqueeField = currentView.getClass().getDeclaredField("mMarquee");
            marqueeField.setAccessible(true);
            Object marquee = marqueeField.get(currentView);
            if (marquee != null) {
                Field statusField = marquee.getClass().getDeclaredField("mStatus");
                statusField.setAccessible(true);
                byte status = (byte) statusField.get(marquee);
                if (status != 0) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void bindNotice(TextView tv, NoticeBean bean) {
        // The tag is what the switcher's click listener reads back.
        tv.setText(bean.subject);
        tv.setTag(bean);
    }

    /**
     * 首页理财显示
     *
     * @param bean
     */
    @Override
    public void showRecommandWealth(RecommandWealthBean bean) {
        // A null bean or an empty product list hides the whole newbie block.
        if (null != bean && null != bean.productList && bean.productList.size() > 0) {
            mNewbieLayoutParent.setVisibility(View.VISIBLE);
            mNewbieTitle.setText(bean.title);
            // Rebuilds the item views from scratch on every call.
            mNewbieLayout.removeAllViews();
            for (WealthBean item : bean.productList) {
                WealthHolderCreator holder = new WealthHolderCreator();
                holder.bindWealth(getContext(), item);
                View itemView = holder.getView();
                if (null != itemView) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtils.trackEvent("android_new_home_click");
                            // The bean comes from the item view's tag; with no tag,
                            // onWealthClicked gets null and does nothing.
                            onWealthClicked((WealthBean) v.getTag());
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    mNewbieLayout.addView(itemView, layoutParams);
                    // countdownView is overwritten for each item and stopCountdown cancels any
                    // earlier countdown, so only the last preheat item with time left keeps a
                    // running countdown.
                    countdownView = (TextView) itemView.findViewById(R.id.tv_homepage_wealth_newbie_btn);
                    stopCountdown();
                    if (DistWay.PREHEAT.equals(item.distWay)) {
                        // The empty check comes first because isDigitsOnly accepts an empty
                        // string; isDigitsOnly also rejects signs and decimals before parseLong.
                        if (!TextUtils.isEmpty(item.preheatRemainTime) && TextUtils.isDigitsOnly(item.preheatRemainTime) && Long.parseLong(item.preheatRemainTime) > 0) {
                            countdownMillis = Long.parseLong(item.preheatRemainTime);
                            startCountdown();
                        }
                    }
                }
            }
        } else {
            mNewbieLayoutParent.setVisibility(View.GONE);
        }
    }

    /**
     * 首页推荐理财显示
     *
     * @param list 推荐理财的集合
     */
    @Override
    public void showRecommandWealthList(ArrayList<RecommandWealthBean> list) {
        // 是否添加了推荐理财
        boolean selected = false;
        // With a null or empty list the old sections stay in place but the container is hidden
        // below.
        if (list != null && list.size() > 0) {
            mRecommandWealthLayout.removeAllViews();
            // 图标索引
            int pos = 0;
            // 遍历集合的列表
            for (RecommandWealthBean item : list) {
                // Skipped sections do not advance the icon index.
                if (null == item || null == item.productList || item.productList.size() <= 0) {
                    continue;
                }
                // 获得item
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // A 10 dp gap above each section.
                layoutParams.topMargin = Utils.dip2px(getContext(), 10f);
                mRecommandWealthLayout.addView(buildRecommendSection(item, recommendIcons[pos]), layoutParams);
                if (!selected) {
                    selected = true;
                }

                // The index is capped at the last icon. Example: four sections get icons 0, 1, 2
                // and 2.
                if (++pos > recommendIcons.length - 1) {
                    // 检查索引是否越界
                    pos = recommendIcons.length - 1;
                }
            }
        }

        if (selected) {
            // 有内容时显示
            mRecommandWealthLayout.setVisibility(View.VISIBLE);
        } else {
            // 没有内容时隐藏
            mRecommandWealthLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param item 推荐理财的数据
     * @param icon 类型图标
     * @return
     */
    private View buildRecommendSection(RecommandWealthBean item, int icon) {
        // Covers calls made when the cached inflater is null.
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        //解析布局文件
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_homepage_recommond_wealth_layout, null);

        // 获得图片
        ImageView recommandLogo = (ImageView) layout.findViewById(R.id.tv_homepage_recommand_wealth_color);
        recommandLogo.setImageResource(icon);
        // 获取标题
        TextView mRecommandTitle = (TextView) layout.findViewById(R.id.tv_homepage_recommand_wealth_title);
        mRecommandTitle.setText(item.title);

        // 查看更多按钮
        TextView more = (TextView) layout.findViewById(R.id.tv_homepage_recommand_wealth_more);
        LinearLayout llScrollViewParent = (LinearLayout) layout.findViewById(R.id.ll_home_fragment_item_scroll_view_parent);
        RelativeLayout tgParent = (RelativeLayout) layout.findViewById(R.id.rl_home_fragment_item_tg_parent); //(转定期标题)

        LinearLayout tgScrollViewParent = (LinearLayout) layout.findViewById(R.id.ll_home_fragment_item_scroll_view_tg_parent);//转定期 ->多个view
        LinearLayout llTgViewParent = (LinearLayout) layout.findViewById(R.id.ll_home_fragment_item_tg_view_parent);//转定期 ->一个view
        more.setTag(item.url);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    String url = (String) v.getTag();
                    // The "more" link resolves the section url into an intent; a null intent or a
                    // detached fragment makes the tap a no-op.
                    Intent intent = UriRouter.resolveIntentFromString(getActivity(), url);
                    if (null != intent) {
                        startActivity(intent);
                    }
                }
            }
        });
        // Count the products handled so far, to spot the last one of each type.
        int zht_size = 0;
        int fund_size = 0;
        RecommendItemFactory factory = new RecommendItemFactory();
        // 迭代器循环
        for (WealthBean itemInfo : item.productList) {
            // A null titleType adds no view for this product, but the click step below still runs.
            if (item.titleType != null) {
                switch (item.titleType) {
                    case "zht":
                        ++zht_size;
                        more.setText("更多 >");
                        View view = factory.createView(getContext(), itemInfo, item.titleType, llScrollViewParent);
                        if (view != null) {
                            llScrollViewParent.addView(view);
                        }
                        // A filler view goes after the last product when the section has one or
                        // two products. Example: with two, it is added after the second.
                        if (item.productList.size() <= 2 && zht_size == item.productList.size()) {
                            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                            View viewEmpty = layoutInflater.inflate(R.layout.item_p2p_list_scroll_bottom_empty, llScrollViewParent, false);
                            llScrollViewParent.addView(viewEmpty);
                        }


                        break;
                    case "tg":
                        // 转定期处理
                        more.setText("");
                        more.setVisibility(View.INVISIBLE);
                        // A single product is flagged viewOne "1" and placed in the single-view
                        // container; with several, each goes into the scroll row and the title row
                        // is shown.
                        if (item.productList.size() <= 1) {
                            itemInfo.viewOne = "1";
                            View view1 = factory.createView(getContext(), itemInfo, item.titleType, llTgViewParent);
                            if (view1 != null) {
                                llTgViewParent.addView(view1);
                            }
                        } else {
                            View view1 = factory.createView(getContext(), itemInfo, item.titleType, tgScrollViewParent);
                            if (view1 != null) {
                                tgParent.setVisibility(View.VISIBLE);
                                tgScrollViewParent.addView(view1);
                            }
                        }
                        break;

                    case "fund":
                        more.setText("");
                        fund_size++;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        View creatView = factory.createView(getContext(), itemInfo, item.titleType, layout);
                        // Every fund product except the last gets a 10 dp bottom margin. Example:
                        // with three, the first two get it.
                        if (item.productList.size() > 1 && fund_size != item.productList.size()) {
                            layoutParams.bottomMargin = Utils.dip2px(getContext(), 10f);
                        }
                        layoutParams.leftMargin = Utils.dip2px(getContext(), 13f);
                        layoutParams.rightMargin = Utils.dip2px(getContext(), 13f);
                        if (creatView != null) {
                            layout.addView(creatView, layoutParams);
                        }
                        break;
                    case "p2p":
                        more.setText("全部 >");
                        View v2pView = factory.createView(getContext(), itemInfo, item.titleType, layout);
                        // 添加理财item 如果视图存在
                        if (v2pView != null) {
                            layout.addView(v2pView);
                        }

                        break;
                }
            }

            // The factory is reused across products; the listener goes on whatever view it reports
            // after this product was handled.
            View childAt = factory.getView();
            if (null != childAt) {
                //设置item点击监听 跳转到详情界面
                childAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onWealthClicked((WealthBean) v.getTag());
                    }
                });
            }
        }
        return layout;
    }

    /**
     * @param info
     */
    @Override
    public void showSumInfo(HomeSumInfo info) {
        // A null info leaves the old figures in place.
        if (info != null) {
            mTvVolume.setText(info.invedSum);
            mTvAccumulatedEarnings.setText(info.profitSum);
            // The view's original text is used as the format pattern for safeDay.
            if (safeDayPattern == null) {
                safeDayPattern = mTvSafeDay.getText().toString();
            }
            mTvSafeDay.setText(String.format(safeDayPattern, info.safeDay));
        }
    }

    @Override
    public void showPlatformInfo(PlatformInfo platformInfo) {
        // A null platformInfo hides the whole platform section.
        if (null != platformInfo) {
            mLlPlatformInfo.setVisibility(View.VISIBLE);
            ArrayList<BannerBean> bannerList = platformInfo.bannerList;
            if (bannerList == null || bannerList.isEmpty()) {
                mPagerContainerParent.setVisibility(View.GONE);
            } else {
                // The loop is paused while the list is replaced and restarted below.
                stopPlatformLoop();
                mPagerContainerParent.setVisibility(View.VISIBLE);
                platformBanners.clear();
                platformBanners.addAll(bannerList);
                // On the first call the adapter and cover flow are set up once; later calls only
                // refresh the existing adapter.
                if (mPlatformInforViewPager.getAdapter() == null) {
                    platformInfoAdapter = new BannerPagerAdapter(platformBanners);
                    mPlatformInforViewPager.setAdapter(platformInfoAdapter);

                    mPlatformInforViewPager.setClipChildren(false);
                    // The offscreen limit comes from the first list's size and is not changed on
                    // later calls.
                    mPlatformInforViewPager.setOffscreenPageLimit(platformBanners.size());

                    CoverFlow.Builder builder = new CoverFlow.Builder();
                    // Offsets are converted from dp to pixels for the cover flow's slide and its
                    // limit.
                    builder.setViewPager(mPlatformInforViewPager)
                            .setScale(0.23f)
                            .setTranslation(Utils.dip2px(getContext(), -30))
                            .setTranslationLimit(Utils.dip2px(getContext(), 30))
                            .build();
                } else {
                    platformInfoAdapter.notifyDataSetChanged();
                }

                startPlatformLoop();
            }


            ArrayList<ContentList> contentList = platformInfo.contentList;
            // Content rows are rebuilt on each call; a null or empty list hides the row container.
            if (contentList != null && !contentList.isEmpty()) {
                mLlPlatformInfoContentList.removeAllViews();
                mLlPlatformInfoContentList.setVisibility(View.VISIBLE);
                int index = 0;
                for (int i = 0; i < contentList.size(); ++i) {
                    ContentList contentBean = contentList.get(i);
                    // Null rows are skipped without moving on to the next circle icon.
                    if (contentBean == null) {
                        continue;
                    }
                    View itemView = inflater.inflate(R.layout.item_home_page_platform_info_content_layout, mLlPlatformInfoContentList, false);
                    // item图标
                    ImageView ivCircle = (ImageView) itemView.findViewById(R.id.iv_home_fragment_platform_info_content_circle);
                    // item标题
                    TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_home_fragment_platform_info_content_title);
                    // item 副标题
                    TextView tvSummary = (TextView) itemView.findViewById(R.id.tv_home_fragment_platform_info_content_summary);
                    tvTitle.setText(contentBean.title);
                    tvSummary.setText(contentBean.summary);
                    //  设置点击事件
                    itemView.setOnClickListener(contentBean);

                    ivCircle.setImageResource(circleIcons[index]);
                    // Capped at the last icon, so rows past the third reuse it.
                    if (++index > circleIcons.length - 1) {
                        index = circleIcons.length - 1;
                    }
                    mLlPlatformInfoContentList.addView(itemView);
                }
            } else {
                mLlPlatformInfoContentList.setVisibility(View.GONE);
            }

        } else {
            mLlPlatformInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 展现新手礼包的图片
     *
     * @param bean new gift bean
     */
    @Override
    public void showBanner(BannerBean bean) {
        if (bean != null) {
            // Glide shows the default image until the bean's image loads; a null bean shows the
            // default image directly.
            Glide.with(this)
                    .load(bean.imgUrl).placeholder(R.drawable.icon_home_fragment_new_hand_default)
                    .dontAnimate().into(mIvNewGift);
        } else {
            mIvNewGift.setImageResource(R.drawable.icon_home_fragment_new_hand_default);
        }
    }

    private void onWealthClicked(WealthBean bean) {
        if (null != bean) {
            // Products that need login send a logged-out user to the login screen and go no
            // further.
            if ("1".equals(bean.needLogin) && !UserModel.isLoggedIn()) {
                // 登录
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                return;
            }

            // A router string is tried first; if it resolves to no intent, the type-based handling
            // below runs.
            if (!TextUtils.isEmpty(bean.router)) {
                Intent intent = UriRouter.resolveIntentFromString(getContext(), bean.router);
                if (null != intent) {
                    startActivity(intent);
                    return;
                }
            }
            if (!TextUtils.isEmpty(bean.type)) {
                switch (bean.type) {
                    case "4": // 散标
                        // Type "4" needs a product id; without one the tap does nothing.
                        if (!isEmptyText(bean.prdId)) {
                            WealthP2pDetailActivity.launch(getContext(), bean.prdId); // 散标跳转到散标详情界面
                        }
                        break;
                    case "5": // 资金， 转定期
                        if (!isEmptyText(bean.prdType) && !isEmptyText(bean.prdId)) {
                            WealthZhtIncomeDetailActivity.start(getContext(), bean.prdType, bean.prdId);
                            // Only the "tg" product type also records an analytics event.
                            if (bean.prdType.equals("tg")) {
                                AnalyticsUtils.trackEvent("android_vip_home_click");
                            }
                        }
                        break;
                    case "6": {
                        // openH5Url ignores an empty redirect url.
                        openH5Url(bean.redirectUrl);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        isStarted = false;
        // Every handler loop is stopped before the views go away, so no queued message runs
        // against them.
        stopBannerLoop();
        stopPlatformLoop();
        stopCountdown();

        // Cleared so that a refresh posted from onResume, which checks for null, does nothing
        // after destroy.
        mRefreshLayout = null;

        if (presenter != null) {
            presenter.onDestroy();
        }

        if (netReceiverRegistered) {
            netReceiverRegistered = false;
            // IllegalArgumentException from unregistering a receiver that is not registered is
            // caught and logged.
            try {
                HfaxApplication.getInstance().unregisterReceiver(netReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_home_fragment_new_gift, R.id.ll_net_error, R.id.iv_homepage_introduce_1, R.id.iv_homepage_introduce_2, R.id.tv_homepage_fixed_wealth, R.id.tv_homepage_p2p_wealth, R.id.rl_item_home_fragment_newbie_strategy_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_fragment_new_gift:
                RegisterActivity.start(getContext());
                break;
            case R.id.ll_net_error:
                SimpleActivty.startWithLayout(getActivity(), R.layout.activity_net_error);
                break;
            case R.id.iv_homepage_introduce_1:// 好友邀请
                // Relative web paths are turned into full URLs by UrlHelper.buildH5Url.
                String url = UrlHelper.buildH5Url("invite.html?utm_source=invite&utm_medium=app&utm_campaign=home#/invite");
                H5Activity.start(getContext(), url, "好友邀请");
                break;
            case R.id.iv_homepage_introduce_2:// 平台介绍
                String url2 = UrlHelper.buildH5Url("doc.html#/platform");
                H5Activity.start(getContext(), url2);
                break;
            case R.id.tv_homepage_fixed_wealth: // 定期
                String h5Url = "funding.html#/transition";
                openH5Url(h5Url);
                break;
            case R.id.tv_homepage_p2p_wealth: // 散标
                MainActivity.start(getContext(), 1, 0);
                break;
            case R.id.rl_item_home_fragment_newbie_strategy_parent:
                H5Activity.start(getContext(), UrlHelper.buildH5Url("guide.html"));
                break;
        }
    }

    private void openH5Url(String h5Url) {
        // Empty urls are ignored; otherwise the tap is tracked and the page opens with navigation
        // and close controls.
        if (!TextUtils.isEmpty(h5Url)) {
            AnalyticsUtils.trackEvent("android_smart_home_click");
            Intent intent = new Intent(getActivity(), H5Activity.class);
            // A prefix match on "http" also covers https; any other string is treated as a
            // relative path.
            if (h5Url.startsWith("http")) {
                intent.putExtra("url", h5Url);
            } else {
                intent.putExtra("url", UrlHelper.buildH5Url(h5Url));
            }
            intent.putExtra("showNav", true);
            intent.putExtra("showClose", true);
            H5Activity.launchDebounced(getContext(), intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed here, so one start or login change gives one reload.
        if (pendingRefresh) {
            pendingRefresh = false;
            if (mRefreshLayout != null) {
                // After 300 ms the layout is checked again, since onDestroy may have cleared it in
                // the meantime.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.beginRefreshing();
                        }
                    }
                }, 300);
            }
        }
    }

    @Override
    protected void onLogout() {
        // Logging out marks the page for a reload on the next resume and shows the gift image
        // again.
        pendingRefresh = true;
        updateNewGiftVisibility();
    }

    @Override
    protected void onLogin() {
        // Logging in marks the page for a reload on the next resume and hides the gift image.
        pendingRefresh = true;
        updateNewGiftVisibility();
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * 启动轮播图消息处理开始
     */
    private synchronized void startBannerLoop() {
        // Remove-then-send keeps at most one pending banner message, so repeated calls from touch
        // release, onStart or new data restart the 5 second timer instead of stacking.
        handler2.removeMessages(bannerMessage);
        handler2.sendEmptyMessageDelayed(bannerMessage, bannerDelay);
    }

    private synchronized void stopBannerLoop() {
        handler2.removeMessages(bannerMessage);
    }


    /**
     * 平台信息轮播
     */
    private synchronized void startPlatformLoop() {
        handler2.removeMessages(platformMessage);
        // The platform loop uses the same 5 second delay as the banner.
        handler2.sendEmptyMessageDelayed(platformMessage, bannerDelay);
    }

    private synchronized void stopPlatformLoop() {
        handler2.removeMessages(platformMessage);
    }

    private synchronized void startCountdown() {
        handler2.removeMessages(countdownMessage);
        // The first countdown tick is sent at once; later ticks schedule themselves.
        handler2.sendEmptyMessage(countdownMessage);
    }

    private synchronized void stopCountdown() {
        handler2.removeMessages(countdownMessage);
    }

    /**
     * 网络变化监听
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The llNetError check keeps a broadcast that arrives before the views are bound from
            // touching them.
            if (intent != null && llNetError != null) {
                String action = intent.getAction();
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                    updateNetState();
                }
            }
        }
    }

    /*
     * 根据登录状态显示或隐藏礼包图片
     */
    private void updateNewGiftVisibility() {
        // The gift image is shown only to logged-out users.
        if (UserModel.isLoggedIn()) {
            // 已登录 礼包隐藏
            mIvNewGift.setVisibility(View.GONE);
        } else {
            // 显示礼包图片
            mIvNewGift.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示loading图片
     */
    private void showLoading() {
        // The flag lets hideLoading skip its work when nothing is showing.
        loadingShown = true;
        mIvLoadingView.setVisibility(View.VISIBLE);

    }

    private void hideLoading() {
        if (loadingShown) {
            loadingShown = false;
            mIvLoadingView.setVisibility(View.GONE);
        }
    }
}
