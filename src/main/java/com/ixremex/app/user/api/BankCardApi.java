/*
 * Retrofit endpoint that reads the user's bank card information through a parameterless GET,
 * returned as an Observable of BaseResponse.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.UserBankCardInfoBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface BankCardApi {
    @GET("my/user-bank-card-info")
    Observable<BaseResponse<UserBankCardInfoBean>> getUserBankCardInfo();
}
