/*
 * Retrofit endpoints for a demand product. A GET loads roll-out data for the product named by the
 * prdId query parameter, and a POST sends a turn-out request for a product.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.MyCurrentRollOutBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CurrentApi {
    @GET("my/assets/ryy")
    Observable<BaseResponse<MyCurrentRollOutBean>> getCurrentRollOut(@Query("prdId") String prdId);

    /**
     * prdId fills the {prdId} path segment, while the map is serialized as the request body.
     */
    @POST("my/assets/hgj/{prdId}/turnout")
     Observable<BaseResponse<DemandSubscribeBean>> turnOutHgj(@Path("prdId") String prdId, @Body Map<String, Object> params);
}
