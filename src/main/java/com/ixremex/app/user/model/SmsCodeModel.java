/*
 * Wraps two forget-password requests on ForgetPasswordApi. fetchSmsCode sends verifierCode and
 * sendSmsCode sends forgetPassword, each passing the caller's params map and callback unchanged to
 * NetworkModel.request. The token carried in the first call's result is one of the params the
 * second call expects, so they are used in that order.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.ForgetPasswordApi;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 忘记登录密码－数据模型
 */
public class SmsCodeModel extends NetworkModel {

    /**
     * 校验短信验证码，成功返回重置密码用的token
     * (params: mobile, smsCode, smsToken, bizType)
     */
    public void fetchSmsCode(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params,
                             ResponseCallback<SmsCodeBean> callback) {
        request(createApi(ForgetPasswordApi.class).verifierCode(params), lifecycleProvider, callback);
    }

    /**
     * 设置新的登录密码 (params: token, password)
     */
    public void sendSmsCode(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params,
                            ResponseCallback<Object> callback) {
        request(createApi(ForgetPasswordApi.class).forgetPassword(params), lifecycleProvider, callback);
    }
}
