/*
 * Loads a floating-profit product's details by product id and type through a
 * FloatingProfitDetailModel and passes the result, or the error code and message, to the view.
 * start() releases the detail model and then drops the view. Any reply that arrives after that is
 * ignored.
 */
package com.ixremex.app.wealth.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.UserModel;
import com.ixremex.app.wealth.contract.FloatingProfitDetailContract.FloatingProfitDetailPresenter;
import com.ixremex.app.wealth.contract.FloatingProfitDetailContract.FloatingProfitDetailView;
import com.ixremex.app.wealth.model.FloatingProfitDetailModel;
import com.ixremex.app.wealth.model.bean.FloatingProfitDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 浮动收益详情Presenter实现
 */

public class FloatingProfitDetailPresenterImpl implements FloatingProfitDetailPresenter {

    private FloatingProfitDetailView view;
    private FloatingProfitDetailModel model;
    private final UserModel userModel;

    public FloatingProfitDetailPresenterImpl(FloatingProfitDetailView view) {
        this.view = view;
        model = new FloatingProfitDetailModel();
        userModel = new UserModel();
    }

    @Override
    public void loadFloatingProfitDetail(ActivityLifecycleProvider lifecycle, String productId, String type) {
        // Both arguments reach the model unchecked. The reply comes back on this callback and
        // reaches the view only while the view is attached.
        model.loadFloatingDetail(lifecycle, productId, type, new ResponseCallback<FloatingProfitDetailBean>() {
            @Override
            public void onSuccess(FloatingProfitDetailBean response) {
                if (view != null) {
                    view.onFloatingProfitDetailLoaded(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onFloatingProfitDetailError(code, message);
                }
            }
        });
    }

    @Override
    public void start() {
        // The model is released before the view is cleared, so teardown needs only this one call.
        model.release();
        view = null;
    }

}
