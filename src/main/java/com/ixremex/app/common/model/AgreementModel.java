/*
 * Submits the user's acceptance of the service agreement and, after forwarding success to the
 * caller, marks it accepted for the current user so that AdPresenter stops showing it.
 */
package com.ixremex.app.common.model;

import com.ixremex.app.HfaxApplication;
import com.ixremex.app.common.api.AgreementApi;
import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.utils.SPUtils;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Observable;

public class AgreementModel extends NetworkModel {

    public void submitAgreement(ActivityLifecycleProvider lifecycle, final ResponseCallback<Object> callback) {
        Observable<BaseResponse<Object>> request = createApi(AgreementApi.class).saveAgreement();
        request(request, lifecycle, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(result);
                    // Stores false under the current member id plus "agreementshow", the key
                    // AdPresenter.needAgreement reads with a default of true.
                    SPUtils.putBoolean(HfaxApplication.getContext(), LoginBean.getMembcd() + "agreementshow", false);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Errors pass straight through: offline gives code -1 after 300 ms, and code 10101
                // never arrives here because NetworkModel consumes it.
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }
}
