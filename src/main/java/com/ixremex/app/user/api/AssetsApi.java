package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.MyTotalAssetsBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;

import rx.b_2;

public interface AssetsApi {
    @GET("my/overview")
    b_2<BaseResponse<MyTotalAssetsBean>> getTotalAssets();
}
