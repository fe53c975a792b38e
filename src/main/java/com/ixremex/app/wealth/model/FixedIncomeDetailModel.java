/*
 * Loads a FixedIncomeDetailBean for a productType and productId pair. It passes the
 * FixedIncomeDetailApi observable and an activity lifecycle provider to the inherited request,
 * then relays success or error to the caller's callback.
 */
package com.ixremex.app.wealth.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.api.FixedIncomeDetailApi;
import com.ixremex.app.wealth.model.bean.FixedIncomeDetailBean;

/**
 * 定期详情 Model
 */
public class FixedIncomeDetailModel extends NetworkModel {

    public void loadFixedIncomeDetail(com.trello.rxlifecycle.ActivityLifecycleProvider lifecycle, String productType, String productId, final ResponseCallback<FixedIncomeDetailBean> callback) {

        request(createApi(FixedIncomeDetailApi.class).fetchFixedIncomeDetail(productType, productId), lifecycle, new ResponseCallback<FixedIncomeDetailBean>() {
            @Override
            public void onSuccess(FixedIncomeDetailBean data) {
                // Callers may pass a null callback, and the outcome is then ignored on both the
                // success and error paths.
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

    public void release() {
    }
}
