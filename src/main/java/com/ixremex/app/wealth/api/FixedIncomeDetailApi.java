/*
 * Declares a Retrofit GET whose two path values choose the URL, so productType X and productId 42
 * request products/X/42 and parse a FixedIncomeDetailBean.
 */
package com.ixremex.app.wealth.api;

import com.ixremex.app.wealth.model.bean.FixedIncomeDetailBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 定期产品详情
 */
public interface FixedIncomeDetailApi {

    @GET("products/{productType}/{productId}")
    Observable<BaseResponse<FixedIncomeDetailBean>> fetchFixedIncomeDetail(
            @Path("productType") String productType, @Path("productId") String productId);
}
