/*
 * Loads OtherBean data through an AddressModel, used through its Model2 interface, and shows it on
 * an AddressContract View4. Success goes to showOther, failure shows only the message, and start()
 * detaches the view so that later replies are dropped.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.AddressContract;
import com.ixremex.app.user.model.AddressModel;
import com.ixremex.app.user.model.bean.OtherBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class OtherPresenter implements AddressContract.Presenter2 {

    private AddressContract.View4 view;
    private AddressContract.Model2 model;

    public OtherPresenter(AddressContract.View4 view) {
        this.view = view;
        this.model = new AddressModel();
    }

    @Override
    public void start() {
        this.view = null;
    }

    /**
     * Takes only the lifecycle, so the request is fixed by the model.
     */
    @Override
    public void loadOther(ActivityLifecycleProvider lifecycle) {
        model.requestOther(lifecycle, new ResponseCallback<OtherBean>() {
            @Override
            public void onSuccess(OtherBean result) {
                if (view != null) {
                    view.showOther(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
