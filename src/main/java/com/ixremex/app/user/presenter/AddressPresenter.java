/*
 * Loads, saves and deletes addresses through one AddressModel, and the three requests report back
 * the same way. An AddressBean on success goes to showAddress. On failure only the message reaches
 * showMessage, and the error code is dropped. The view is the only mutable state: start() sets it
 * to null and each callback checks it first, so responses that land after that are ignored.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.AddressContract;
import com.ixremex.app.user.model.AddressModel;
import com.ixremex.app.user.model.bean.AddressBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class AddressPresenter implements AddressContract.Presenter3 {
    private AddressContract.View5 view;
    private AddressContract.Model2 addressModel;

    public AddressPresenter(AddressContract.View5 view) {
        this.view = view;
        addressModel = new AddressModel();
    }

    @Override
    public void loadAddresses(ActivityLifecycleProvider lifecycle) {
        // Takes no arguments. The result replaces what the view shows through showAddress, the
        // same entry point that the save and delete paths use.
        addressModel.requestOtherAsync(lifecycle, new ResponseCallback<AddressBean>() {

            @Override
            public void onSuccess(AddressBean addressBean) {
                if (null != view){
                    view.showAddress(addressBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // errorCode is not forwarded, so the view can tell failures apart only by their
                // message text.
                if (null != view){
                    view.showMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void saveAddress(ActivityLifecycleProvider lifecycle, String params) {
        // params is a single string passed as is to requestOtherByString. The AddressBean returned
        // by the save is shown directly, so the view updates from this response without a separate
        // load.
        addressModel.requestOtherByString(lifecycle, params, new ResponseCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean addressBean) {
                if (null != view){
                    view.showAddress(addressBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view){
                    view.showMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void deleteAddress(ActivityLifecycleProvider lifecycle, String params) {
        // Delete goes through the async-by-string model call and, like save, shows the returned
        // AddressBean instead of changing anything locally.
        addressModel.requestOtherAsyncByString(lifecycle, params, new ResponseCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean addressBean) {
                if (null != view){
                    view.showAddress(addressBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view){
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
