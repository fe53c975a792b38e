/*
 * Declares a paged Retrofit GET on product/productList/huiguanjia, with pageNo and pageSize sent
 * as query values, for example pageNo=1&pageSize=10.
 */
package com.ixremex.app.wealth.api;

import com.ixremex.app.wealth.model.bean.DemandListBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

@Deprecated
public interface DemandListApi {

    @GET("product/productList/huiguanjia")
    Observable<BaseResponse<DemandListBean>> fetchDemandList(@Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize);
}
