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

import rx.b_2;

public interface WalletApi {
    @GET("my/setting/personal/exceed-times-info")
    b_2<BaseResponse<UnbindAndChangePhoneBean>> getExceedTimesInfo();

    @GET("getBankLimitInfo")
    b_2<BaseResponse<List<BankNameListBean>>> getBankLimitInfo(@Query("type") String type);

    @POST("user/authentication/identityAuth")
    b_2<BaseResponse<RealNameApproveBean>> verifyIdentity(@Query("cardnumber") String cardnumber,@Query("realname") String realname);

    /**
     * For example, prdType "A", prdId "7" and a null journo give my/assets/A/7. A null journo is
     * dropped, but a null path value fails.
     */
    @GET("my/assets/{prdType}/{prdId}")
    b_2<BaseResponse<RegularDetailBean>> getAssetDetail(@Path("prdType") String prdType,@Path("prdId") String prdId,@Query("journo") String journo);

    /**
     * Sends five query values, and bindCard sends the same ones plus vdcode and predcd.
     */
    @POST("toHfaxappSendCheckCodeByNew")
    b_2<BaseResponse<Integer>> sendBindCardCode(@Query("mstype") String mstype,@Query("mobilePhone") String mobilePhone,@Query("cardnumber") String cardnumber,@Query("bankId") String bankId,@Query("bankName") String bankName);

    @POST("bank/bindCard")
    b_2<BaseResponse<Integer>> bindCard(@Query("mstype") String mstype,@Query("mobilePhone") String mobilePhone,@Query("cardnumber") String cardnumber,@Query("bankId") String bankId,@Query("vdcode") String vdcode,@Query("bankName") String bankName,@Query("predcd") String predcd);

    /**
     * The map is written as the request body by the configured converter. Retrofit rejects a null
     * map.
     */
    @POST("my/assets/fixed")
    b_2<BaseResponse<MineRegularBean>> getFixedAssets(@Body Map<String,Object> params);

    @GET("inviteFriend/queryCashbackList")
    b_2<BaseResponse<InvitationBackBean>> getCashbackList();

    @GET("my/txn/encashment")
    b_2<BaseResponse<WithdrawInitBean>> getWithdrawInit(@Query("accountType") String accountType);
    @GET("my/hqb/overview")
    b_2<BaseResponse<RegularDetailBean>> getHqbOverview(@Query("productName") String productName,@Query("productId") String productId,@Query("journo") String journo);
    /**
     * Uses the same path as UserApi.resetPassword, with four more query values.
     */
    @POST("user/toReTranpwreset")
    b_2<BaseResponse<Integer>> resetTranPassword( @Query("password") String password,@Query("idCardNo") String idCardNo,@Query("scene") String scene,@Query("sendSmsPhone") String sendSmsPhone,@Query("msgCode") String msgCode);

    @POST("my/hqb/list")
    b_2<BaseResponse<MineBenefitWalletBean>> getHqbList(@Body Map<String,Object> params);

    @POST("my/txn/records")
    b_2<BaseResponse<MineCashRecordBean>> getCashRecords(@Body Map<String,Object> params);

    @POST("my/setting/personal/bank-bin")
    b_2<BaseResponse<BankCardCheckBean>> getBankBinInfo(@Body Map<String,Object> params);

    @POST("my/setting/personal/login-pwd/update")
    b_2<BaseResponse<Object>> updateLoginPassword(@Body Map<String,Object> params);

    @POST("my/txn/encashment-gateway")
    b_2<BaseResponse<WithdrawApplyBean>> getWithdrawGateway(@Body Map<String,Object> params);

    @POST("my/txn/encashment-check")
    b_2<BaseResponse<CheckWithdrawAmountBean>> checkWithdrawAmount(@Body Map<String,Object> params);

}
