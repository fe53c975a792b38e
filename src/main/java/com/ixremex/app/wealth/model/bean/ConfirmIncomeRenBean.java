/*
 * Flat serializable transfer-confirmation bean that gathers product limits, the chosen bank card
 * and value-date strings into one object with public fields and no logic.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

public class ConfirmIncomeRenBean implements Serializable {

	private static final long serialVersionUID = -4035731557999585685L;

	/**
	 * Every value, including amounts and dates, is a raw string, so callers must handle null and
	 * parse before any arithmetic.
	 */
	public String prdId;
	public String prdName;
	public String prdType;
	public String prdCode;  // 产品代码
	public String startAmt;
	public String maxamt;
	public String singleLimit;
	public String bankLimitInfo;
	public String bankIconUrl; // 银行卡图标地址
	
	
	public String bankCardNo;
	public String bankCardAllow;
	public String acctbl;
	public String bankId;
	public String bankName;
	public String bcisdi;
	
	public String  zxdate;  //起息日
	public String  qxdate;
	
	public String recoun;
	public String minrmt; //最低转入金额
}
