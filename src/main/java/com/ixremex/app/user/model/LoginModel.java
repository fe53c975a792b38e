/*
 * Sends a login request built from the caller's params map through LoginApi, passing the lifecycle
 * provider and the typed callback unchanged to NetworkModel.request.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.LoginApi;
import com.ixremex.app.user.model.bean.LoginBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 登录－数据模型
 */
public class LoginModel extends NetworkModel {

    /**
     * 用户名(或手机号)加密码登录 (params: username, password已加密)
     */
    public void login(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params,
                      ResponseCallback<LoginBean> callback) {
        request(createApi(LoginApi.class).login(params), lifecycleProvider, callback);
    }
}
