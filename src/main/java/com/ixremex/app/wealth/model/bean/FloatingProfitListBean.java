/*
 * Serializable page of floating-income products: int paging counters and a list of PageBean rows
 * identified by productId.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;
import java.util.List;

// 浮动收益实体
public class FloatingProfitListBean implements Serializable {
    private static final long serialVersionUID = -1812962875020561406L;

    /**
     * The int paging fields default to 0 when not set, so a missing totalPageNum reads as zero
     * pages.
     */
    public int pageNum;
    public int totalPageNum; // 总页数
    public int pageSize;
    public int totalNum;
    public int startOfPage;
    public List<PageBean> page;

    public static class PageBean implements Serializable {
        private static final long serialVersionUID = -658624291848538166L;

        public String productId; // 产品ID
        public String productName;
        public String deadline; // 投资期限
        public String annualRate; // 年化收益率
        public String begAmount; // 起投金额
        public String leftInvestAmount; // 剩余可投
        public String productType; // 标志（投资中｜等待回购｜售罄）
        public String distWay; // 分销渠道
        public String prtere; // 付款方式：等额本金
        public String modelflag; // 模式标志
        public String feature;
        public String feature2;
        public String feature3;
        public String mixrat; // 最大年化收益率

        /**
         * Equality rests only on productId, so two rows for the same product with different rates
         * or remaining amounts count as equal, and rows with null ids equal each other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PageBean pageBean = (PageBean) o;

            return productId != null ? productId.equals(pageBean.productId) : pageBean.productId == null;

        }

        /**
         * Matches equals: the hash of productId, or 0 for a null id, so rows work in a HashSet or
         * as HashMap keys.
         */
        @Override
        public int hashCode() {
            return productId != null ? productId.hashCode() : 0;
        }
    }
}
