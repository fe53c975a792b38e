/*
 * Login presenter that forwards view requests to a LoginModel2 and routes each result back to a
 * LoginContract.View2. Each request passes the activity lifecycle provider straight to the model,
 * and its callback sends success data and error messages to different view methods. The view is
 * the only mutable state: start clears it, and from then on every callback finds it null and drops
 * its result.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.LoginContract;
import com.ixremex.app.user.model.LoginModel2;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class LoginPresenter2 implements LoginContract.Presenter{

    private final LoginModel2 model;

    private LoginContract.View2 view;

    public LoginPresenter2(LoginContract.View2 view){
        this.view = view;
        model = new LoginModel2();
    }
    @Override
    public void start() {
        // Results of any requests already in flight are discarded from here on, because each
        // callback checks view before use.
        this.view = null;
    }

    @Override
    public void loginByPassword(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params) {
        model.login(lifecycleProvider, params, new ResponseCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                if(view != null)
                    view.showLogin(loginBean);
            }

            // Every callback here ignores the numeric error code; only the message text reaches
            // the view.
            @Override
            public void onError(int code, String message) {
                if(view != null)
                    view.showStatus( message);
            }
        });


    }

    @Override
    public void loginBySms(ActivityLifecycleProvider lifecycleProvider, String mobilePhone) {
        // The SMS login flow starts by requesting an image code for the phone number, and the
        // result goes to showImageCode.
        model.requestImageCode(lifecycleProvider, mobilePhone, new ResponseCallback<ImageCodeBean>() {
            @Override
            public void onSuccess(ImageCodeBean imageCodeBean) {
                if(view != null)
                    view.showImageCode(imageCodeBean);
            }

            @Override
            public void onError(int code, String message) {
                if(view != null)
                    view.showMessage(message);
            }
        });
    }

    @Override
    public void checkLogin(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params) {
        // Verifies the SMS code in params. Success hands the SmsCodeBean to showSmsCode, and
        // failure goes to showError rather than showStatus.
        model.verifySmsCode(lifecycleProvider, params, new ResponseCallback<SmsCodeBean>() {
            @Override
            public void onSuccess(SmsCodeBean smsCodeBean) {
                if(view != null)
                    view.showSmsCode(smsCodeBean);
            }

            @Override
            public void onError(int code, String message) {
                if(view != null)
                    view.showError(message);
            }
        });
    }
}
