/*
 * Retrofit endpoints for transaction records. A POST whose map body selects the records returns
 * the list, and a GET fetches one record's detail by the transq value placed in the path.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.MyCurrentRecordBean;
import com.ixremex.app.user.model.bean.MyCurrentRecordDetailBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CurrentRecordApi {
    @GET("my/assets/ryy/records/{transq}")
    Observable<BaseResponse<MyCurrentRecordDetailBean>> getCurrentRecordDetail(@Path("transq") String transq);

    @POST("my/assets/ryy/records")
    Observable<BaseResponse<MyCurrentRecordBean>> getCurrentRecords(@Body Map<String, Object> params);
}
