/*
 * Supports a subscription flow in which the presenter loads user info, requests
 * ConfirmIncomeWinkingBean data for a product and amount, and submits a subscription with amount,
 * password and coupon id. The model declares only the last two requests, each answered through a
 * ResponseCallback, and has no user info request. The view gets one success callback per request
 * but a single shared error callback, so its error handling receives no indication of which
 * request failed.
 */
package com.ixremex.app.wealth.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.UserBean;
import com.ixremex.app.wealth.model.bean.ConfirmIncomeWinkingBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public interface SubscribeContract {

    interface SubscribePresenter{
        void start();

        void loadUserInfo(ActivityLifecycleProvider lifecycler);

        void confirmIncomeWinking(ActivityLifecycleProvider lifecycler, String productId, String subscribe_amount);

        void subscribeDemand(ActivityLifecycleProvider lifecycler, String productId, String subscribe_amount, String pass_word, String coupon_id);
    }

    interface SubscribeModel{
        void requestConfirmIncomeWinking(ActivityLifecycleProvider lifecycler, String productId, String subscribe_amount, ResponseCallback<ConfirmIncomeWinkingBean> callback);

        void requestDemandSubscribe(ActivityLifecycleProvider lifecycler, String productId, String subscribe_amount, String pass_word, String coupon_id, ResponseCallback<DemandSubscribeBean> callback);
    }

    interface SubscribeView{
        void onUserSuccess(UserBean bean);

        void onConfirmIncomeWinkingSuccess(ConfirmIncomeWinkingBean bean);

        void onDemandSubscribeSuccess(DemandSubscribeBean bean);

        void onSubscribeError(int errorCode, String errorMsg);
    }
}
