/*
 * Declares the Retrofit GET that fetches one DemandDetailBean, wrapped in BaseResponse, by putting
 * pid into the products/ryy/{pid} path.
 */
package com.ixremex.app.wealth.api;

import com.ixremex.app.wealth.model.bean.DemandDetailBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface DemandDetailApi {

    @GET("products/ryy/{pid}")
    Observable<BaseResponse<DemandDetailBean>> fetchDemandDetail(@Path("pid") String pid);
}
