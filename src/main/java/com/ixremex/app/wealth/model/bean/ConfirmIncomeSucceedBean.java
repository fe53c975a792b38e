package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

/**
 * Serializable result of a successful transfer: a flag, a message and a time string, all unparsed.
 */
public class ConfirmIncomeSucceedBean implements Serializable {
	private static final long serialVersionUID = -5825898099326340011L;
	
	public String isLight;
	public String msg;
	public String time; // 预计收益
}
