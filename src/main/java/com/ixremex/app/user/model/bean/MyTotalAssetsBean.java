/*
 * Breaks the user's assets into available and frozen balances plus principal, cumulative, profit
 * and total figures per product line, and available amounts per channel, all as display strings
 * that need parsing before arithmetic.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 我的资产总额
 */
public class MyTotalAssetsBean implements Serializable {

    private static final long serialVersionUID = 4604037563789811923L;

    public String amount;        //可用余额
    public String freezeAmt;     //冻结金额
    public String invingAmt;     //预计总收益（订单中款项都打款以后显示）
    public String p2pbj;         //本金
    public String p2plj;         //累计
    public String p2psy;         //收益
    public String p2pAmt;        //总额
    public String fixedbj;
    public String fixedlj;
    public String fixedsy;
    public String fixedAmt;
    public String currentAmt;    //变现宝总额
    public String currentlj;     //变现宝累计收益
    public String availAmt;      //可用金额
    public String availCurrentAmt; //变现宝可用额度（翰沣宝+尊腾宝）
    public String availP2pAmt;     //p2p可用额度（第三方）
    public String availFixAmt;     //固收可用额度(天使沃德)
    public String availFundAmt;    //第三方基金(香港上市基金)
    public String totalFundAmt;
    public String exptdPrf;


    public String zttram;
    public String yestodayErnings;
}
