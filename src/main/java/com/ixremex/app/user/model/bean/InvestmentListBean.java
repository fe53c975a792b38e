package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 我的投资-定期宝
 */

public class InvestmentListBean implements Serializable {

    private static final long serialVersionUID = 8098768470272433658L;

    public String prdId;        // 企业id
    public String prdName;      // 产品名称
    /**
     * The code list here has no 5, unlike BenefitWalletListBean; compare codes as text.
     */
    public String prdType;      // 产品类型;0 债权，1 理财, 2 固息保险，3 保本保险，4灵活宝，6财大气粗
    public String startTime;    // 投资日期
    public String endTime;      // 到期日
    public String amountDue;    // 投资总额
    public String invAmount;    // 剩余金额
    public String borrowStatus; // 产品状态
    public String journo;       // 交易流水
    public String paymentMode;  // 投资方式 1 微信   2 支付宝
    public String channelName;  // 渠道名称
    public String addzpy;       // 加息券收益 目前为无
    public String adexpy;       // 实际收益    目前为无
    public String adysam;       // 累计年化投资金额  目前为无
    public String transt;
    public String type;
    public String isShowDetail;
    public String showDetailMsg;
    public String hqbstartTime;
    public String hqbendTime;
    /**
     * isEmpty defaults to false after construction; code that needs it true must set it.
     */
    public boolean isEmpty;
}
