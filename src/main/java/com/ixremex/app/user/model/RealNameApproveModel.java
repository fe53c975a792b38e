/*
 * Sends cntnam and idenno to WalletApi.verifyIdentity and passes the RealNameApproveBean reply, or
 * the error code and message, to the caller's callback if one was given.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.model.bean.RealNameApproveBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class RealNameApproveModel extends NetworkModel {
    public void loadRealNameApprove(ActivityLifecycleProvider lifecycle, String cntnam, String idenno, final ResponseCallback callback) {
        // The callback is raw, so the caller receives the RealNameApproveBean untyped and must
        // cast it.
        request(createApi(WalletApi.class).verifyIdentity(cntnam, idenno), lifecycle, new ResponseCallback<RealNameApproveBean>() {
            @Override
            public void onSuccess(RealNameApproveBean result) {
                if (callback != null) {
                    callback.onSuccess(result);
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
