/*
 * Posts a parameter map to UserApi.bindTickets through the inherited request with the activity
 * lifecycle provider.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.UserApi;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 用户运营数据
 */
public class UserOperationModel extends NetworkModel {

    public void submitUserOperation(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params,
                                    final ResponseCallback callback) {
        // The response is typed as Object and forwarded without conversion; success and error
        // reach the caller only when its callback is not null.
        request(createApi(UserApi.class).bindTickets(params), lifecycleProvider, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess(data);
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
