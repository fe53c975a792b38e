/*
 * Fetches records from CurrentRecordApi.getCurrentRecords with a parameter map built by the
 * caller. It forwards the MyCurrentRecordBean result or the error to the caller's callback when
 * that callback is non-null.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.CurrentRecordApi;
import com.ixremex.app.user.contract.CurrentRecordContract;
import com.ixremex.app.user.model.bean.MyCurrentRecordBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.Map;

public class MyCurrentRecordModel extends NetworkModel implements CurrentRecordContract.Model {

    @Override
    public void requestRecords(FragmentLifecycleProvider lifecycle, Map<String, Object> params, final ResponseCallback<MyCurrentRecordBean> callback) {
        // Takes a FragmentLifecycleProvider rather than an activity provider, so the caller hands
        // a fragment's lifecycle to request.
        request(createApi(CurrentRecordApi.class).getCurrentRecords(params), lifecycle, new ResponseCallback<MyCurrentRecordBean>() {
            @Override
            public void onSuccess(MyCurrentRecordBean result) {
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
