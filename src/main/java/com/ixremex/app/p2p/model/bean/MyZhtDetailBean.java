package com.ixremex.app.p2p.model.bean;

import com.ixremex.app.user.model.bean.DetailsEarningsBean;
import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;
import com.ixremex.app.wealth.model.bean.TimelineBean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one ZHT holding, from my/zht/{transq}. Amounts, rates and terms stay strings, so
 * callers must parse them. No field has a default, so an absent key stays null.
 */
public class MyZhtDetailBean implements Serializable{

    /**
     * Keep this value fixed so serialized instances stay readable after compatible field changes.
     * Changing it rejects every previously stored form.
     */
    private static final long serialVersionUID = -6401962471488161805L;
    /** 标识 */
    public String prdId;

    /**
     * ZHT 投多多、房多多、车多多 1000
     * ZHI 稳赚宝 2000
     * ZHX 资管计划 3000
     */
    public String productType;

    /** 投资标的状态 */
    public String subjectStatus;

    /** 投资标的状态描述 */
    public String subjectStatusDesc;

    /** 刮奖标识 */
    public String modelflag;

    /** 投资标的名称 */
    public String prdName;

    /** 年化利率 */
    public String annurate;

    /** 活动年化利率 */
    public String prtere;

    /** 最大的ZHT期限 单位:月 */
    public String maxrat;

    /** 期限 单位: 月/日 */
    public String deadline;

    /**
     * 期限单位
     * Y(年)
     * M(月)
     * D(天)
     * LIFE(半年)
     * D_15, //15天
     * D_30, //30天
     * D_15_90, //15-90天
     * D_95_148,//95-148天
     * D_150_191,//150-191天
     * MONTH_6_12,//6-12个月
     * MONTH_12_24,//12-24个月
     * MONTH_3_6,//3-6个月
     */
    public String timeUnit;

    /** 还款方式/ 收益方式（列表的收益方式说明：发标时按季度与按年分别对应停息定增、定增） */
    public String paymentMode;

    /** 总出借金额（原剩余金额） */
    public String invPrincipal;

    /** 累计加入金额 */
    public String accuInvAmt;

    /** 未收益金额（原剩余金额） */
    public String remainAmt;

    /** 预期收益 */
    public String receiveAmount;

    /** 预期收益 */
    public String amountDue;

    /** 预期收益 */
    public String maxAmountDue;

    /**
     * 0 非区间收益
     * 1 区间收益
     */
    public String isEarningRang;

    /**
     * 0 非区间利率
     * 1 区间利率
     */
    public String isRateRange;

    /** 标签 */
    public List<LabelsBean> labels;

    /** 项目介绍 */
    public List<ProductIntroduceBean> productIntroduces;

    /** 时间轴 */
    public List<TimelineBean> timeLines;

    /** 加息变化描述 */
    public DetailsEarningsBean ticProfitSummary;
}
