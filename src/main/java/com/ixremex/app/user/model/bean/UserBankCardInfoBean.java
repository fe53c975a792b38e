/*
 * Carries the user's identity, bank card and depository status as public String fields for the
 * depository account opening and card management pages. Status flags keep their string codes, so
 * readers compare literals, as needActivate does with "2", rather than parsing numbers.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 存管开户、银行卡管理页的用户银行卡信息
 */
public class UserBankCardInfoBean implements Serializable {

    /**
     * Fixed so that changing the fields does not by itself make earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -6620190867614539317L;

    public String realName;        // 真实姓名
    public String idCardNo;        // 证件号码
    public String idCardTypeNo;    // 证件类型编号
    public String idCardTypeName;  // 证件类型名称
    public List<IdCardTypeListBean> idCardTypeList; // 可选的证件类型

    public String bankcardNo;      // 银行卡号
    public String bankcardBin;     // 银行卡bin，用于银行图标
    public String bankName;        // 银行名称
    public String bankLimitInfo;   // 银行限额文字说明
    public String mobile;          // 银行预留手机号

    public String cgStatus;             // 存管状态(0:未开通,1:已开通,2:待激活)
    public String cardAndMobileCanEdit; // 卡号、手机号是否可编辑(0:不可编辑,1:可编辑)
    public String usability;            // 银行卡是否可用(1:可用)
    public String isChangeCard;         // 换卡提示(空或1:不提示)
    public String checkMsg;             // 换卡审核提示
    public String cannotChangeMobileMsg; // 不能修改预留手机号时的提示

    /**
     * 存管账户已存在，只需激活
     */
    public boolean needActivate() {
        // The literal comes first, so a null cgStatus gives false instead of throwing; "0" and "1"
        // also give false.
        return "2".equals(cgStatus);
    }

    /**
     * 证件类型
     */
    public static class IdCardTypeListBean implements Serializable {

        private static final long serialVersionUID = 2190526443618704917L;

        public String idCardTypeNo;   // 证件类型编号
        public String idCardTypeName; // 证件类型名称
    }
}
