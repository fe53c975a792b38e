/*
 * Holds the withdrawable-amount check: the maximum amount, whether withdrawal is allowed, and the
 * tip to show when it is not.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 可提现金额校验结果
 */
public class CheckWithdrawAmountBean implements Serializable {

    public static final String NoQuota = "-100";
    public String maxAmount;   // 最大可提现金额
                               // -100 流水不足，不能提现
    public String encashAble;  // 是否可以提现
    public String encashTip;   // 不可提现时提示语。encashAble返回false时使用
}
