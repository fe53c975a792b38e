package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 银行列表
 */
public class BankNameListBean implements Serializable {

    private static final long serialVersionUID = -8102371338753619028L;

    /**
     * bankId identifies the bank; the limit fields use the same names as in BankLimitInfoBean and
     * are strings too.
     */
    public String bankId;    // 银行编号
    public String bankName;  // 银行名称
    public String onceMoney; // 单笔限额
    public String oneDay;    // 每日限额
    public String prdacu;    // 保留字段
    public String prsili;    // 保留字段
    public String backup1;   // 保留字段
    public String backup2;   // 保留字段
    public String backup3;   // 保留字段
}
