/*
 * Describes one second-level product holding: name, share and held amounts, latest net value and
 * date, notes, and the MyFofChartBean points for its chart.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyFofBean implements Serializable {

    private static final long serialVersionUID = -1283723584790025272L;

    public String assetsName; //二级产品名称
    public String shareAmt;   //二级产品份额
    public String assetsAmt;  //持仓金额
    public String latestValue; //最新净值
    public String latestDate; //更新日期
    public String backTip;    //备注
    public String dateInfo;
    public List<MyFofChartBean> list;

}
