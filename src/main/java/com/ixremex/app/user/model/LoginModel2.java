/*
 * Wraps four calls on RegistrationApi: signUp, getSmsCode, sendSmsCode and getImageCode. Each call
 * is turned into a request by createApi and handed to the inherited request with the caller's
 * lifecycle provider. An anonymous ResponseCallback receives each outcome and passes it on to the
 * caller's callback when that callback is not null. The class keeps no fields, so the calls share
 * no state and need no particular order.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.RegistrationApi;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class LoginModel2 extends NetworkModel {
    public void login(ActivityLifecycleProvider lifecycle, Map<String, Object> map, final ResponseCallback callback) {
        // The map goes to signUp as is; the callback is raw, so the LoginBean arrives at the
        // caller untyped and must be cast there.
        request(createApi(RegistrationApi.class).signUp(map), lifecycle, new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                // A null callback is allowed, and the outcome is then dropped.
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
    public void requestSmsCode(ActivityLifecycleProvider lifecycle, String mobile,final ResponseCallback<SmsCodeBean> callback) {
        // Only the mobile string is sent to getSmsCode; the reply is typed as SmsCodeBean for both
        // the wrapper and the caller.
        request(createApi(RegistrationApi.class).getSmsCode(mobile),
                lifecycle, new ResponseCallback<SmsCodeBean>() {
                    @Override
                    public void onSuccess(SmsCodeBean result) {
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
    public void verifySmsCode(ActivityLifecycleProvider lifecycle, Map<String, Object> params,
                              final ResponseCallback<SmsCodeBean> callback) {
        // The params map goes to sendSmsCode, and the reply is read as the same SmsCodeBean type
        // that requestSmsCode returns.
        request(createApi(RegistrationApi.class).sendSmsCode(params),
                lifecycle, new ResponseCallback<SmsCodeBean>() {
                    @Override
                    public void onSuccess(SmsCodeBean result) {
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
    public void requestImageCode(ActivityLifecycleProvider lifecycle, String mobile, final ResponseCallback callback){
        // Calls getImageCode with the mobile string; as with login, the caller's callback is raw
        // and receives the ImageCodeBean as an untyped value.
        request(createApi(RegistrationApi.class).getImageCode(mobile), lifecycle, new ResponseCallback<ImageCodeBean>() {
            @Override
            public void onSuccess(ImageCodeBean result) {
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
