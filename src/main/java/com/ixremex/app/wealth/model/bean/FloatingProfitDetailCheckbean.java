package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

public class FloatingProfitDetailCheckbean implements Serializable {
	private static final long serialVersionUID = -8566454450031443863L;
	/**
	 * type: 接口标志
	 * status: 判断标志：
	 *              0：产品正在抢购或者需要回购页面不跳转，在当前界面，仅仅 Toast 提示
	 *              1：投资时 Finance 有变化，从而刷新前一页面数据
	 * */
	public String type;
	/**
	 * A status of "0" keeps the current page, and "1" refreshes the previous page.
	 */
	public String status;
}
