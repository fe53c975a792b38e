/*
 * Loads a FloatingProfitDetailBean for a productId and productType. It hands the
 * FloatingProfitDetailApi observable and the activity lifecycle provider to the inherited request,
 * and relays success or error through an adapter callback.
 */
package com.ixremex.app.wealth.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.api.FloatingProfitDetailApi;
import com.ixremex.app.wealth.model.bean.FloatingProfitDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class FloatingProfitDetailModel extends NetworkModel {


    public void loadFloatingDetail(ActivityLifecycleProvider lifecycle, String productId, String productType, final ResponseCallback<FloatingProfitDetailBean> callback ) {
        request(createApi(FloatingProfitDetailApi.class).fetchFloatingDetail(productId, productType), lifecycle, new ResponseCallback<FloatingProfitDetailBean>() {
            @Override
            public void onSuccess(FloatingProfitDetailBean data) {
                // Both branches check callback, so null is accepted and the result or error is
                // then discarded without an exception.
                if (callback != null){
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null){
                    callback.onError(code, message);
                }
            }
        });
    }

    public void release() {
    }
}
