/*
 * One notice from the home page response, held in HomePageBean.noticeList. HomePageView.showNotice
 * takes a single one of these.
 */
package com.ixremex.app.homepage.model.bean;

import java.io.Serializable;

/************
 * @usage 通告内容
 */
public class NoticeBean implements Serializable{
    private static final long serialVersionUID = 4338582139976382866L;


    /**
     * 通告id
     */
    public String id;

    /**
     * 简述
     */
    public String subject;

    /**
     * 内容
     */
    public String content;

    /**
     * 链接
     */
    public String url;
}
