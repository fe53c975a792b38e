/*
 * Implements SmsCodeContract.Model by sending the parameter map and tag to LoginApi.updateMobile
 * through the inherited request with the activity lifecycle provider.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.LoginApi;
import com.ixremex.app.user.contract.SmsCodeContract;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 修改或忘记短信验证码页－数据模型
 */
public class VerifyModel extends NetworkModel implements SmsCodeContract.Model {

    @Override
    public void requestSmsCode(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params, String tag,
                        final ResponseCallback responseCallback) {
        // tag goes to updateMobile as a separate argument after params; the Object result goes to
        // the caller's callback unchanged, or is dropped when that callback is null.
        request(createApi(LoginApi.class).updateMobile(params ,tag), lifecycleProvider,
                new ResponseCallback<Object>(){
                    @Override
                    public void onSuccess(Object accountManagermentBeen) {
                        if (responseCallback != null) responseCallback.onSuccess(accountManagermentBeen);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (responseCallback != null) responseCallback.onError(code, msg);
                    }
                });
    }
}
