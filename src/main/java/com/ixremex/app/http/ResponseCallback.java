/*
 * Callback for model results: unwrapped data on success, otherwise an error code and message.
 */
package com.ixremex.app.http;

/** 请求结果回调 */
public interface ResponseCallback<T> {

    void onSuccess(T result);

    void onError(int errorCode, String errorMessage);

}
