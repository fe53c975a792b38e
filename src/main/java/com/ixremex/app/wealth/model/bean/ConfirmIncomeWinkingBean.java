/*
 * Serializable bean bundling what a transfer-in needs: the user's card as a BankCardInfo, amount
 * strings, the product detail as a DemandDetailBean and risk-matching data as a RiskInfoResponse.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

//活期产品立即转入实体
public class ConfirmIncomeWinkingBean implements Serializable {
    private static final long serialVersionUID = -1263166495659439829L;
    public BankCardInfo bankInfo; // 转入用户银行卡信息
    public String usableAmount; // 可用金额
    public String bankLimitInfo; // 限制显示信息
    public String usablesum; // 可用资金
    public String isAgain; // 是否为投资用户：0新用户；1投资用户
    public DemandDetailBean bhqrpdResponse; // 详情
    public String cpTimes; //可用优惠券张数
    public String productId; //产品id
    public RiskInfoResponse riskInfoResponse; //风险实体
}
