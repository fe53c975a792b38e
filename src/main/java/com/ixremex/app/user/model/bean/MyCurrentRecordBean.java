/*
 * Holds a page of flexible-product transaction records with paging ints and Rows entries.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的财富-变现宝记录
 */
public class MyCurrentRecordBean implements Serializable {

    private static final long serialVersionUID = -5315237501813183372L;

    public int totalNum;
    public int totalPageNum;
    public int pageSize;
    public int pageNum;
    public ArrayList<Rows> items;

    /**
     * One transaction row; trantp is a code string, and assets and tranAmt are amounts kept as
     * strings for display.
     */
    public class Rows implements Serializable {

        /**
         * assets 可用余额
         * trantp 交易类型 1 充值 2 提现 3 充值失败
         * describe 描述
         * tranAmt 交易金额
         * bookDate 记账日期
         * transq 交易流水
         */

        private static final long serialVersionUID = 8919868096638587628L;

        public String assets;
        public String prodna;
        public String trantp;
        public String tranAmt;
        public String bookDate;
        public String describe;
        public String transq;
        public String transt;
    }
}
