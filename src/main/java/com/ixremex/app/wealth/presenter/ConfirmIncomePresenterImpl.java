/*
 * Sends two requests from an activity to a ProductConfirmModel, one to confirm income for a
 * product and one to subscribe to a demand item with extra properties, and passes each reply back
 * to the view. Each request carries the activity's lifecycle provider through to the model. Each
 * reply goes to the view's success or error method for that request. The view reference is set
 * once in the constructor, and no method here clears it.
 */
package com.ixremex.app.wealth.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.contract.IncomeConfirmContract.IncomeConfirmModel;
import com.ixremex.app.wealth.contract.IncomeConfirmContract.IncomeConfirmPresenter;
import com.ixremex.app.wealth.contract.IncomeConfirmContract.IncomeConfirmView;
import com.ixremex.app.wealth.model.ProductConfirmModel;
import com.ixremex.app.wealth.model.bean.ConfirmIncomeRenBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class ConfirmIncomePresenterImpl implements IncomeConfirmPresenter {

    private IncomeConfirmView view;
    private IncomeConfirmModel model;

    public ConfirmIncomePresenterImpl(IncomeConfirmView view) {
        this.view = view;
        // The model is built here rather than passed in, so each presenter owns its own
        // ProductConfirmModel.
        this.model = new ProductConfirmModel();
    }

    @Override
    public void confirmIncome(ActivityLifecycleProvider lifecycle, String productId) {
        model.requestConfirmIncome(lifecycle, productId, new ResponseCallback<ConfirmIncomeRenBean>() {
            @Override
            public void onSuccess(ConfirmIncomeRenBean response) {
                // Replies arrive later through the callback, so the view is checked for null
                // before every call into it.
                if (view != null) {
                    view.onConfirmIncomeSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onConfirmIncomeError(code, message);
                }
            }
        });
    }

    @Override
    public void subscribeDemand(ActivityLifecycleProvider lifecycle, String demandId, Map<String, Object> props) {
        // The props map goes to the model as given; this presenter neither reads nor checks its
        // keys.
        model.requestDemandSubscribe(lifecycle, demandId, props, new ResponseCallback<DemandSubscribeBean>() {
            @Override
            public void onSuccess(DemandSubscribeBean response) {
                if (view != null) {
                    view.onDemandSubscribeSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onDemandSubscribeError(code, message);
                }
            }
        });
    }
}
