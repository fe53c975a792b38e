/*
 * Login view and presenter. Password login and login checks take a parameter map, while SMS login
 * takes only a classTag string. View2 can receive image-code, login and SMS-code beans, plus a
 * string error code, a message, and an intentCode status.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 登录相关UI操作步骤接口
 */

public interface LoginContract {
    interface View2 {
        void showImageCode(ImageCodeBean bean);

        void showLogin(LoginBean bean);

        void showSmsCode(SmsCodeBean bean);

        void showError(String code);

        void showMessage(String msg);

        void showStatus(String intentCode);
    }

    interface Presenter {
        void loginByPassword(ActivityLifecycleProvider observable, Map<String, Object> params);

        void loginBySms(ActivityLifecycleProvider observable, String classTag);

        void checkLogin(ActivityLifecycleProvider observable, Map<String, Object> params);

        void start();
    }
}
