/*
 * Wraps two WalletApi lookups for the bank-card screen. requestBankCheckWithParams sends a
 * parameter map to getBankBinInfo and gets a BankCardCheckBean. requestBankCheck sends one string
 * to getBankLimitInfo and gets a list of BankNameListBean. Both run through the inherited request
 * with the lifecycle provider and pass success or error on to the caller's raw callback, which may
 * be null.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.contract.BankCardContract;
import com.ixremex.app.user.model.bean.BankCardCheckBean;
import com.ixremex.app.user.model.bean.BankNameListBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;
import java.util.Map;

/**
 * 绑定新银行卡页－数据模型
 */
public class BankCardModel extends NetworkModel implements BankCardContract.Model2 {

    /**
     * The map goes to getBankBinInfo unchanged; UserBankCardModel.checkBankCard makes the same
     * call with the same result type.
     */
    @Override
    public void requestBankCheckWithParams(ActivityLifecycleProvider lifecycleProvider,  Map<String, Object> parmas,
                                final ResponseCallback responseCallback) {
      request( createApi(WalletApi.class).getBankBinInfo( parmas), lifecycleProvider,
                new ResponseCallback<BankCardCheckBean>(){
                    @Override
                    public void onSuccess(BankCardCheckBean status) {
                        if (responseCallback != null) responseCallback.onSuccess(status);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (responseCallback != null) responseCallback.onError(code, msg);
                    }
                });
    }

    @Override
    public void requestBankCheck(ActivityLifecycleProvider lifecycleProvider,  String params,
                                 final ResponseCallback responseCallback) {
        // params is a single string here, not a map, and the success value is the whole list,
        // handed on as one object through the raw callback.
        request( createApi(WalletApi.class).getBankLimitInfo( params), lifecycleProvider,
                new ResponseCallback<List<BankNameListBean>>(){
                    @Override
                    public void onSuccess(List<BankNameListBean> status) {
                        if (responseCallback != null) responseCallback.onSuccess(status);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (responseCallback != null) responseCallback.onError(code, msg);
                    }
                });
    }
}
