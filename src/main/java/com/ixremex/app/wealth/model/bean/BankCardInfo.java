/*
 * Deprecated serializable holder of one bank card's string fields, carried as the card inside
 * ConfirmIncomeWinkingBean.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

/**
 * 银行卡信息
 */
@Deprecated
public class BankCardInfo implements Serializable {
    private static final long serialVersionUID = -3507639348002715356L;

    // 卡号
    public String bankCardNo;
    // 银行卡金额
    public String bankCardAllow;
    // 银行ID
    public String bankId;
    // 银行图标网络URL
    public String img;
    // 银行名称
    public String bankName;
}
