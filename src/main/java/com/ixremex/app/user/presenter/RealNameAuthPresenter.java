/*
 * Submits a parameter map through SubmitFormModel's requestFund and reacts in the View2: success
 * clears it and failure shows the message. start() drops the view so late responses are discarded.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.FundContract;
import com.ixremex.app.user.model.SubmitFormModel;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class RealNameAuthPresenter implements FundContract.Presenter {

    private FundContract.View2 view;
    private final FundContract.Model realNameModel;

    public RealNameAuthPresenter(FundContract.View2 view) {
        realNameModel = new SubmitFormModel();
        this.view = view;
    }

    @Override
    public void start() {
        this.view = null;
    }

    @Override
    public void loadFund(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        // Uses a raw callback, so the success payload is an Object that is never read, and the
        // error code is not passed on.
        realNameModel.requestFund(lifecycle, params, new ResponseCallback() {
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

}
