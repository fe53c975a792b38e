/*
 * Requests an SMS code for a phone number through a LoginModel2 and reports the reply to a
 * SmsCodeVerifyContract View2. release() nulls the view so that a reply arriving after teardown is
 * ignored.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.SmsCodeVerifyContract;
import com.ixremex.app.user.model.LoginModel2;
import com.ixremex.app.user.model.bean.SmsCodeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class SmsCodePresenter2 {

    private SmsCodeVerifyContract.View2 view;
    private final LoginModel2 model;

    public SmsCodePresenter2(SmsCodeVerifyContract.View2 view) {
        this.view = view;
        this.model = new LoginModel2();
    }

    /**
     * phone is passed to the model without checks. Success goes to showSmsCode and failure to
     * showMessage.
     */
    public void sendSmsCode(ActivityLifecycleProvider lifecycle, String phone) {
        model.requestSmsCode(lifecycle, phone, new ResponseCallback<SmsCodeBean>() {
            @Override
            public void onSuccess(SmsCodeBean result) {
                if (null != view)
                    view.showSmsCode(result);
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view)
                    view.showMessage(msg);
            }
        });
    }

    /**
     * Call when the screen closes. Pending callbacks then find null and skip the view.
     */
    public void release() {
        this.view = null;
    }
}
