/*
 * Retrofit GET with the result query fixed to 1, so the call takes no arguments.
 */
package com.ixremex.app.common.api;

import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface AgreementApi {

    /**
     * 保存用户同意服务协议的结果
     */
    @GET("user/saveagmres?result=1")
    Observable<BaseResponse<Object>> saveAgreement();
}
