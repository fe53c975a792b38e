/*
 * Implements IncomeConfirmContract's model with two separate ProductConfirmApi calls.
 * requestConfirmIncome fetches the ConfirmIncomeRenBean for a pid, and requestDemandSubscribe
 * posts a parameter map to that pid's confirm endpoint and yields a DemandSubscribeBean. Each
 * method passes its observable and the activity lifecycle provider to the inherited request, and
 * relays the outcome only to a non-null callback.
 */
package com.ixremex.app.wealth.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.api.ProductConfirmApi;
import com.ixremex.app.wealth.contract.IncomeConfirmContract;
import com.ixremex.app.wealth.model.bean.ConfirmIncomeRenBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class ProductConfirmModel extends NetworkModel implements IncomeConfirmContract.IncomeConfirmModel {

    @Override
    public void requestConfirmIncome(ActivityLifecycleProvider lifecycle, String pid, final ResponseCallback<ConfirmIncomeRenBean> callback) {

        // Nothing in this class ties this GET to the subscribe POST, so callers decide the order
        // of the two requests.
        request(createApi(ProductConfirmApi.class).fetchInventory(pid), lifecycle, new ResponseCallback<ConfirmIncomeRenBean>() {
            @Override
            public void onSuccess(ConfirmIncomeRenBean data) {
                if (callback != null){
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null){
                    callback.onError(code, message);
                }
            }
        });
    }

    @Override
    public void requestDemandSubscribe(ActivityLifecycleProvider lifecycle, String pid, Map<String, Object> params, final ResponseCallback<DemandSubscribeBean> callback) {

        // params goes through unchanged as the POST body, so its keys and values are whatever the
        // caller put in. Nothing here checks them or adds to them.
        request(createApi(ProductConfirmApi.class).confirmSubscribe(pid, params), lifecycle, new ResponseCallback<DemandSubscribeBean>() {
            @Override
            public void onSuccess(DemandSubscribeBean data) {
                if (callback != null){
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null){
                    callback.onError(code, message);
                }
            }
        });
    }
}
