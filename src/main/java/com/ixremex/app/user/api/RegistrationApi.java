/*
 * Retrofit endpoints for sign-up. They fetch an SMS or image code for a business type given in the
 * path, post an SMS code request, and post the sign-up form, which returns a LoginBean just as
 * login does.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface RegistrationApi {
    @GET("common/sms-code/{bizType}")
    Observable<BaseResponse<SmsCodeBean>> getSmsCode(@Path("bizType") String bizType);
    @POST("user/signup")
    Observable<BaseResponse<LoginBean>> signUp(@Body Map<String, Object> params);
    @GET("common/image-code/{bizType}")
    Observable<BaseResponse<ImageCodeBean>> getImageCode(@Path("bizType") String bizType);
    /**
     * Unlike getSmsCode, this call sends its parameters as a body map instead of a path segment.
     */
    @POST("common/sms-code")
    Observable<BaseResponse<SmsCodeBean>> sendSmsCode(@Body Map<String, Object> params);
}
