package com.ixremex.app.p2p.model.bean;

import com.ixremex.app.wealth.model.bean.LabelsBean;
import com.ixremex.app.wealth.model.bean.ProductIntroduceBean;

import java.io.Serializable;
import java.util.List;

/**
 * 标的详情
 */

public class P2pDetailBean implements Serializable {

    /**
     * Every scalar field is a String, so amounts, rates and flags must be parsed where used. No
     * field has a default, so an absent key leaves it null. Keep this id fixed so stored instances
     * stay readable after compatible changes.
     */
    private static final long serialVersionUID = -6375805534233858011L;

    //    "prdId":P2P71700335345，//标识
    public String prdId;

    //    "modelflag":"0",//终端活动标识 0福利生活 1逸升优选 2好粮油
    public String modelflag;

    //    "residAmt":"1000.00",//剩余金额 单位: 元
    public String residAmt;

    //    "annurate":"8.55",//年化利率
    public String annurate;

    //    "beginDate": "201612120909"//开始融资时间 yyyyMMddmm
    public String beginDate;

    //    "itemAmt":"1000000.00"//项目金额 单位: 元
    public String itemAmt;

    //    "prdType":"ZHT",//产品类型 ZHT/CDD,ZHI,ZHX
    public String prdType;

    //    "deadline":"26",//期限
    public String deadline;

    //    "timeUnit":"M",//期限单位Y年,M月,D 天,LIFE半年(M:月 D:天)
    public String timeUnit;

    //    "isInvested":"1",//购买标识 0可以购买,1不可购买
    public String isInvested;

    //    "isAccept": "1" //新手标识，0：可以购买1：不可购买2：没有新手预定
    public String isAccept;

    //    "labels"//标签
    public List<LabelsBean> labels;

    //    "paymentMode":"月还息到期还本",//还款方式/ 收益方式，这个字段不会判断
    public String paymentMode;

    //    "transt":"YXJH",//活动编号
    public String transt;

    //    "distway":"MONTH_3_6",//期限类型
    public String distway;

    //    "riskCode":"1",//1bb  2c  3d  4e
    public String riskCode;

    //    "riskMsg":"风险提示语",//string 
    public String riskMsg;

    //    "productIntroduces":[]//项目介绍 
    public List<ProductIntroduceBean> productIntroduces;

    //    CouponLabel":"30元加息券 ",//券名称 （由于需求变动，卡劵在加息字段返回） 
    public String couponLabel;

    //    "prdName":"投多多xxxxxxx的第一次出借",//标的名称 
    public String prdName;

    //    countPackage
    public String cpTimes;

    //    servRate
    public String servRate;

    //    servRateInfo
    public String servRateInfo;

    //    servRateDct
    public String servRateDct;

    //    ServRateDiscouted
    public String servRateDiscouted;

    //    ServRateLabel
    public String servRateLabel;

    //    PrtEre
    public String prtere;

    //    预约剩余时间
    public String preheatRemainTime;

    //DateInterval
    public String speeds;

    //月出借额度
    public String startAmt;
}
