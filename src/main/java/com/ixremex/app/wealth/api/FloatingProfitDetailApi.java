/*
 * Declares a Retrofit GET that puts productId in the path and productType in the query, so ids 42
 * and X request product/huitouzi/42?productType=X. Retrofit leaves out a null productType.
 */
package com.ixremex.app.wealth.api;

import com.ixremex.app.wealth.model.bean.FloatingProfitDetailBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface FloatingProfitDetailApi {
    @GET("product/huitouzi/{productId}")
    Observable<BaseResponse<FloatingProfitDetailBean>> fetchFloatingDetail(@Path("productId") String productId,
                                                                          @Query("productType")String productType);
}
