/*
 * The common JSON envelope of a server reply: errCode, errMsg and a typed data payload, plus
 * shared codes and user-facing messages. Negative codes such as NETWORK_ERROR and RESPONSE_ERROR
 * are assigned on the client side, by ResponseCodeInterceptor and ResponseCallback.
 */
package com.ixremex.lib.network;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    /**
     * 请求成功
     */
    public static final int SUCCESS = 0;
    //系统维护中
    public final static int ERR_CODE_SYS_MAINTENANCE = 10101;
    public final static int ERROR_CODE_USER_LOGOUT = 510007;
    /**
     * 网络请求失败
     */
    public static final int NETWORK_ERROR = -1;
    public static final int RESPONSE_ERROR = -2;
    public static final int RESPONSE_BODY_NULL = -3;
    public static final int HTTP_CLIENT_TIMEOUT = -4;
    public static final String SERVER_ERR = "服务器忙碌中，请稍后再试";
    public static final String NETWORK_ERR = "网络超时，请检查您的网络";
    public static final String ADDRESS_ERR = "地址异常";
    public static final String CUSTOM_ERR = "custom_error";
    public static final String UNKNOWN_ERR = "未知错误";

    private static final long serialVersionUID = 1654943630344850L;


    public int errCode;
    public String errMsg;
    public T data;

    /**
     * Compares with the literal 0, which equals SUCCESS. A reply with no errCode field leaves the
     * int at 0 and counts as success.
     */
    public boolean isSuccess() {
        return errCode == 0;
    }
}
