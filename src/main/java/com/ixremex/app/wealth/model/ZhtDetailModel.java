/*
 * Loads a ZhtDetailBean for a productType and productId. It passes the ZhtDetailApi observable and
 * the activity lifecycle provider to the inherited request, and relays success or error through an
 * adapter callback.
 */
package com.ixremex.app.wealth.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.api.ZhtDetailApi;
import com.ixremex.app.wealth.model.bean.ZhtDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class ZhtDetailModel extends NetworkModel {


    public void loadZhtDetail(ActivityLifecycleProvider lifecycle, String productType, String productId, final ResponseCallback<ZhtDetailBean> callback) {

        request(createApi(ZhtDetailApi.class).fetchZhtDetail(productType, productId), lifecycle, new ResponseCallback<ZhtDetailBean>() {
            @Override
            public void onSuccess(ZhtDetailBean data) {
                // Both branches check callback, so null is allowed and the result or error is then
                // dropped rather than throwing.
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
