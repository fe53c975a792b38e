/*
 * Retrofit endpoint that posts a caller-built parameter map as the body and returns the result as
 * a MyFofBean.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.MyFofBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FofApi {
    @POST("my/fof/detail")
    Observable<BaseResponse<MyFofBean>> getFofDetail(@Body Map<String, Object> params);
}
