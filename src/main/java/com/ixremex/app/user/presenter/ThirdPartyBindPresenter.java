/*
 * Submits a parameter map through AddressModel's requestOtherByMap and tells an AddressContract
 * View2 to clear on success or to show the message on failure. The class implements
 * AddressContract.Model, so its detach method is stop() rather than start(). stop() sets the view
 * to null, and later callbacks skip it.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.AddressContract;
import com.ixremex.app.user.model.AddressModel;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class ThirdPartyBindPresenter implements AddressContract.Model {

    private AddressContract.Model2 userModel;
    private AddressContract.View2 view;

    public ThirdPartyBindPresenter(AddressContract.View2 view) {
        this.view = view;
        userModel = new AddressModel();
    }


    @Override
    public void requestAddress(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        // The success Object is not read, and the error code is not passed on.
        userModel.requestOtherByMap(lifecycle, params, new ResponseCallback() {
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
    public void stop() {
        view = null;
    }

}
