/*
 * One net-value point, with data and inputDate kept as strings.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 二级产品-我的财富-理财顾问-净值数据
 */

public class MyFofChartBean  implements Serializable {

    private static final long serialVersionUID = 928892883514145198L;

    /**
     * Boxed Float, so an unset value is null and must be checked before unboxing.
     */
    public Float networth;
    public String data;
    public String inputDate;
}
