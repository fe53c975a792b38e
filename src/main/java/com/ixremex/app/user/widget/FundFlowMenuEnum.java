/*
 * Fund-flow filter categories, each pairing a query id with its display label. Some ids are
 * shared: tzmall by three constants and hkmall by two, so menuID alone cannot identify a constant.
 */
package com.ixremex.app.user.widget;

/**
 * 资金流水- 筛选类别
 */
public enum FundFlowMenuEnum {
    FUNDFLOW_ALL("", "全部"),

    FUNDFLOW_TOPUP("czmall", "充值"),
    FUNDFLOW_WITHDRAW("txmall", "提现"),
    FUNDFLOW_LEND("tzmall", "出借"),
    FUNDFLOW_RETURNED_MONEY("hkmall", "回款"),
    FUNDFLOW_TRANSFER("zzmall", "转账"),
    FUNDFLOW_OTHER("others", "其他"),

    FUNDFLOW_INTO("tzmall", "转入"),
    FUNDFLOW_ROLLOUT("hkmall", "转出"),
    FUNDFLOW_EARNINGS("", "收益"),
    FUNDFLOW_INVEST("tzmall", "投资");

    public String menuID;
    public String menuName;

    FundFlowMenuEnum(String menuID, String menuName) {
        this.menuID = menuID;
        this.menuName = menuName;
    }
}
