/*
 * Serializable detail of a demand product: flat string fields for amounts, rates and dates, plus
 * three lists that hold chart points, timeline steps and introduce rows.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;
import java.util.List;

public class DemandDetailBean implements Serializable {
    private static final long serialVersionUID = 1057752209412494194L;

    public String prdId; // 产品编号
    public String prdName; // 产品名称
    public String invabl; // 剩余可投
    public String fundlc; // 资金量
    public String tolprf; // 累计收益
    public String bourse; // 历史收益
    public String accbal; // 账户余额
    public String remark; // 说明
    public String sevnrt; // 服务费率
    public String startAmt; // 起投金额
    public String isAgain; // 是否为投资用户：0：新用户；1：投资用户
    public String isShow; // 只用于判断跳转Demand(日历)页面：0:显示余额+投资记录；1：则只是通知余额
    public String lsprft; // 上一日收益
    public String zxdate; // 起息日
    public String qxdate; // 起息后到期日
    public String showOut; // 是否允许转出
    public String stnamt; // 单笔最小转入金额
    /**
     * None of the three lists is initialised here, so each stays null until assigned; check before
     * iterating.
     */
    public List<DemandEarningsDataBean> earningsDataBeens; // 收益图标
    public List<TimelineBean> timeLines;
    /**
     * Holds ProductIntroduceBean rows, which IntroduceViewBinder can inflate into a LinearLayout.
     */
    public List<ProductIntroduceBean> productIntrduces;
}
