package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 重置交易密码－数据模型
 */
public class CardBindModel extends NetworkModel {

    /**
     * Resets the trade password with the ID number and an SMS code; the five strings go to the
     * server in this order. The password must already be signed.
     */
    public void submitBinding(ActivityLifecycleProvider lifecycleProvider, String password, String idCardNo,
                              String scene, String sendSmsPhone, String msgCode,
                              ResponseCallback<Integer> responseCallback) {
        request(createApi(WalletApi.class).resetTranPassword(password, idCardNo, scene, sendSmsPhone, msgCode),
                lifecycleProvider, responseCallback);
    }
}
