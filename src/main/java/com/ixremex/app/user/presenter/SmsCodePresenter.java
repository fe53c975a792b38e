/*
 * Handles three verification requests across two models. VerifyModel checks an SMS code against a
 * caller-supplied URL and clears the code on success. LoginModel2 fetches an ImageCodeBean and
 * also verifies an SMS code, returning an SmsCodeBean. Each path uses its own view method for
 * failures (showStatus, showMessage or showError), and none of them passes the error code. start()
 * sets the single view field to null, after which every callback does nothing.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.SmsCodeContract;
import com.ixremex.app.user.model.LoginModel2;
import com.ixremex.app.user.model.VerifyModel;
import com.ixremex.app.user.model.bean.ImageCodeBean;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class SmsCodePresenter implements SmsCodeContract.Presenter {
    private final SmsCodeContract.Model imageCodeModel;
    private SmsCodeContract.View2 view;
    private final LoginModel2 userModel;

    public SmsCodePresenter(SmsCodeContract.View2 view) {
        imageCodeModel = new VerifyModel();
        userModel = new LoginModel2();
        this.view = view;
    }

    @Override
    public void verifySmsCode(ActivityLifecycleProvider lifecycle, Map<String, Object> params, String checkUrl) {
        // checkUrl is passed to the model together with params, so the caller chooses the endpoint
        // rather than this class.
        imageCodeModel.requestSmsCode(lifecycle, params, checkUrl, new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                if (null != view) {
                    view.clearCode();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showStatus(errorMessage);
                }
            }
        });
    }

    @Override
    public void sendSmsCode(ActivityLifecycleProvider lifecycle, String type) {
        // Calls the same requestImageCode model method that ImageCodePresenter uses, so success
        // delivers an ImageCodeBean to showImageCode.
        userModel.requestImageCode(lifecycle, type, new ResponseCallback<ImageCodeBean>() {
            @Override
            public void onSuccess(ImageCodeBean imageCodeBean) {
                if (null != view) {
                    view.showImageCode(imageCodeBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void checkSmsCode(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        // Unlike verifySmsCode above, this goes through LoginModel2 and delivers a typed
        // SmsCodeBean to showSmsCode.
        userModel.verifySmsCode(lifecycle, params, new ResponseCallback<SmsCodeBean>() {
            @Override
            public void onSuccess(SmsCodeBean smsCodeBean) {
                if (null != view) {
                    view.showSmsCode(smsCodeBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showError(errorMessage);
                }
            }
        });
    }

    @Override
    public void start() {
        // Only the view is cleared; the final model fields are kept.
        this.view = null;
    }


}
