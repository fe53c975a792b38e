/*
 * Loads a DemandDetailBean for pid. It builds the DemandDetailApi observable and passes it,
 * together with the activity lifecycle provider and an adapter callback, to the inherited request.
 */
package com.ixremex.app.wealth.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.api.DemandDetailApi;
import com.ixremex.app.wealth.model.bean.DemandDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class DemandDetailModel extends NetworkModel {

    public void loadDemandDetail(ActivityLifecycleProvider lifecycle, String pid, final ResponseCallback<DemandDetailBean> callback) {
        request(createApi(DemandDetailApi.class).fetchDemandDetail(pid), lifecycle, new ResponseCallback<DemandDetailBean>() {
            @Override
            public void onSuccess(DemandDetailBean data) {
                // Both branches check callback, so a caller may pass null and the result or error
                // is then dropped instead of raising a NullPointerException.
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
}
