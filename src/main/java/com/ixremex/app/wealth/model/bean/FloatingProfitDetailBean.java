package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;
import java.util.List;

// 获取参考收益的响应实体
public class FloatingProfitDetailBean implements Serializable {

	private static final long serialVersionUID = -5522542867348009314L;

	public String productId;
    public String productName;
	public String amount; // 剩余可投（参考收益计算的金额参考值（按元计算））
	public String annualRate; // 年化收益
	/**
	 * anrate, transt and maxrat each list several meanings. This class keeps only the raw string,
	 * so the reader must pick the meaning that fits the product.
	 */
	public String anrate; // 投资开始 | 回购开始 | 年化收益率
	public String speeds; // 四个模式标志（投资中 | 等待回购 | 售罄）
	public String deadline; // 投资期限
	public String begAmount; // 起投金额
	public String transt; // 投资开始时长 | 回购开始时长 | 产品随机码
	public String maxrat; // 最小年化收益 ｜ 与转入金额正相关的比例 | 开始金额
	public String distWay; // 分销渠道
	public String isPlusAnrate; // 判断是否会有加息（Y | N）
	public String leftInvestAmount; // 剩余可投
	public String modelflag;
	public String prtere;
	public String remeth; // 还款方式：年
	public String stTime; // 开始时间
	public String productType; // 产品标识
	public String endTime; // 结束时间
	public String firpic; // 首图
	public String paymentMode; // 支付方式：等额本金
	public List<TimelineBean> timeLines;

	public List<ProductIntroduceBean> productIntrduces;
	public List<LabelsBean> labels;
}
