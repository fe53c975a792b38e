/*
 * Quick login: Presenter.loginQuick takes a parameter map, and View2 receives the resulting
 * LoginBean or a message string, with no separate error-code callback.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.LoginBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 快捷登录相关UI操作步骤接口
 */

public interface QuickLoginContract {
    interface Presenter {
        void loginQuick(ActivityLifecycleProvider observable, Map<String, Object> params);

        void start();
    }

    interface View2 {
        void showLogin(LoginBean bean);

        void showMessage(String msg);
    }
}
