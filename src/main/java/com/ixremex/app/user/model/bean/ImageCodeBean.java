/*
 * Carries the response of a verification-code request: a token, a Base64 image string, an SMS
 * code, the receiving mobile and a status data string.
 */
package com.ixremex.app.user.model.bean;

import java.io.Serializable;

/**
 * 图形验证码对象类
 */
public class ImageCodeBean implements Serializable {

    private static final long serialVersionUID = 4094367956227192381L;
    /**
     * The BIZTYPE constants are the business-type strings that name which flow a code is requested
     * for.
     */
    public static final String BIZTYPE_REGISTER = "register";    // 注册
    public static final String BIZTYPE_BINDPHONE = "bindPhone";  // 绑定手机号
    public static final String BIZTYPE_LOGIN = "login";          // 登录
    public static final String BIZTYPE_FORGETPWD = "forgetPwd";  // 忘记登录密码
    public static final String BIZTYPE_TICKET = "ticket";        // 领取加息券

    public String token;
    public String base64Str;
    public String smsCode;
    public String receiverMobile;
    public String data; // "1" 表示当前用户极光推送绑定成功

}
