/*
 * Fetches the detail of one record by cmscnt through CurrentRecordApi and forwards the outcome to
 * the caller's callback, which may be null. The class keeps no fields, so each call stands alone.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.CurrentRecordApi;
import com.ixremex.app.user.contract.CurrentRecordDetailContract;
import com.ixremex.app.user.model.bean.MyCurrentRecordDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class MyCurrentRecordDetailModel extends NetworkModel implements CurrentRecordDetailContract.Model {

    @Override
    public void requestRecordDetail(ActivityLifecycleProvider lifecycle, String cmscnt, final ResponseCallback<MyCurrentRecordDetailBean> callback) {
        // cmscnt goes to getCurrentRecordDetail without a check, and the result keeps the
        // MyCurrentRecordDetailBean type from the wrapper to the caller.
        request(createApi(CurrentRecordApi.class).getCurrentRecordDetail(cmscnt),
                lifecycle, new ResponseCallback<MyCurrentRecordDetailBean>() {
                    @Override
                    public void onSuccess(MyCurrentRecordDetailBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors pass through with their code and message unchanged.
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }
}
