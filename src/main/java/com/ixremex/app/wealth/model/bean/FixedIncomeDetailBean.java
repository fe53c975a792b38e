/*
 * Serializable detail of one fixed-income product that shares most field names with
 * FixedBean.PageBean and adds bought, timestamp and schedule flags plus timeline, introduce and
 * label lists.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FixedIncomeDetailBean implements Serializable {
	private static final long serialVersionUID = -6375805534233858011L;

	public String prdId;
	public String prdName; // 产品名称
	public String deadline; // 投资期限
	public String startAmt; // 起投金额
	public String annurate; // 年化收益
	public String prtere; // 起息时间
	public String paymentMode; // 付息方式
	public String residAmt; // 剩余金额
	public String modelflag; // 模式标识
	public String isBought; // 已经购买过其他相同期限的老哈哈产品：0没有；1有
	public String distway; // 分销渠道：H5传入H5
	public String prdType; //产品状态
	public String reTimeStamp;  //服务器时间返回值：Date:""
    public String schedule; //返回数据参照页面状态参数

	/**
	 * These two lists are typed as ArrayList while labels is a List; all three stay null until
	 * assigned.
	 */
	public ArrayList<TimelineBean> timeLines;
	public ArrayList<ProductIntroduceBean> productIntroduces;
	public List<LabelsBean> labels;
}
