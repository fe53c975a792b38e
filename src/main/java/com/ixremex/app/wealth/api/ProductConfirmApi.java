/*
 * Declares two Retrofit calls under the products/hgj/{pid} prefix: a GET of its inv resource
 * parsed as ConfirmIncomeRenBean, and a POST to confirm that returns DemandSubscribeBean.
 */
package com.ixremex.app.wealth.api;

import com.ixremex.app.wealth.model.bean.ConfirmIncomeRenBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ProductConfirmApi {

    @GET("products/hgj/{pid}/inv")
    Observable<BaseResponse<ConfirmIncomeRenBean>> fetchInventory(@Path("pid") String pid);

    /**
     * The map is sent whole as the request body, serialized by whatever converter Retrofit was
     * built with.
     */
    @POST("products/hgj/{pid}/confirm")
    Observable<BaseResponse<DemandSubscribeBean>> confirmSubscribe(@Path("pid") String pid, @Body Map<String, Object> params);
}
