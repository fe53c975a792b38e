/*
 * Retrofit endpoints for password recovery. One posts the reset request, and the other posts a
 * code check and returns an SmsCodeBean; both send a map body.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ForgetPasswordApi {
    @POST("user/foget-pwd")
    Observable<BaseResponse<Object>> forgetPassword(@Body Map<String, Object> params);
    @POST("user/verifier-code")
    Observable<BaseResponse<SmsCodeBean>> verifierCode(@Body Map<String, Object> params);
}
