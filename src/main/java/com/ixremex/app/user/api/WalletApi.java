/*
 * Retrofit endpoints for wallet and banking flows: bank limits and card-bin checks, identity
 * verification, card binding, asset detail, fixed assets, cashback, withdrawal setup and checks,
 * transaction records, and password changes. Methods send data in three ways: query parameters
 * (even on POSTs), path segments for asset lookup, and map bodies for list and check calls. Every
 * result is a BaseResponse delivered through an Observable.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.BankNameListBean;
import com.ixremex.app.user.model.bean.CheckWithdrawAmountBean;
import com.ixremex.app.user.model.bean.InvitationBackBean;
import com.ixremex.app.user.model.bean.MineBenefitWalletBean;
import com.ixremex.app.user.model.bean.MineCashRecordBean;
import com.ixremex.app.user.model.bean.MineRegularBean;
import com.ixremex.app.user.model.bean.RealNameApproveBean;
import com.ixremex.app.user.model.bean.RegularDetailBean;
import com.ixremex.app.user.model.bean.UnbindAndChangePhoneBean;
import com.ixremex.app.user.model.bean.WithdrawApplyBean;
import com.ixremex.app.user.model.bean.WithdrawInitBean;
import com.ixremex.lib.network.BaseResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface WalletApi {
    @GET("my/setting/personal/exceed-times-info")
    Observable<BaseResponse<UnbindAndChangePhoneBean>> getExceedTimesInfo();

    /**
     * The response data is a List of BankNameListBean directly, not a wrapper bean.
     */
    @GET("getBankLimitInfo")
    Observable<BaseResponse<List<BankNameListBean>>> getBankLimitInfo(@Query("type") String type);

    /**
     * Both values are sent as query parameters on this POST, which has no body.
     */
    @POST("user/authentication/identityAuth")
    Observable<BaseResponse<RealNameApproveBean>> verifyIdentity(@Query("cardnumber") String cardnumber,@Query("realname") String realname);

    /**
     * prdType and prdId fill the two path segments, and journo is added as a query parameter.
     */
    @GET("my/assets/{prdType}/{prdId}")
    Observable<BaseResponse<RegularDetailBean>> getAssetDetail(@Path("prdType") String prdType,@Path("prdId") String prdId,@Query("journo") String journo);

    @POST("toHfaxappSendCheckCodeByNew")
    Observable<BaseResponse<Integer>> sendBindCardCode(@Query("mstype") String mstype,@Query("mobilePhone") String mobilePhone,@Query("cardnumber") String cardnumber,@Query("bankId") String bankId,@Query("bankName") String bankName);

    /**
     * Takes the same mstype, mobilePhone, cardnumber, bankId and bankName as sendBindCardCode,
     * plus vdcode and predcd, all as query parameters.
     */
    @POST("bank/bindCard")
    Observable<BaseResponse<Integer>> bindCard(@Query("mstype") String mstype,@Query("mobilePhone") String mobilePhone,@Query("cardnumber") String cardnumber,@Query("bankId") String bankId,@Query("vdcode") String vdcode,@Query("bankName") String bankName,@Query("predcd") String predcd);

    @POST("my/assets/fixed")
    Observable<BaseResponse<MineRegularBean>> getFixedAssets(@Body Map<String,Object> params);

    @GET("inviteFriend/queryCashbackList")
    Observable<BaseResponse<InvitationBackBean>> getCashbackList();

    @GET("my/txn/encashment")
    Observable<BaseResponse<WithdrawInitBean>> getWithdrawInit(@Query("accountType") String accountType);
    /**
     * Returns the same RegularDetailBean as getAssetDetail, but the product is identified by name
     * and id in the query instead of by path segments.
     */
    @GET("my/hqb/overview")
    Observable<BaseResponse<RegularDetailBean>> getHqbOverview(@Query("productName") String productName,@Query("productId") String productId,@Query("journo") String journo);
    /**
     * Posts to the same path as UserApi.resetPassword but adds idCardNo, scene, sendSmsPhone and
     * msgCode, and returns an Integer.
     */
    @POST("user/toReTranpwreset")
    Observable<BaseResponse<Integer>> resetTranPassword( @Query("password") String password,@Query("idCardNo") String idCardNo,@Query("scene") String scene,@Query("sendSmsPhone") String sendSmsPhone,@Query("msgCode") String msgCode);

    @POST("my/hqb/list")
    Observable<BaseResponse<MineBenefitWalletBean>> getHqbList(@Body Map<String,Object> params);

    @POST("my/txn/records")
    Observable<BaseResponse<MineCashRecordBean>> getCashRecords(@Body Map<String,Object> params);

    @POST("my/setting/personal/bank-bin")
    Observable<BaseResponse<BankCardCheckBean>> getBankBinInfo(@Body Map<String,Object> params);

    @POST("my/setting/personal/login-pwd/update")
    Observable<BaseResponse<Object>> updateLoginPassword(@Body Map<String,Object> params);

    @POST("my/txn/encashment-gateway")
    Observable<BaseResponse<WithdrawApplyBean>> getWithdrawGateway(@Body Map<String,Object> params);

    @POST("my/txn/encashment-check")
    Observable<BaseResponse<CheckWithdrawAmountBean>> checkWithdrawAmount(@Body Map<String,Object> params);

}
