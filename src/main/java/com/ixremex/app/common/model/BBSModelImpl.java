/*
 * Loads the notice and agreement payload through NoticeApi, bound to the given activity lifecycle,
 * and relays the unwrapped bean or the error to the caller, doing nothing when the callback is
 * null.
 */
package com.ixremex.app.common.model;

import com.ixremex.app.common.api.NoticeApi;
import com.ixremex.app.common.contract.BBSContract;
import com.ixremex.app.common.model.bean.BBSAndAgreementBean;
import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.lib.network.BaseResponse;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Observable;

public class BBSModelImpl extends NetworkModel implements BBSContract.BBSModel {

    @Override
    public void loadBBS(ActivityLifecycleProvider lifecycle, final ResponseCallback callback) {
        Observable<BaseResponse<BBSAndAgreementBean>> request = createApi(NoticeApi.class).getNotice();
        request(request, lifecycle, new ResponseCallback<BBSAndAgreementBean>() {
            @Override
            public void onSuccess(BBSAndAgreementBean r) {
                if (callback != null) {
                    callback.onSuccess(r);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Login-required code 510007 still reaches here after NetworkModel opens the login
                // screen.
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }
}
