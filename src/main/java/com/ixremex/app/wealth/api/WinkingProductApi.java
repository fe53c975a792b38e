/*
 * Declares two Retrofit calls under products/hgj: a GET whose productId and bourse are both path
 * segments, parsed as ConfirmIncomeWinkingBean, and a form-encoded POST that returns
 * DemandSubscribeBean.
 */
package com.ixremex.app.wealth.api;

import com.ixremex.app.wealth.model.bean.ConfirmIncomeWinkingBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface WinkingProductApi {

    @GET("products/hgj/{productId}/{bourse}")
    Observable<BaseResponse<ConfirmIncomeWinkingBean>> fetchWinkingDetail(
            @Path("productId") String productId, @Path("bourse") String bourse);

    @FormUrlEncoded
    @POST("products/hgj/")
    Observable<BaseResponse<DemandSubscribeBean>> subscribeWinking(@Query("money") String monery,
                                                            @Query("payway") String payWay,
                                                            @Query("productId") String productId,
                                                            @Field("delpwd") String delpwd);
}
