/*
 * Implements FundContract.Model by sending the form's parameter map to
 * WalletApi.updateLoginPassword through the inherited request with the activity lifecycle
 * provider.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.contract.FundContract;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 表单校验页－数据模型
 */
public class SubmitFormModel extends NetworkModel implements FundContract.Model {

    @Override
    public void requestFund(ActivityLifecycleProvider lifecycleProvider,Map<String, Object> params,
                                final ResponseCallback responseCallback) {
        // The response is typed only as Object, so whatever body comes back is passed to the
        // caller's callback without conversion; a null callback drops it.
        request(createApi(WalletApi.class).updateLoginPassword(params), lifecycleProvider,
                new ResponseCallback<Object>(){
                    @Override
                    public void onSuccess(Object accountManagermentBeen) {
                        if (responseCallback != null) responseCallback.onSuccess(accountManagermentBeen);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (responseCallback != null) responseCallback.onError(code, msg);
                    }
                });
    }
}
