package com.ixremex.app.p2p.api;

import com.ixremex.app.p2p.model.bean.P2pDetailBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * P2p项目详情页接口
 */

public interface P2pDetailApi {
    /**
     * @param prdId 项目id
     */
    @GET("products/p2p/{productId}")
    Observable<BaseResponse<P2pDetailBean>> getP2pDetail(@Path("productId") String prdId);

}
