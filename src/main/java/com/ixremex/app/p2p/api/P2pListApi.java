/*
 * Declares the Retrofit GET that returns one page of products/p2p, with sortType, pageNo and
 * pageSize as query parameters.
 */
package com.ixremex.app.p2p.api;

import com.ixremex.app.p2p.model.bean.P2pListBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * P2p项目列表接口
 */

public interface P2pListApi {

    @GET("products/p2p")
    Observable<BaseResponse<P2pListBean>> getP2pList(@Query("sortType") int sortType, @Query("pageNo") int p, @Query("pageSize") int ps);

}
