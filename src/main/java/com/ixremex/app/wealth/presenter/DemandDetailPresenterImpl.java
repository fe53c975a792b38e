/*
 * Loads one demand item's details by code through a DemandDetailModel and passes the result, or
 * the error code and message, to the view. Calling start() drops the view, and the null checks in
 * the callback then ignore any reply still in flight.
 */
package com.ixremex.app.wealth.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.contract.DemandDetailContract.DemandDetailPresenter;
import com.ixremex.app.wealth.contract.DemandDetailContract.DemandDetailView;
import com.ixremex.app.wealth.model.DemandDetailModel;
import com.ixremex.app.wealth.model.bean.DemandDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class DemandDetailPresenterImpl implements DemandDetailPresenter {

    private DemandDetailView view;

    private final DemandDetailModel model;

    public DemandDetailPresenterImpl(DemandDetailView view) {
        this.view = view;
        model = new DemandDetailModel();
    }

    @Override
    public void loadDemandDetail(ActivityLifecycleProvider lifecycle, String demandCode) {
        // The lifecycle provider and code are passed straight to the model, with no checks here.
        model.loadDemandDetail(lifecycle, demandCode, new ResponseCallback<DemandDetailBean>() {
            @Override
            public void onSuccess(DemandDetailBean response) {
                if (view != null) {
                    view.onDemandDetailLoaded(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onDemandDetailError(code, message);
                }
            }
        });
    }

    /**
     * Despite its name, start() only detaches the view; the model is not released, unlike the
     * fixed-income and floating detail presenters.
     */
    @Override
    public void start() {
        view = null;
    }
}
