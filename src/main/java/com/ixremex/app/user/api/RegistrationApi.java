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

import rx.b_2;

public interface RegistrationApi {
    /**
     * bizType fills the path segment, so "A" gives common/sms-code/A. sendSmsCode below posts to
     * common/sms-code without it.
     */
    @GET("common/sms-code/{bizType}")
    b_2<BaseResponse<SmsCodeBean>> getSmsCode(@Path("bizType") String bizType);
    @POST("user/signup")
    b_2<BaseResponse<LoginBean>> signUp(@Body Map<String, Object> params);
    @GET("common/image-code/{bizType}")
    b_2<BaseResponse<ImageCodeBean>> getImageCode(@Path("bizType") String bizType);
    @POST("common/sms-code")
    b_2<BaseResponse<SmsCodeBean>> sendSmsCode(@Body Map<String, Object> params);
}
