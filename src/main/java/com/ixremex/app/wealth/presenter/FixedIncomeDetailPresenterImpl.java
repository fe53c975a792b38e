/*
 * Loads a fixed-income product's details by product code and type through a FixedIncomeDetailModel
 * and passes the result or error to the view. start() tears down in two steps: it releases the
 * model and then drops the view. Any reply that still arrives then finds no view and is ignored.
 */
package com.ixremex.app.wealth.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.contract.FixedIncomeDetailContract.FixedIncomeDetailPresenter;
import com.ixremex.app.wealth.contract.FixedIncomeDetailContract.FixedIncomeDetailView;
import com.ixremex.app.wealth.model.FixedIncomeDetailModel;
import com.ixremex.app.wealth.model.bean.FixedIncomeDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class FixedIncomeDetailPresenterImpl implements FixedIncomeDetailPresenter {
    private FixedIncomeDetailView view;
    private FixedIncomeDetailModel model;

    public FixedIncomeDetailPresenterImpl(FixedIncomeDetailView view) {
        this.view = view;
        this.model = new FixedIncomeDetailModel();
    }

    @Override
    public void loadFixedIncomeDetail(ActivityLifecycleProvider lifecycle, String productCode, String type) {
        // productCode and type go to the model as given; neither is checked here, so null or empty
        // values reach the request.
        model.loadFixedIncomeDetail(lifecycle, productCode, type, new ResponseCallback<FixedIncomeDetailBean>() {
            @Override
            public void onSuccess(FixedIncomeDetailBean response) {
                if (view != null) {
                    view.onFixedIncomeDetailLoaded(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onFixedIncomeDetailError(code, message);
                }
            }
        });
    }

    @Override
    public void start() {
        // The model is released before the view is cleared; the null checks in the callbacks then
        // keep any late reply from reaching the view.
        model.release();
        view = null;
    }
}
