/*
 * Deprecated serializable response holding three code strings; bcisdi and recoun also appear as
 * fields of ConfirmIncomeRenBean.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

/**
 * 银行卡信息
 */
@Deprecated
public class BcdecoRespone implements Serializable{
    private static final long serialVersionUID = -6491866528645637223L;
    //银行编号
    public String bcisdi;
    //联行号
    public String recoun;
    public String tocoun;
}
