/*
 * Serializable timeline step with a label, a date and a highlight flag.
 */
package com.ixremex.app.wealth.model.bean;

import java.io.Serializable;

/**
 * 时间线实体
 */
public class TimelineBean implements Serializable {
    private static final long serialVersionUID = -1502393104764404399L;

    /**
     * The name and date start as empty strings rather than null, unless they are later set to
     * null.
     */
    public String tlName = ""; //文字
    public String tlDate = ""; //日期
    public String brightFag;  //点亮标志,1显示线条的点及文字颜色为白色；0为
}
