package com.ixremex.app.homepage.api;

import com.ixremex.app.homepage.model.bean.HomePageBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 首页APi接口
 */

public interface HomePageApi {

    /**
     * 获取首页信息
     */
    @GET("home/first-page")
    Observable<BaseResponse<HomePageBean>> getHomePage();
}
