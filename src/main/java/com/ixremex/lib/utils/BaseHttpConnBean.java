/*
 * Holder that HttpConnectionUtil.post fills with the response text and the final request address.
 */
package com.ixremex.lib.utils;

/**
 * HttpConnectionUtil请求的结果：响应体和响应所在的地址
 */
public class BaseHttpConnBean {

    public String body;
    public String referer;
}
