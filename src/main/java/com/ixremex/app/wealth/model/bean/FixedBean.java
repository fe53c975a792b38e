/*
 * Serializable page of fixed-income products: the current page, the total page count and a list of
 * PageBean rows that compare by product id.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;
import java.util.List;

public class FixedBean implements Serializable {
	private static final long serialVersionUID = 1489187074341617967L;

	public int pageNo; // 当前页
	public int totalPage; // 总页数
	public List<PageBean> items;

	public static class PageBean implements Serializable {

		private static final long serialVersionUID = 3536203447094692755L;

		public String deadline; // 投资期限
		public String annurate; // 年化收益
		public String residAmt; // 剩余金额
		public String startAmt; // 起投金额
		public String prdId; // 产品编号
		public String prdName; // 产品名称
		public String distway; // 分销渠道：H5平台（inner）
		public String prdType; // 产品状态
		public String paymentMode; // 付息方式
		public String modelflag; // 模式标识
		public String prtere; // 起息时间
		public List<LabelsBean> labels;

		/**
		 * Two rows are equal when their prdId strings are equal or both null; every other field is
		 * ignored, so rows with the same prdId from different pages match in List.contains or a
		 * HashSet.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			PageBean pageBean = (PageBean) o;

			return prdId != null ? prdId.equals(pageBean.prdId) : pageBean.prdId == null;

		}

		/**
		 * Consistent with equals: the hash of prdId, or 0 when it is null, so all null-id rows
		 * share one bucket.
		 */
		@Override
		public int hashCode() {
			return prdId != null ? prdId.hashCode() : 0;
		}
	}

}
