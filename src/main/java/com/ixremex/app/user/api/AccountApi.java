/*
 * Retrofit endpoints for the signed-in user's accounts. One GET fetches the whole account list,
 * and the other fetches a single account chosen by the type placed in the URL path.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.AccountBean;
import com.ixremex.app.user.model.bean.AccountManagermentBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface AccountApi {
    @GET("my/account-list")
    Observable<BaseResponse<AccountManagermentBean>> getAccountList();
    @GET("my/account/{accountType}")
    Observable<BaseResponse<AccountBean>> getAccount(@Path("accountType") String accountType);
}
