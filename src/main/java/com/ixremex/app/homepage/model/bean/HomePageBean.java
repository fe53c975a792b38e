/*
 * Root of the home page response, grouping banners, notices, platform info, summary figures and
 * recommended product sections.
 */
package com.ixremex.app.homepage.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/************
 * @usage 首页数据
 */
public class HomePageBean implements Serializable {

    private static final long serialVersionUID = -264398924465463053L;



    public BannerBean newHandBanner;
    public PlatformInfo platformInfo;
    public ArrayList<NoticeBean> noticeList;
    /**
     * HomePageModel prunes the product lists of newHand and of every homeList entry before
     * delivery.
     */
    public RecommandWealthBean newHand;
    public HomeSumInfo sumInfo;
    public ArrayList<BannerBean> bannerList;
    public ArrayList<RecommandWealthBean> homeList;
    public String isnsub;

}
