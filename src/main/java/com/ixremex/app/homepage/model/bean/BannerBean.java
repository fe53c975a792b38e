/*
 * One banner entry from the home page response, with an id, a title, an image address and a link.
 */
package com.ixremex.app.homepage.model.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private static final long serialVersionUID = 584851555506704625L;

    /**
     * 活动标题
     */
    public String title;
    /**
     * 轮播图id
     */
    public String id;

    /**
     * 图片url地址
     */
    public String imgUrl;
    public String url;

}
