/*
 * Retrofit endpoints for signing in and for changing the bound mobile number.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {
    /**
     * Form-encoded, so each map entry is sent as a separate form field instead of a JSON body.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<LoginBean>> login(@FieldMap Map<String,Object> params);
    /**
     * The auth key goes out in an authKey header that the caller supplies explicitly.
     */
    @POST("my/setting/personal/mobile")
    Observable<BaseResponse<Object>> updateMobile(@Body Map<String, Object> params, @Header("authKey") String mAuthKey);
}
