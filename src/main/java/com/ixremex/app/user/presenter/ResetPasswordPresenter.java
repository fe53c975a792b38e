/*
 * Sends a parameter map through AddressModel's requestOtherAsyncByMap and reports to an
 * AddressContract View3: success clears it and failure shows the message. Setting view to null in
 * start() silences any response still pending.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.AddressContract;
import com.ixremex.app.user.model.AddressModel;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class ResetPasswordPresenter implements AddressContract.Presenter {
    private AddressContract.View3 view;
    private AddressContract.Model2 userModel;

    public ResetPasswordPresenter(AddressContract.View3 view) {
        this.view = view;
        userModel = new AddressModel();
    }

    @Override
    public void loadAddress(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        // The map goes to the model untouched. The success Object is not read, and the error code
        // is dropped.
        userModel.requestOtherAsyncByMap(lifecycle, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                if ( null != view){
                    view.clear();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if ( null != view){
                    view.showMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void start() {
        this.view = null;
    }


}
