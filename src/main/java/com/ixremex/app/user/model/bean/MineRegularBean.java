/*
 * Holds a page of fixed-term investments: three summary totals as strings, paging ints, and
 * InvestmentListBean items.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的投资-定期宝
 */
public class MineRegularBean implements Serializable {

    private static final long serialVersionUID = -2203529739451363178L;

    public String accuEarningSum; // 累计收益
    public String profitSum; //  预计总收益
    public String invAmountSum; // 投资总额

    public int total;
    public int totalPageNum;
    public int pageNum;
    public int pageSize;
    public int startOfPage;

    public List<InvestmentListBean> items;

}
