/*
 * Tracks account-opening progress as string flags for ID, phone, bank card and risk test, plus
 * isFrecst and shheyhName from the server.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 开户的进度对象类
 */
public class UserStatusBean implements Serializable {

    private static final long serialVersionUID = 4057875646178618600L;

    public String identifyFlag; // 身份证认证标志位(1:已认证,0:未认证)
    public String phoneFlag;    // 电话号码设置(1:已设置,0:未设置)
    public String bindingFlag;  // 银行卡绑定标志位(1:已绑定,0:未绑定)
    public String riskTestFlag; // 风险测评(1:已测评,0:未测评)
    public String isFrecst;

    public String shheyhName; //当投标人有多个银行账号且绑定在同一手机下时，返回此字段


}
