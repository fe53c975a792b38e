/*
 * Serializable point for the earnings chart: one date string paired with one earnings string.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

// 收益模型
public class DemandEarningsDataBean implements Serializable {
	private static final long serialVersionUID = 777062966744517308L;
	public String date; // 时间
	public String earnings; // 收益
}
