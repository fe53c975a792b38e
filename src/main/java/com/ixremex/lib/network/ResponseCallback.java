/*
 * A Subscriber base that turns the outcome of a request Observable into onSuccess or onFailure
 * calls. onNext hands each item to handleResponse, which routes it by errCode. onError maps
 * exceptions to a code and message, decoding the JSON error text that interceptors wrap in
 * IOException messages.
 */
package com.ixremex.lib.network;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixremex.lib.utils.LogUtil;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Extends the raw Subscriber, so items arrive as Object and are cast to T in onNext.
 */
public abstract class ResponseCallback<T extends BaseResponse> extends Subscriber {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        String errMsg = e.getMessage();
        if (LogUtil.LOGGABLE) {
            e.printStackTrace();
        }
        boolean handled = false;
        // Timeout and Gson syntax errors are checked before any attempt to read the message as
        // JSON.
        if (e instanceof SocketTimeoutException) {
            //网络超时
            errMsg = BaseResponse.NETWORK_ERR;
        } else if (e instanceof JsonSyntaxException) {
            if (LogUtil.LOGGABLE) {
                errMsg = "数据解析错误！";
            } else {
                errMsg = BaseResponse.SERVER_ERR;
            }
        } else if (!TextUtils.isEmpty(errMsg)) {
            try {
                LogUtil.e("errMsg:" + errMsg);

                // A message such as {"errCode":-1,"errMsg":"m"} yields onFailure(-1, "m"). A
                // message that is not JSON throws, and its text is replaced. JSON without errCode
                // keeps the raw message.
                JSONObject json = new JSONObject(errMsg);

                if (json.has("errCode")) {
                    onFailure(json.optInt("errCode"), json.optString("errMsg"));
                    handled = true;
                }

            } catch (Exception e1) {
                e1.printStackTrace();
                if (LogUtil.LOGGABLE) {
                    errMsg = "数据解析错误！";
                } else {
                    errMsg = BaseResponse.SERVER_ERR;
                }
            }

        }
        if (!handled) {
            // The fallback for anything not handled above; an empty message becomes SERVER_ERR.
            onFailure(BaseResponse.RESPONSE_ERROR, TextUtils.isEmpty(errMsg) ? BaseResponse.SERVER_ERR : errMsg);
        }
    }

    @Override
    public void onNext(Object o) {
        T result = (T) o;
        handleResponse(result);
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(int errCode, String errMsg);

    public void handleResponse(T response) {
        // Exceptions thrown by onSuccess are caught here too, so onFailure can run after a partly
        // completed onSuccess, carrying the exception's message.
        try {
            if (response != null) {
                if (response.isSuccess()) {
                    onSuccess(response);
                } else {
                    onFailure(response.errCode, response.errMsg);
                }
            } else {
                if (LogUtil.LOGGABLE) {
                    onFailure(BaseResponse.RESPONSE_ERROR, "服务端数据返回为空");
                } else {
                    onFailure(BaseResponse.RESPONSE_ERROR, BaseResponse.SERVER_ERR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(BaseResponse.RESPONSE_ERROR, e.getMessage());
        }
    }
}
