/*
 * SMS code sending and checking. Presenter.sendSmsCode takes only randomStr, while
 * Model.requestSmsCode takes a parameter map plus randomStr with an untyped callback. checkSmsCode
 * and verifySmsCode both take a map, and verifySmsCode adds classTag.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 短信验证UI层代码操作接口
 */

public interface SmsCodeContract {
    interface View2 {
        void showImageCode(ImageCodeBean bean);

        void clearCode();

        void showError(String code);

        void showMessage(String msg);

        void showSmsCode(SmsCodeBean bean);

        void showStatus(String intentCode);
    }

    interface Model {
        /**
         * randomStr is passed alongside params rather than inside the map, so both must be
         * supplied.
         */
        void requestSmsCode(ActivityLifecycleProvider observable, Map<String, Object> params, String randomStr, ResponseCallback call);
    }

    interface Presenter {
        void sendSmsCode(ActivityLifecycleProvider observable, String randomStr);

        void checkSmsCode(ActivityLifecycleProvider observable, Map<String, Object> params);

        void verifySmsCode(ActivityLifecycleProvider observable, Map<String, Object> params, String classTag);

        void start();
    }
}
