/*
 * Groups three card-related reads. fetchBankCardInfo calls BankCardApi.getUserBankCardInfo,
 * checkBankCard sends a map to WalletApi.getBankBinInfo, and unbindAndChangePhone calls
 * WalletApi.getExceedTimesInfo. Each builds its API proxy with createApi and passes the observable
 * to the inherited request with the activity lifecycle provider. It then relays a typed bean or
 * the error to the caller's raw callback, and a null callback means the outcome is dropped.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.BankCardApi;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.UnbindAndChangePhoneBean;
import com.ixremex.app.user.model.bean.UserBankCardInfoBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * Model for user's bank card management
 */
public class UserBankCardModel extends NetworkModel {

    /**
     * Fetch user bank card info
     */
    public void fetchBankCardInfo(ActivityLifecycleProvider lifecycleProvider,
                                   final ResponseCallback callback) {
        // This is the only call here on BankCardApi; the other two use WalletApi.
        request(createApi(BankCardApi.class).getUserBankCardInfo(), lifecycleProvider,
                new ResponseCallback<UserBankCardInfoBean>() {
                    @Override
                    public void onSuccess(UserBankCardInfoBean bean) {
                        // The null check lets a caller pass no callback; the bean is then
                        // discarded.
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Check bank card info
     */
    public void checkBankCard(ActivityLifecycleProvider lifecycleProvider,
                              Map<String, Object> params,
                              final ResponseCallback callback) {
        // Same endpoint and result type as BankCardModel.requestBankCheckWithParams; the map goes
        // through unchanged.
        request(createApi(WalletApi.class).getBankBinInfo(params), lifecycleProvider,
                new ResponseCallback<BankCardCheckBean>() {
                    @Override
                    public void onSuccess(BankCardCheckBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and passes the UnbindAndChangePhoneBean parsed from getExceedTimesInfo to
     * the caller.
     */
    public void unbindAndChangePhone(ActivityLifecycleProvider lifecycleProvider,
                                     final ResponseCallback callback) {
        request(createApi(WalletApi.class).getExceedTimesInfo(), lifecycleProvider,
                new ResponseCallback<UnbindAndChangePhoneBean>() {
                    @Override
                    public void onSuccess(UnbindAndChangePhoneBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }
}
