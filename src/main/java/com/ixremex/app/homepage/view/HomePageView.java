/*
 * Display operations that a home page screen implements, mostly one for each part of HomePageBean:
 * banners, summary figures, notices, platform info and product sections.
 */
package com.ixremex.app.homepage.view;

import com.ixremex.app.homepage.model.bean.BannerBean;
import com.ixremex.app.homepage.model.bean.HomeSumInfo;
import com.ixremex.app.homepage.model.bean.NoticeBean;
import com.ixremex.app.homepage.model.bean.PlatformInfo;
import com.ixremex.app.homepage.model.bean.RecommandWealthBean;

import java.util.ArrayList;
import java.util.List;

public interface HomePageView {

    void showMessage(String msg);

    void showLoading(boolean isLoadMore);

    /**
     * Takes a single banner, matching HomePageBean.newHandBanner, whereas showBannerList takes the
     * whole list.
     */
    void showBanner(BannerBean banner);

    /**
     * 显示轮播图数据
     */
    void showBannerList(List<BannerBean> bannerList);

    /**
     * 显示首页信息内容
     */
    void showSumInfo(HomeSumInfo info);

    /**
     * 显示系统平台出来的通告
     */
    void showNotice(NoticeBean bean);

    /**
     * 公告信息
     * 平台介绍
     */
    void showPlatformInfo(PlatformInfo platformInfo);


    /**
     * 展示新手标
     */
    void showRecommandWealth(RecommandWealthBean recommandWealth);

    /**
     * 展示散标
     */
    void showRecommandWealthList(ArrayList<RecommandWealthBean> mRecommandWealthBeans);

    void stopRefresh();

    /**
     * Takes no argument, so whoever implements it must track which notice is current.
     */
    void showNextNotice();
}
