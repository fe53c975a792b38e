/*
 * Retrofit endpoint that loads a paged list of current products, sending pageNo and pageSize as
 * query parameters.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.MyCurrentBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CurrentProductApi {
    /**
     * 获取活期详情列表
     */
    @GET("product/hgj/qrinsi")
    Observable<BaseResponse<MyCurrentBean>> getCurrentList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
