/*
 * Carries the server's check of a bank card number: whether it may be added, the bank, the card
 * type and a limit message.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 验证结果
 */
public class BankCardCheckBean implements Serializable {

    private static final long serialVersionUID = 2224471726880874756L;
    public String usability;    // 0代表不能添加银行卡，1代表可以添加
    public String bankName;     // 银行名称
    public String bankId;
    public String bankcardNo;   //    验证后的银行卡号
    public String dcType;       // 1:借记卡 2:信用卡 3:准贷记卡
    public String limitMsg;

    /**
     * True only when dcType is exactly "1"; a null or any other type gives false.
     */
    public boolean isDebitCard() {
        return "1".equals(dcType);
    }
}
