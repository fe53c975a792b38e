/*
 * Two registration flows. Presenter and View2 cover image and SMS codes, phone checking and string
 * status; Presenter2 and View3 cover a single register call whose view only shows a message or
 * clears.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 注册相关UI操作接口
 */

public interface RegisterContract {
    interface View2 {
        void showImageCode(ImageCodeBean bean);

        void showSmsCode(SmsCodeBean bean);

        /**
         * showSmsCode and showSmsResult both take an SmsCodeBean, so only the caller's choice
         * decides which one the view runs.
         */
        void showSmsResult(SmsCodeBean bean);

        void showError(String code);

        void showMessage(String msg);

        void showStatus(String classTag);
    }

    interface Presenter {
        void requestRegister(ActivityLifecycleProvider observable, Map<String, Object> params);

        void submitRegister(ActivityLifecycleProvider observable, Map<String, Object> params);

        void checkPhone(ActivityLifecycleProvider observable, String phone);

        void start();
    }

    interface View3 {
        void showMessage(String msg);

        void clear();
    }

    interface Presenter2 {
        void register(ActivityLifecycleProvider observable, Map<String, Object> params);

        void start();
    }
}
