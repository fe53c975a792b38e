/*
 * Holds the summary figures and one page of holdings, with each field given a non-null default;
 * copyFrom and replaceFrom let one instance accumulate pages or start over.
 */
package com.ixremex.app.p2p.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetLoansBean implements Serializable {

    private static final long serialVersionUID = -4159976218836718466L;
    /***预约中/持有中金额 */
    public String forpal = "";

    /** 加权年化利率 */
    public String profitSum = "";

    /** 累计收益 */
    public String accuEarningSum = "";

    /** 总页数 */
    public int totalPage = 0;

    /** 当前页 */
    public int pageNo = 0;

    /**
     * Not copied by copyFrom, so neither copyFrom nor replaceFrom ever changes it.
     */
    public int type = 1;

    /** 网贷资产列表 */
    public List<Nvestment> items = new ArrayList<>();

    /**
     * 复制关键参数
     * @param netLoansBean 网贷资产列表bean
     */
    public void copyFrom(NetLoansBean netLoansBean) {
        // Overwrites the summary and paging fields but appends items. After page 1 with 10 items
        // and page 2 with 10 items, this bean holds 20 items and pageNo 2. The source items list
        // must be non-null, since ArrayList.addAll throws on null.
        this.forpal = netLoansBean.forpal;
        this.profitSum = netLoansBean.profitSum;
        this.accuEarningSum = netLoansBean.accuEarningSum;
        this.totalPage = netLoansBean.totalPage;
        this.pageNo = netLoansBean.pageNo;
        this.items.addAll(netLoansBean.items);
    }
    /**
     * 替换
     * @param netLoansBean 网贷资产列表bean
     */
    public void replaceFrom(NetLoansBean netLoansBean) {
        // Clearing first turns the append in copyFrom into a full replacement.
        this.items.clear();
        copyFrom(netLoansBean);
    }

    public static class Nvestment implements Serializable {
        private static final long serialVersionUID = 3836413530399800698L;
        /** 项目名称 */
        public String prdName = "";

        /** 项目ID */
        public String prdId = "";

        /** 交易号 */
        public String transq = "";

        /** 交易号 */
        public String journo = "";

        /** 收益日 */
        public String beginDate = "";

        /** 到期日 */
        public String endDate = "";

        /** 投资金额 */
        public String invAmount = "";

        /** 预期收益 */
        public String receiveAmount = "";
        /** 收益方式 */
        public String paymentMode= "";

        /** 年化利率 */
        public String estEarneds = "";

        /** 项目状态 */
        public String subjectStatus = "";
        /** 项目状态值 */
         public String subjectStatusDesc = "标状态";

        /** prdType 产品类型 ZHT,    // 投多多、房多多、车多多
                             ZHI,    // 稳赚宝
                             ZHX     // 资管计划*/
        public String prdType = "";

    }
}
