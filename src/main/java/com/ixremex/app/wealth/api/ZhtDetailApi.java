/*
 * Declares a Retrofit GET on products/{productType}/{productId}, the same template
 * FixedIncomeDetailApi uses, but it parses the reply as ZhtDetailBean.
 */
package com.ixremex.app.wealth.api;

import com.ixremex.app.wealth.model.bean.ZhtDetailBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ZhtDetailApi {

    @GET("products/{productType}/{productId}")
    Observable<BaseResponse<ZhtDetailBean>> fetchZhtDetail(@Path("productType") String productType,
                                                          @Path("productId") String productId);
}
