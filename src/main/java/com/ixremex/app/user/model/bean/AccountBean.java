/*
 * Holds one large-account summary from the server: balances, profit totals, account type and
 * account status, each kept as a string, so amounts must be parsed before any arithmetic.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 大账户
 */

public class AccountBean implements Serializable {

    private static final long serialVersionUID = -3633910651434768811L;

    public String availableAmount;

    public String accbal; // 可用余额

    public String lastpf; // 昨日盈利

    public String profitSum; // 总盈利

    public String accountName;

    public String accountType; // 开户大账户类型(1:零钱包(变现宝、短期投资、灵活宝、定期宝（非宽幅）) 2:稳盈钱包 3:稳盈钱包(13)

    public String accuEarningSum; // 累计收益

    public String invAmountSum; // 投资总额

    public String ecctBalance; // 翰盈通余额

    public String accountStatus; // 大账户状态1正常，-1冻结
}
