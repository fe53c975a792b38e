/*
 * Retrofit GETs for splash data: pushUpdate sends a push client id as the puclid query, and
 * getSplash fetches the list of splash entries for an id.
 */
package com.ixremex.app.common.api;

import com.ixremex.app.common.model.bean.SplashBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SplashApi {

    /**
     * 上传个推clientId
     */
    @GET("push/update")
    Observable<BaseResponse<Object>> pushUpdate(@Query("puclid") String cid);

    /**
     * 闪屏页广告接口
     */
    @GET("home/splash-screen")
    Observable<BaseResponse<List<SplashBean>>> getSplash(@Query("id") String id);

}
