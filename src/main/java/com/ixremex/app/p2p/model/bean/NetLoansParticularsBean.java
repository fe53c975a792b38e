/*
 * Holds the detail of one holding as returned by my/p2p/{transq}. The strings default to empty and
 * productIntroduces to an empty list, while ticProfitSummary starts null and stays null unless the
 * response sets it.
 */
package com.ixremex.app.p2p.model.bean;

import com.ixremex.app.user.model.bean.DetailsEarningsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 网贷资产的详情数据
 */

public class NetLoansParticularsBean implements Serializable{

    /**
     * Has the same value as the serialVersionUID of NetLoansBean; Java serialization also records
     * the class name, so the two do not collide.
     */
    private static final long serialVersionUID = -4159976218836718466L;
    /** 项目名称 */
    public String prdName = "";

    /** 项目id */
    public String prdId = "";

    /** 交易号 */
    public String journo = "";

    /** 预期收益 */
    public String receiveAmount = "";

    /** 收益方式 */
    public String paymentMode= "";

    /** 总出借金额（原剩余金额） */
    public String invPrincipal = "";

    /** 静态利率 */
    public String annurate = "";

    /** 剩余期限 */
    public String remainTime = "";

    /** forPrincipal
     待回款本金 已出借金额 */
    public String forPrincipal = "";

    /** 待收益 */
    public String forIncome = "";

    /** 已收本金 */
    public String receivedPrincipal = "";

    /** 已收收益 */
    public String receivedIncome = "";

    /** 出借日期 */
    public String invTime = "";

    /** 到期日期*/
    public String finishTime = "";

    /** 状态 */
    public String subjectStatus = "";

    /** 项目简介 */
    public List<ProductIntroduceBean> productIntroduces = new ArrayList<>();

    /** 收益数据列表 */
    public DetailsEarningsBean ticProfitSummary;

}
