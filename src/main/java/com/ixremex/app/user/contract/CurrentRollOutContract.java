/*
 * Two current-account actions: rolling out by order code, and subscribing to a demand product by
 * product code plus a parameter map, typed with DemandSubscribeBean from the wealth package. View2
 * has a success callback for each, and separate error callbacks, showError and showDemandError, so
 * the two flows can report failures apart.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.MyCurrentRollOutBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 我的活期转出
 */
public interface CurrentRollOutContract {
    interface Model {
        void requestRollOut(ActivityLifecycleProvider observable, String orderCode, ResponseCallback<MyCurrentRollOutBean> call);

        void requestDemandSubscribe(ActivityLifecycleProvider observable, String productCode, Map<String, Object> params, ResponseCallback<DemandSubscribeBean> call);
    }

    interface Presenter {
        void rollOut(ActivityLifecycleProvider observable, String orderCode);

        void subscribeDemand(ActivityLifecycleProvider observable, String productCode, Map<String, Object> params);

        void start();
    }

    interface View2 {
        void showRollOut(MyCurrentRollOutBean bean);

        void showSubscribe(DemandSubscribeBean bean);

        void showError(int code, String msg);

        void showDemandError(int code, String msg);
    }
}
