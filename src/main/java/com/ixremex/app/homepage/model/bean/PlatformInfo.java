/*
 * Platform introduction data: a list of clickable ContentList announcement items and a list of
 * banners, both in one object.
 */
package com.ixremex.app.homepage.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/************
 * @usage 平台介绍:平台公告和公司信息共用一组数据
 */
public class PlatformInfo implements Serializable {
    private static final long serialVersionUID = 3157479530695204287L;

    public ArrayList<ContentList> contentList;
    public ArrayList<BannerBean> bannerList;
}
