/*
 * Loads data from AssetsApi.getTotalAssets, which takes no parameters, and forwards the
 * MyTotalAssetsBean or the error to the caller's callback when that callback is non-null. The
 * class keeps no state.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.AssetsApi;
import com.ixremex.app.user.model.bean.MyTotalAssetsBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class TotalAssetsModel extends NetworkModel {
    public void loadTotalAssets(ActivityLifecycleProvider lifecycle,final ResponseCallback<MyTotalAssetsBean> callback) {
        request(createApi(AssetsApi.class).getTotalAssets(), lifecycle, new ResponseCallback<MyTotalAssetsBean>() {
            @Override
            public void onSuccess(MyTotalAssetsBean result) {
                // Passing a null callback is allowed, and the reply is then discarded.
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
