/*
 * Retrofit endpoints for the user profile and session: page, status and info reads, VIP extra
 * information and address lookups, password reset, ticket binding, logout, unread count and
 * depository info. Each method maps to one HTTP request and returns an Observable of BaseResponse.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.AddressBean;
import com.ixremex.app.user.model.bean.DepositoryInfoBean;
import com.ixremex.app.user.model.bean.OtherBean;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.user.model.bean.UserInfoBean;
import com.ixremex.app.user.model.bean.UserStatusBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserApi {
    @GET("user/my-page")
    Observable<BaseResponse<UserBean>> getUserPage();
    /**
     * The password travels as a query parameter on a POST, with no body.
     */
    @POST("user/toReTranpwreset")
    Observable<BaseResponse<Object>> resetPassword(@Query("password") String password);
    /**
     * type and code fill two path segments; getProvinces calls this same path with type province
     * and code 0.
     */
    @GET("user/vip/address/{type}/{code}")
    Observable<BaseResponse<AddressBean>> getVipAddress(@Path("type") String type, @Path("code") String code);
    @POST("user/vip/additional")
    Observable<BaseResponse<Object>> addVipAdditional(@Body Map<String, Object> params);
    /**
     * The auth key is passed in an authKey header supplied by the caller.
     */
    @POST("user/logout")
    Observable<BaseResponse<Object>> logout(@Header("authKey") String authKey);
    /**
     * Shares its verb and path with addVipAdditional, so the server sees the two calls alike apart
     * from the body map.
     */
    @POST("user/vip/additional")
    Observable<BaseResponse<Object>> updateVipAdditional(@Body Map<String, Object> params);
    @GET("user/vip/additional")
    Observable<BaseResponse<OtherBean>> getVipAdditional();
    @POST("my/tickets/binding")
    Observable<BaseResponse<Object>> bindTickets(@Body Map<String, Object> params);
    @GET("user/vip/address/province/0")
    Observable<BaseResponse<AddressBean>> getProvinces();
    @GET("user/user-status")
    Observable<BaseResponse<UserStatusBean>> getUserStatus();
    @GET("user/user-info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();
    /**
     * The unread count arrives as a String, so callers must parse it before doing arithmetic.
     */
    @GET("user/msg/noread")
    Observable<BaseResponse<String>> getUnreadMessageCount();
    @GET("my/account/depository-info")
    Observable<BaseResponse<DepositoryInfoBean>> getDepositoryInfo();
}
