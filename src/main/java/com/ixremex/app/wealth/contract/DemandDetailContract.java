/*
 * Pairs a presenter that loads one demand product's details by product id with a view that
 * receives either the loaded bean or an error code and message.
 */
package com.ixremex.app.wealth.contract;

import com.ixremex.app.wealth.model.bean.DemandDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public interface DemandDetailContract {

    interface DemandDetailView {
        void onDemandDetailLoaded(DemandDetailBean bean);
        void onDemandDetailError(int errorCode, String errorMsg);
    }

    interface DemandDetailPresenter {
        void start();
        void loadDemandDetail(ActivityLifecycleProvider lifecycler, String productId);
    }
}
