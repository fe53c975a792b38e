/*
 * Presenter that serves either a RegisterContract.View2 or a RegisterContract.View3, using an
 * SmsCodeModel and a LoginModel2. The constructor used decides which view field is set, and the
 * other field stays null. Each request forwards the lifecycle provider and arguments to a model.
 * Each callback reaches its view only if that field is non-null, so calls meant for the other view
 * drop their results silently. start clears both view fields.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.RegisterContract;
import com.ixremex.app.user.model.LoginModel2;
import com.ixremex.app.user.model.SmsCodeModel;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class SmsPresenter implements RegisterContract.Presenter, RegisterContract.Presenter2{

    /**
     * Used for fetching an SMS code and for sending an SMS code.
     */
    private final SmsCodeModel passwordModel;
    /**
     * Used for SMS code verification and for image codes; it is the same model type the login
     * presenter uses.
     */
    private final LoginModel2 userModel;
    private RegisterContract.View2 smsView;
    private RegisterContract.View3 forgetView;

    public SmsPresenter(RegisterContract.View2 smsView){
        this.smsView = smsView;
        passwordModel = new SmsCodeModel();
        userModel = new LoginModel2();
    }

    /**
     * Example: built with a View3, smsView stays null. requestRegister, submitRegister and
     * checkPhone still call the server but show nothing; only register reaches forgetView.
     */
    public SmsPresenter(RegisterContract.View3 forgetView){
        this.forgetView = forgetView;
        passwordModel = new SmsCodeModel();
        userModel = new LoginModel2();
    }


    @Override
    public void requestRegister(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params) {
        passwordModel.fetchSmsCode(lifecycleProvider, params, new ResponseCallback<SmsCodeBean>() {
            @Override
            public void onSuccess(SmsCodeBean smsCodeBean) {
                if(smsView != null)
                    smsView.showSmsCode(smsCodeBean);
            }

            @Override
            public void onError(int code, String message) {
                if(smsView != null)
                    smsView.showStatus(message);
            }
        });
    }

    @Override
    public void start() {
        // Clearing both fields turns every pending callback into a no-op, whichever constructor
        // was used.
        this.forgetView = null;
        this.smsView = null;
    }

    @Override
    public void submitRegister(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params) {
        userModel.verifySmsCode(lifecycleProvider, params, new ResponseCallback<SmsCodeBean>() {
            @Override
            public void onSuccess(SmsCodeBean smsCodeBean) {
                // Verification success goes to showSmsResult, which is separate from the
                // showSmsCode used when a code is fetched.
                if(smsView != null)
                    smsView.showSmsResult(smsCodeBean);
            }

            @Override
            public void onError(int code, String message) {
                if(smsView != null)
                    smsView.showMessage(message);
            }
        });
    }

    @Override
    public void checkPhone(ActivityLifecycleProvider lifecycleProvider, String mobilePhone) {
        userModel.requestImageCode(lifecycleProvider, mobilePhone, new ResponseCallback<ImageCodeBean>() {
            @Override
            public void onSuccess(ImageCodeBean imageCodeBean) {
                if(smsView != null)
                    smsView.showImageCode(imageCodeBean);
            }

            @Override
            public void onError(int code, String message) {
                if(smsView != null)
                    smsView.showError(message);
            }
        });
    }

    @Override
    public void register(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params) {
        // The success payload is ignored, and the view is only told to clear; errors go to
        // showMessage.
        passwordModel.sendSmsCode(lifecycleProvider, params, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {

                if(forgetView != null)
                    forgetView.clear();
            }

            @Override
            public void onError(int code, String message) {
                if(forgetView != null)
                    forgetView.showMessage(message);
            }
        });
    }
}
