/*
 * Calls FofApi.getFofDetail with a parameter map built by the caller and forwards the MyFofBean
 * result or the error to the caller's callback when that callback is non-null.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.FofApi;
import com.ixremex.app.user.contract.FofContract;
import com.ixremex.app.user.model.bean.MyFofBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class MyFofModel extends NetworkModel implements FofContract.Model {


    @Override
    public void requestFof(ActivityLifecycleProvider lifecycle, Map<String, Object> params,final ResponseCallback<MyFofBean> callback) {
        // The params map is sent unchanged, and the reply keeps its MyFofBean type from the
        // wrapper to the caller.
        request(createApi(FofApi.class).getFofDetail(params),
                lifecycle, new ResponseCallback<MyFofBean>() {
                    @Override
                    public void onSuccess(MyFofBean result) {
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

    /**
     * Required by FofContract.Model; it does nothing, and because the class has no fields, there
     * is nothing here for it to release.
     */
    @Override
    public void stop() {
    }

}
