/*
 * Holds the announcement list as LoopBean rows and defines NoticeDetailBean for a single
 * announcement.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公告中心
 */
public class NoticeCenterBean implements Serializable {

    private static final long serialVersionUID = -136189242970081959L;

    /**
     * url: 公告详情json串,网页地址
     * 公告详情data: html串
     * 公告详情params: data里的变量
     */

    public List<LoopBean> loop;

    /**
     * Has the same four fields as NoticeDetailBean, so a list row already carries what a detail
     * view reads.
     */
    public class LoopBean implements Serializable {
        private static final long serialVersionUID = -5996887277826637138L;

        public String subject;
        public String id;
        public String effectTime;
        public String content;
    }

    //公告详情
    public class NoticeDetailBean implements Serializable {


        private static final long serialVersionUID = -6584935091604881944L;

        public String subject;
        public String id;   // 公告id
        public String effectTime;
        public String content; // 公告内容：{"url":"http://xxxxxxx","data":"网页内容","params":{"输出":"输出"}}
    }
}
