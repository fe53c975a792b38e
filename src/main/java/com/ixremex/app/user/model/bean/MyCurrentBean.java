package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the flexible-product summary (yesterday's earnings, cumulative earnings and cumulative
 * investment) with paging ints and a list of MyCurrentListRowsBean rows.
 */
public class MyCurrentBean implements Serializable {


    /**
     * ysprft: 昨日收益
     * sunint: 累计收益
     * sumamt: 累计投资
     */

    private static final long serialVersionUID = 6140754719997850156L;

    public String ysprft;
    public String sunint;
    public String sumamt;
    public String isShow;
    public int totalCount;
    public int pageSize;
    public int pageNo;
    public int totalPage;
    public ArrayList<MyCurrentListRowsBean> rows;
}
