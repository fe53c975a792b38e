/*
 * Carries withdrawal setup data as public mutable fields. Amounts and card details are kept as
 * strings, and an embedded list of AccountBean entries is included.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提现初始化返回数据
 */
public class WithdrawInitBean implements Serializable {

    /**
     * Kept fixed so serialized instances stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 4454088381215344507L;
    public String maxAmount;            // 最大交易金额
    public String bankcard;             // 卡号
    public String bankName;             // 银行名称
    public String encashTip;            // 提现提示
    public String bankCarkBin;          // 卡BIN
    public String maxAmountPerDay;      // 单日最大金额
    public String name;                 // 持卡人姓名
    public List<AccountBean> accountList;       // 账户列表
}
