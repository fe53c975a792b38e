/*
 * Retrofit GET for the notice payload that BBSModelImpl loads and AdPresenter caches for agreement
 * and voucher prompts.
 */
package com.ixremex.app.common.api;

import com.ixremex.app.common.model.bean.BBSAndAgreementBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface NoticeApi {

    @GET("home/coupon/notice")
    Observable<BaseResponse<BBSAndAgreementBean>> getNotice();
}
