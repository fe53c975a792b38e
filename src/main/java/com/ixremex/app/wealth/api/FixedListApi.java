/*
 * Declares the paged Retrofit GET on products/fixed, so fetchFixedList(1, 2, 20) requests
 * products/fixed?sortType=1&pageNo=2&pageSize=20 and parses the reply as BaseResponse of
 * FixedBean.
 */
package com.ixremex.app.wealth.api;

import com.ixremex.app.wealth.model.bean.FixedBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 定期产品列表
 */

public interface FixedListApi {
    @GET("products/fixed")
    Observable<BaseResponse<FixedBean>> fetchFixedList(@Query("sortType") int sortType,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);
}
