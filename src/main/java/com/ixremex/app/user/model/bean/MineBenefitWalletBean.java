/*
 * Holds one page of the earnings wallet: boost, total and annualized totals as strings, paging
 * numbers as ints, and BenefitWalletListBean rows.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的-收益钱包-收益钱包
 */
public class MineBenefitWalletBean implements Serializable {

    private static final long serialVersionUID = -2869165206094564525L;

    public String addzpy;               // 加息券总收益
    public String adexpy;               // 总收益
    public String adysam;               // 总年化金额
    public int totalPage;               // 页数
    public int pageNo;                  // 页码
    public int pageSize;                // 页大小
    public List<BenefitWalletListBean> items;


}
