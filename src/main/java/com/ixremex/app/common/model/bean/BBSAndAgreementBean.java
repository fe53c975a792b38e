/*
 * Serializable agreement record holding an accept flag, ticket number, protocol URL and title;
 * ACCEPT marks isAccept as accepted.
 */
package com.ixremex.app.common.model.bean;

import java.io.Serializable;

public class BBSAndAgreementBean implements Serializable {
    private static final long serialVersionUID = 7788292969276625041L;

    public String isAccept = "";// 已阅
    public String ticketNum = "";// 券号
    public String protocolUrl = "";// 协议材料
    public String protocolName = "";// 协议标题

    public static final String ACCEPT = "1";
}
