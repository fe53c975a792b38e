/*
 * Loads one P2P product's detail by product id through P2pDetailApi and relays the outcome to the
 * caller's callback.
 */
package com.ixremex.app.p2p.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.contract.P2pDetailContract;
import com.ixremex.app.p2p.api.P2pDetailApi;
import com.ixremex.app.p2p.model.bean.P2pDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * Implements P2pDetailContract.DetailModel, which requires both loadDetail and cancel.
 */
public class P2pDetailModel extends NetworkModel implements P2pDetailContract.DetailModel {
    @Override
    public void loadDetail(ActivityLifecycleProvider lifecycleProvider, String prdId, final ResponseCallback<P2pDetailBean> callback) {
        // prdId fills the productId segment of products/p2p/{productId}; the wrapper forwards
        // success or error only when callback is non-null.
        request(createApi(P2pDetailApi.class).getP2pDetail(prdId), lifecycleProvider, new ResponseCallback<P2pDetailBean>() {
            @Override
            public void onSuccess(P2pDetailBean data) {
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

    @Override
    public void cancel() {

    }
}
