package com.ixremex.app.user.model.bean;

import java.io.Serializable;

public class MyCurrentRecordDetailBean implements Serializable {

    private static final long serialVersionUID = 4409943952828889872L;

    /**
     * tranAmt: 交易金额
     * payway: 付款方式 describe: 描述
     * outRoute: 支付渠道 tranTime: 发起日期
     * profitBookTime: 到账时间
     */

    public String payway;
    public String describe;
    public String outRoute;
    public String tranTime;
    public String tranType;
    public String tranAmt;
    public String prdName;
    /**
     * Both comfirmDate and profitBookTime carry an arrival time; check which one a screen reads
     * before changing either.
     */
    public String comfirmDate;  //到账时间
    public String tranState;
    public String profitBookTime;
    public String transq;  // 交易流水号

}
