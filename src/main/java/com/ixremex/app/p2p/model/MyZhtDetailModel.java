/*
 * Fetches the detail of one holding by its transaction number through NetLoansApi.getMyZhtDetail
 * and relays the outcome to the caller's callback.
 */
package com.ixremex.app.p2p.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.api.NetLoansApi;
import com.ixremex.app.p2p.model.bean.MyZhtDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * ZHT详情
 */

public class MyZhtDetailModel extends NetworkModel{
    public void loadMyZhtDetail(ActivityLifecycleProvider lifecycleProvider, String transq, final ResponseCallback callback){
        // The wrapping callback passes success data, or the error code and message, unchanged to
        // the outer callback.
        request(createApi(NetLoansApi.class).getMyZhtDetail(transq), lifecycleProvider, new ResponseCallback<MyZhtDetailBean>() {
            @Override
            public void onSuccess(MyZhtDetailBean data) {
                // A null callback is allowed; the outcome is then dropped.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    callback.onError(errorCode, message);
                }
            }
        });
    }
}
