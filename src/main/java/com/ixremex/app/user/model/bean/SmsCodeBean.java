/*
 * Holds the SMS-code response: a single-use token for the next verification step and the masked
 * receiving mobile.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 短信验证码对象类
 */
public class SmsCodeBean implements Serializable {

    private static final long serialVersionUID = -8942211436360794078L;

    public String token;    // 一次性令牌,每次验证后失效
    public String receiverMobile; //手机号   取已打星之后的号码，供用户做信息比对，给用户看的手机号都已经过星加密打星了

}
