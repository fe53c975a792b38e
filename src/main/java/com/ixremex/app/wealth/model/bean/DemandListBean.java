/*
 * Serializable page of demand-product listings: int paging counters, a banner image and link, and
 * a list of nested PageBean rows.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;
import java.util.List;

//承诺型（2.0）实体
public class DemandListBean implements Serializable {
    private static final long serialVersionUID = -5486952643466265683L;

    public String imgUrl; // 图片 URL
    public String url; // 跳转 URL
    /**
     * The int paging fields default to 0 when unset, which looks the same as a real zero.
     */
    public int pageNum;
    public int totalPageNum;
    public int pageSize;

    public int totalNum;
    public int startOfPage;
    public List<PageBean> page;

    /**
     * Unlike the rows of FixedBean and FloatingProfitListBean, this PageBean does not override
     * equals or hashCode, so rows compare by identity.
     */
    public static class PageBean implements Serializable{
        private static final long serialVersionUID = -618082593386363555L;

        public String productId; // 产品编号
        public String productName;
        public String url; // 跳转 URL
        public String deadline; // 投资期限
        public String invabl;
        public String begAmount; // 起投金额
        public String bourse;
        public String sevnrt;
        public String fundlc;
        public String leftInvestAmount; // 剩余可投
        public String productType; // 产品状态
        public String imgUrl;
    }
}
