/*
 * Implements SubscribeContract's model over WinkingProductApi. requestConfirmIncomeWinking fetches
 * a ConfirmIncomeWinkingBean for a product id and bourse. requestDemandSubscribe posts money,
 * payway, productId and delpwd and yields a DemandSubscribeBean. Both methods hand their
 * observable and the activity lifecycle provider to the inherited request, and forward the outcome
 * to the caller's callback only when it is non-null.
 */
package com.ixremex.app.wealth.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.api.WinkingProductApi;
import com.ixremex.app.wealth.contract.SubscribeContract;
import com.ixremex.app.wealth.model.bean.ConfirmIncomeWinkingBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class WinkingProductModel extends NetworkModel implements
        SubscribeContract.SubscribeModel {

    @Override
    public void requestConfirmIncomeWinking(ActivityLifecycleProvider lifecycle,
                                            String pid,
                                            String bourse,
                                            final ResponseCallback<ConfirmIncomeWinkingBean> callback) {

        // pid fills the productId path segment and bourse fills the segment after it, so pid 42
        // and bourse B request products/hgj/42/B.
        request(createApi(WinkingProductApi.class).fetchWinkingDetail(pid, bourse),
                lifecycle,
                new ResponseCallback<ConfirmIncomeWinkingBean>() {
                    @Override
                    public void onSuccess(ConfirmIncomeWinkingBean data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                });
    }

    @Override
    public void requestDemandSubscribe(ActivityLifecycleProvider lifecycle,
                                       String monery,
                                       String payWay, String productId, String delpwd,
                                       final ResponseCallback<DemandSubscribeBean> callback) {

        // Arguments are passed by position: monery becomes the money query value, payWay becomes
        // payway and productId stays productId. delpwd is the only value sent in the form-encoded
        // body.
        request(createApi(WinkingProductApi.class).subscribeWinking(monery, payWay, productId, delpwd),
                lifecycle, new ResponseCallback<DemandSubscribeBean>() {
                    @Override
                    public void onSuccess(DemandSubscribeBean data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A null callback discards the error here, just as it discards a success.
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                });
    }
}
