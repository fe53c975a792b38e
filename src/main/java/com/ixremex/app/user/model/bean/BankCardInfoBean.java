/*
 * Holds the user's bound bank card as shown in the personal center: bank, holder name, card
 * number, change flag, image name and limit text.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 个人中心，用户银行卡信息
 */
public class BankCardInfoBean implements Serializable {

    private static final long serialVersionUID = -2345368672217879245L;

    public String bankName;    // 银行名称 中国建设银行
    public String realName;
    public String bankcardNo;
    public String isChangeCard;
    public String bankCarkBin; // 图片名称
    public String bankLimitInfo; // 银行限额文字说明
}
