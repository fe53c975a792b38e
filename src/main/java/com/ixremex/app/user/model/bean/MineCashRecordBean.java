/*
 * Holds a page of deposit and withdrawal records with paging counts, cumulative deposit and
 * withdrawal totals, and RowsBean entries.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录
 */
public class MineCashRecordBean implements Serializable {

    private static final long serialVersionUID = -7018187400387297366L;

    public int total;
    public int pageSize;
    public int pageNo;
    public int totalCount;
    public int totalPage;
    public String accuDeposit;   // 累计充值
    public String accuEncash;    // 累计提现
    public List<RowsBean> items;

    /**
     * One record row; every value, money included, stays a string, so amounts must be parsed
     * before any arithmetic.
     */
    public class RowsBean implements Serializable {

        private static final long serialVersionUID = 2156314348045433947L;

        /**
         * txnMoney : 交易金额
         * status: 0 失败  1 成功  2 处理中
         * oprttp: 1 为加息券  2为现金券 3 为注册红包
         */

        public String bookedDate;
        public String txnMoney;
        public String operat;
        public String accontbl;
        public String status;
        public String optype;
        public String frozenMoney;  // 冻结金额
        public String txnMsg;
        public String oprttp;
    }

}
