/*
 * Sends a form-encoded POST through HttpURLConnection and folds the outcome into a BaseResponse:
 * the status code, an error message for failures, and a BaseHttpConnBean with the body and the
 * final URL. The call is synchronous, so it has to run off the main thread. The private read
 * method drains whichever stream carries the body.
 */
package com.ixremex.lib.utils;

import android.text.TextUtils;

import com.ixremex.lib.network.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

/**
 * 不经过OkHttp的表单POST请求（webview中提交表单用）
 */
public class HttpConnectionUtil {

    /**
     * Thirty seconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 30 * 1000;

    /**
     * 同步发送POST请求，body按application/x-www-form-urlencoded发送。
     * errCode为HTTP状态码（超时为408，连接失败为403），data为响应体和响应地址
     */
    public static BaseResponse<BaseHttpConnBean> post(String url, String body, String referer,
                                                      Map<String, String> headers) {
        BaseResponse<BaseHttpConnBean> response = new BaseResponse<>();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Needed before getOutputStream; without it the connection would not accept a request
            // body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (!TextUtils.isEmpty(referer)) {
                conn.setRequestProperty("Referer", referer);
            }
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Entries are set after Content-Type and Referer, so a map entry with the same
                    // name replaces those values.
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            OutputStream out = conn.getOutputStream();
            out.write((body == null ? "" : body).getBytes("UTF-8"));
            out.close();

            // Reading the status code sends the request and waits for the answer, so a timeout
            // usually surfaces here as SocketTimeoutException.
            int code = conn.getResponseCode();
            response.errCode = code;
            if (code >= 400) {
                response.errMsg = BaseResponse.SERVER_ERR;
            }
            BaseHttpConnBean bean = new BaseHttpConnBean();
            // For status 400 and above the body comes from the error stream, which may be null;
            // read turns that into an empty string.
            bean.body = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
            // 跟随重定向后的地址
            bean.referer = conn.getURL().toString();
            response.data = bean;
        } catch (SocketTimeoutException e) {
            response.errCode = 408;
            response.errMsg = BaseResponse.NETWORK_ERR;
        } catch (IOException e) {
            response.errCode = 403;
            response.errMsg = BaseResponse.NETWORK_ERR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response;
    }

    /**
     * Reads to the end of the stream in 4 KB chunks, closes it, and decodes the collected bytes as
     * UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
