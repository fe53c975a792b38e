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
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.b_2;

public interface UserApi {
    @GET("user/my-page")
    b_2<BaseResponse<UserBean>> getUserPage();
    /**
     * Uses the same path as WalletApi.resetTranPassword, but sends only the password query value.
     */
    @POST("user/toReTranpwreset")
    b_2<BaseResponse<Object>> resetPassword(@Query("password") String password);
    /**
     * getProvinces is this call with type "province" and code "0".
     */
    @GET("user/vip/address/{type}/{code}")
    b_2<BaseResponse<AddressBean>> getVipAddress(@Path("type") String type, @Path("code") String code);
    /**
     * updateVipAdditional sends an identical POST, and getVipAdditional reads the same path.
     */
    @POST("user/vip/additional")
    b_2<BaseResponse<Object>> addVipAdditional(@Body Map<String, Object> params);
    @POST("user/logout")
    b_2<BaseResponse<Object>> logout();
    @POST("user/vip/additional")
    b_2<BaseResponse<Object>> updateVipAdditional(@Body Map<String, Object> params);
    @GET("user/vip/additional")
    b_2<BaseResponse<OtherBean>> getVipAdditional();
    @POST("my/tickets/binding")
    b_2<BaseResponse<Object>> bindTickets(@Body Map<String, Object> params);
    @GET("user/vip/address/province/0")
    b_2<BaseResponse<AddressBean>> getProvinces();
    @GET("user/user-status")
    b_2<BaseResponse<UserStatusBean>> getUserStatus();
    @GET("user/user-info")
    b_2<BaseResponse<UserInfoBean>> getUserInfo();
    /**
     * The count arrives as a String and has to be parsed by the caller.
     */
    @GET("user/msg/noread")
    b_2<BaseResponse<String>> getUnreadMessageCount();
    @GET("my/account/depository-info")
    b_2<BaseResponse<DepositoryInfoBean>> getDepositoryInfo();
}
