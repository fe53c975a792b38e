package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * Holds one row of MyCurrentBean.rows as a flat set of server strings plus a boolean isEmpty, so
 * every amount must be parsed before use.
 */
public class MyCurrentListRowsBean implements Serializable {

    private static final long serialVersionUID = 670871583525479466L;

    public String bourse;
    public String isShow;
    public String accbal;
    public String prtere;
    public String pfinrt;
    public String sumamt;
    public String sunint;
    public String prodcd;
    public String prodna;
    public String extabl;
    public String onlnbl;
    public String frozam;
    public String infzam;
    public String exfzam;
    public String lsprft;
    public String tolprf;
    public String remark;
    public String invabl;
    public String taglaa;
    public String taglab;
    public String taglac;
    public String ysprft;
    public String amount;
    public String profro;  // 加息
    public String minamt;
    public boolean isEmpty;
}
