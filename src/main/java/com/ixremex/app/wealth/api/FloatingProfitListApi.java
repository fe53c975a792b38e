/*
 * Declares the paged Retrofit GET on products/floating, sending sortType, pageNo and pageSize as
 * query values in that order and parsing the reply as BaseResponse of FloatingProfitListBean.
 */
package com.ixremex.app.wealth.api;

import com.ixremex.app.wealth.model.bean.FloatingProfitListBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface FloatingProfitListApi {
    @GET("products/floating")
    Observable<BaseResponse<FloatingProfitListBean>> fetchFloatingList(@Query("sortType") int sortType,
                                                                      @Query("pageNo") int pageNo,
                                                                      @Query("pageSize") int pageSize);
}
