/*
 * Serializable result of a demand transfer-in order: status codes, amounts, dates and messages as
 * strings, plus a list of timeline steps.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DemandSubscribeBean implements Serializable {
    private static final long serialVersionUID = -2295720523673909461L;

    /**
     * flagCode and state are separate status codes with their own value sets; both are strings, so
     * compare them with equals, not ==.
     */
    public String flagCode; // 处理状态：1:订单成功转入；2:订单转入失败（支付失败）；3:转入失败（支付金额有误）；4:订单转入失败；5:转入处理中
    public String prodcd; // 当前转入产品代码
    public String bourse; // 最新收益
    public String fmDate; // 转入时间
    public String msg; // 错误消息
    public ArrayList<TimelineBean> timeLines;
    public String money; // 转入金额
    public String returnType; // 返回码类型
    public String error;
    public String code; // 返回码
    public String state; // 订单状态（0或2:成功；1:失败；=3:不确定）
    public String recoun; // 解冻日期
    public String unfreezeTime; // 解冻时间
    public String pwResumeLoad; // 密码解锁（1不锁，0锁）
    public String tocoun; // 支持的银行卡张数
}
