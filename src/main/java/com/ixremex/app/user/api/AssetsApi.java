/*
 * Retrofit endpoint that fetches the user's total-assets overview through a parameterless GET,
 * wrapped in an Observable of BaseResponse.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.MyTotalAssetsBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface AssetsApi {
    @GET("my/overview")
    Observable<BaseResponse<MyTotalAssetsBean>> getTotalAssets();
}
