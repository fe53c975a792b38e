/*
 * Covers the withdrawal flow over three WalletApi calls: getWithdrawInit with a requested amount
 * string, checkWithdrawAmount with a parameter map, and getWithdrawGateway with a map to submit.
 * Each runs through the inherited request with the activity lifecycle provider. An inner callback
 * typed to the result bean relays success or error to the caller's raw callback when it is not
 * null.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.model.bean.CheckWithdrawAmountBean;
import com.ixremex.app.user.model.bean.WithdrawApplyBean;
import com.ixremex.app.user.model.bean.WithdrawInitBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class WithdrawModel extends NetworkModel {

    /**
     * requestAmt is passed as a String, neither parsed nor checked here, and the reply arrives as
     * a WithdrawInitBean.
     */
    public void fetchWithdrawInit(ActivityLifecycleProvider lifecycleProvider, String requestAmt,
                                  final ResponseCallback callback) {
        request(createApi(WalletApi.class).getWithdrawInit(requestAmt), lifecycleProvider,
                new ResponseCallback<WithdrawInitBean>() {
                    @Override
                    public void onSuccess(WithdrawInitBean bean) {
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }

    /**
     * The map goes to getWithdrawGateway and the WithdrawApplyBean it yields is forwarded; nothing
     * here requires checkWithdrawAmount to run first.
     */
    public void submitWithdraw(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params,
                               final ResponseCallback callback) {
        request(createApi(WalletApi.class).getWithdrawGateway(params), lifecycleProvider,
                new ResponseCallback<WithdrawApplyBean>() {
                    @Override
                    public void onSuccess(WithdrawApplyBean bean) {
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }

    /**
     * Sends the map to checkWithdrawAmount and forwards the CheckWithdrawAmountBean, or the error
     * code and message.
     */
    public void checkWithdrawAmount(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params,
                                    final ResponseCallback callback) {
        request(createApi(WalletApi.class).checkWithdrawAmount(params), lifecycleProvider,
                new ResponseCallback<CheckWithdrawAmountBean>() {
                    @Override
                    public void onSuccess(CheckWithdrawAmountBean bean) {
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }
}
