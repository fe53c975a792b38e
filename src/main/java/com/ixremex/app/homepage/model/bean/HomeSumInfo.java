/*
 * Summary figures and a link for the home page, kept as the strings the response carries.
 */
package com.ixremex.app.homepage.model.bean;

import java.io.Serializable;

/***********
 * @usage 首页数据信息
 */
public class HomeSumInfo implements Serializable {
    private static final long serialVersionUID = 7300115095383323843L;

    public String safeDay;

    /**
     * 跳转url
     */
    public String url;

    public String profitSum;

    public String invedSum;
}
