/*
 * Holds the per-transaction and daily limits for a bank chosen on the card-binding screen, plus
 * three reserved strings.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 绑卡界面-选择银行对应的限额说明
 */
public class BankLimitInfoBean implements Serializable {

    private static final long serialVersionUID = 1580378574711459982L;

    public String onceMoney;   // 单笔限额
    public String oneDay;      // 每日限额
    public String prdacu;      // 保留字段
    public String prsili;      // 保留字段
    public String backup1;     // 保留字段
}
