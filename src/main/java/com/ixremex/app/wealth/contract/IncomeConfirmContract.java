/*
 * Covers two requests made from one screen: confirming income for an investment order, and
 * subscribing to a demand product with a parameter map. The presenter starts each request, and the
 * model sends it and answers through a ResponseCallback. The view has its own success and error
 * callback for each request, so failures of the two can be told apart.
 */
package com.ixremex.app.wealth.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.model.bean.ConfirmIncomeRenBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public interface IncomeConfirmContract {

    interface IncomeConfirmPresenter{
        //确认收益请求
        void confirmIncome(ActivityLifecycleProvider lifecycler, String investOrderId);
        //订阅项目请求
        void subscribeDemand(ActivityLifecycleProvider lifecycler, String productId, Map<String, Object> params);
    }

    interface IncomeConfirmModel{
        //确认收益网络请求
        void requestConfirmIncome(ActivityLifecycleProvider lifecycler, String investOrderId, ResponseCallback<ConfirmIncomeRenBean> callback);
        //活期项目订阅
        void requestDemandSubscribe(ActivityLifecycleProvider lifecycler, String productId, Map<String, Object> params, ResponseCallback<DemandSubscribeBean> callback);
    }

    interface IncomeConfirmView{
        void onConfirmIncomeSuccess(ConfirmIncomeRenBean bean);

        void onConfirmIncomeError(int errorCode, String errorMsg);

        void onDemandSubscribeSuccess(DemandSubscribeBean bean);

        void onDemandSubscribeError(int demand, String s);
    }
}
