package com.ixremex.app.p2p.api;

import com.ixremex.app.p2p.model.bean.MyZhtDetailBean;
import com.ixremex.app.p2p.model.bean.NetLoansBean;
import com.ixremex.app.p2p.model.bean.NetLoansParticularsBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 网贷资产接口
 */

public interface NetLoansApi {

    /**
     * 获取p2p列表
     *
     * @param p      页码
     * @param ps     页大小
     * @return 请求结果
     */
    @GET("my/p2p")
    Observable<BaseResponse<NetLoansBean>> getNetLoans(@Query("transt") int transt, @Query("pageNum") int p, @Query("pageSize") int ps);

    /**
     * 获取网贷资产详情
     *
     * @return 请求结果
     */
    @GET("my/p2p/{transq}")
    Observable<BaseResponse<NetLoansParticularsBean>> getNetLoansParticulars(@Path("transq") String transq);
    
    /**
     * 获取ZHT详情
     * @return 请求结果
     */
    @GET("my/zht/{transq}")
    Observable<BaseResponse<MyZhtDetailBean>> getMyZhtDetail(@Path("transq") String transq);
}
