/*
 * Drives the home page screen. On construction it loads a cached HomePageBean from a file, and
 * loadHomePage requests fresh data through HomePageModel. On success it pushes banners, notices,
 * the newbie product, the recommended list and the summary blocks to HomePageView. While more than
 * one notice exists, a Handler message rotates them every 2 seconds. onDestroy detaches the view
 * and writes the latest bean back to the same file, so a later presenter can show it through
 * renderCache before the network answers.
 */
package com.ixremex.app.homepage.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixremex.app.HfaxApplication;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.homepage.model.HomePageModel;
import com.ixremex.app.homepage.model.bean.BannerBean;
import com.ixremex.app.homepage.model.bean.HomePageBean;
import com.ixremex.app.homepage.model.bean.NoticeBean;
import com.ixremex.app.homepage.view.HomePageView;
import com.ixremex.lib.utils.Utils;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.ArrayList;

public class HomePagePresenter implements ResponseCallback<HomePageBean> {

    private HomePageView homeView;
    private HomePageModel model;

    /**
     * Only onDestroy sets this flag. onSuccess checks it together with the view, so responses that
     * arrive late are dropped.
     */
    private boolean detached = false;

    /**
     * 首页信息Bean
     */
    private HomePageBean homePage;

    /**
     * 轮播图 集合
     */
    private ArrayList<BannerBean> banners = new ArrayList<>();

    /**
     * Index of the notice that nextNotice returns next, always kept below the notice list size.
     */
    private int noticeIndex = 0;

    private int bannerIndex = 0;

    public HomePagePresenter(HomePageView homeView) {
        this.homeView = homeView;
        model = new HomePageModel();
        // The cache is read here but shown only when renderCache is called.
        loadCache();
    }

    /**
     * 读取缓存
     */
    private void loadCache() {
        Context context = HfaxApplication.getContext();
        if (context != null) {
            Object obj =
                    Utils.getObjFromFile(context, "_home_info_");
            // Anything read that is not a HomePageBean is ignored, and the presenter then starts
            // without a cache.
            if (obj != null && obj instanceof HomePageBean) {
                homePage = (HomePageBean) obj;
            }
        }
    }

    /**
     * 使用缓存
     */
    public void renderCache() {
        if (homePage != null) {
            // Replays the cached bean through the same path as a network result, notice rotation
            // included.
            onSuccess(homePage);
        }
    }

    /**
     * 加载主页
     */
    public void loadHomePage(FragmentLifecycleProvider lifecycle) {
        // This presenter is the callback, so the result arrives in onSuccess or onError.
        model.request(lifecycle, HomePagePresenter.this);
    }

    /**
     * 释放资源
     */
    public void onDestroy() {
        detached = true;
        // Clearing the view also ends notice rotation: the next queued message finds no view and
        // does not reschedule.
        homeView = null;

        if (homePage != null) {
            Context context = HfaxApplication.getContext();
            if (context != null) {
                // Saves the latest bean, whether from the network or the cache, under the key that
                // loadCache reads.
                Utils.saveObjToFile(context, "_home_info_", homePage);
            }
        }

    }

    @Override
    public void onSuccess(HomePageBean entity) {
        if (homeView != null && !detached) {

            if (entity != null) {

                homePage = entity;
                // Banners are replaced, not appended. An empty or null bannerList leaves the list
                // empty, while the view still receives the raw value, null included.
                banners.clear();
                if (entity.bannerList != null && entity.bannerList.size() > 0) {
                    banners.addAll(entity.bannerList);
                }
                homeView.showBannerList(entity.bannerList);  // 轮播图
                if (homePage.noticeList != null && homePage.noticeList.size() > 0) {  //公告
                    // Rotation restarts from the first notice on every successful load.
                    noticeIndex = 0;
                    homeView.showLoading(true);
                    homeView.showNotice(nextNotice()); //下一条公告
                    scheduleNotice();   //每隔2秒滚动一次
                } else {
                    homeView.showLoading(false); //隐藏公告
                }
                homeView.showRecommandWealth(entity.newHand);   //新手标
                homeView.showRecommandWealthList(entity.homeList); //推荐标列表
                homeView.showSumInfo(entity.sumInfo); // 总投资信息
                homeView.showPlatformInfo(entity.platformInfo);  //平台信息
                homeView.showBanner(entity.newHandBanner); //新手图
            }
            // Refresh stops even for a null entity, but not once the presenter is detached.
            homeView.stopRefresh();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        // onDestroy clears homeView, so errors that arrive after it are dropped.
        if (homeView != null) {
            homeView.stopRefresh();
            homeView.showMessage(msg);
        }
    }

    /**
     * 取下一条公告
     */
    public NoticeBean nextNotice() {
        NoticeBean noticeBean = null;

        if (homePage != null &&
                homePage.noticeList != null
                && homePage.noticeList.size() > 0
                && homePage.noticeList.size() > noticeIndex) {

            // Returns the current notice, then advances with wraparound: with 3 notices and index
            // 2, notice 2 is returned and the index becomes 0.
            noticeBean = homePage.noticeList.get(noticeIndex);
            noticeIndex++;
            noticeIndex = noticeIndex % homePage.noticeList.size();
        }

        return noticeBean;
    }


    /**
     * 2秒后显示下一条公告
     */
    public void scheduleNotice() {
        if (homePage != null
                && homePage.noticeList != null
                && homePage.noticeList.size() > 1) {  //仅一条的不需轮播了
            // Removing pending messages first keeps a single scheduled tick, so repeated calls do
            // not speed up rotation.
            noticeHandler.removeMessages(102);
            noticeHandler.sendEmptyMessageDelayed(102, 2000);

        }
    }

    public void stopNotice() {

        noticeHandler.removeMessages(102);
    }

    private Handler noticeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Each tick asks the view to advance and schedules the next one. The loop runs
                // until stopNotice is called or the view is cleared.
                case 102:
                    if (homeView != null) {
                        homeView.showNextNotice();
                        scheduleNotice();
                    }
                    break;
            }
        }
    };


}
