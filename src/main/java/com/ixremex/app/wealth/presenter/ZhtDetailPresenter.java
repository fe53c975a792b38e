/*
 * Loads a detail record by id and action through a ZhtDetailModel and passes the result, or the
 * error code and message, to a ZhtDetailContract view. detachView() releases the model and then
 * clears the view, after which any late reply is ignored.
 */
package com.ixremex.app.wealth.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.contract.ZhtDetailContract;
import com.ixremex.app.wealth.model.ZhtDetailModel;
import com.ixremex.app.wealth.model.bean.ZhtDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class ZhtDetailPresenter {

    /**
     * The view is typed as the contract itself and must supply onZhtDetailLoaded and
     * onZhtDetailError.
     */
    private ZhtDetailContract view;
    private ZhtDetailModel model;

    public ZhtDetailPresenter (ZhtDetailContract view) {
        this.view = view;
        model = new ZhtDetailModel();
    }

    public void loadZhtDetail (ActivityLifecycleProvider lifecycle, String id, String action) {
        model.loadZhtDetail(lifecycle, id, action, new ResponseCallback<ZhtDetailBean>() {
            @Override
            public void onSuccess (ZhtDetailBean response) {
                if (view != null) {
                    view.onZhtDetailLoaded(response);
                }
            }

            @Override
            public void onError (int code, String message) {
                if (view != null) {
                    view.onZhtDetailError(code, message);
                }
            }
        });
    }

    public void detachView () {
        model.release();
        // Once the view is null, the callbacks above skip every reply that arrives after
        // detaching.
        view = null;
    }
}
