/*
 * Holds one page of site messages with page number, more-pages flag, total and unread counts, and
 * defines a detail type for a single message.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterBean implements Serializable {

    private static final long serialVersionUID = 3850717649804960486L;

    public String pageno;   // 页码
    public String flag;     // 1，有更多
    public String totshu;   // 消息总数量
    public String noread;   // 未读消息数量
    public List<LoopBean> loop;

    /**
     * Being an inner class, each row is tied to an enclosing MessageCenterBean instance.
     */
    public class LoopBean implements Serializable {
        private static final long serialVersionUID = 8240722696847308417L;
        public String content; // 站内信内容：{"url":"http://xxxxxxx”,
                               //                 "data":"网页内容",
                               //                 "params":{"输出:"输出"}}
                               // url：web地址，data：网页，params：输出的变量
        public String headli; // 0：待读，1：已读
        public String sender;  // 发送人类型：01 管理员
        public String setime; // 站内信日期
        public String usname; // 消息主题
        public String vieide;
        public String headid;
    }

    //消息详情
    public class MessageDetailBean implements Serializable{

        private static final long serialVersionUID = -3646996097132386798L;

        public String headli;
        public String sender;
        public String setime;
        public String usname;
        public String conten;
    }
}
