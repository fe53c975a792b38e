/*
 * Issues two CurrentApi calls. The first loads getCurrentRollOut data by cmscnt. The second posts
 * turnOutHgj with a product code and a parameter map, and its reply uses DemandSubscribeBean from
 * the wealth package. Both wrap the outcome in an anonymous ResponseCallback that forwards it to
 * the caller's callback when that callback is non-null. The class keeps no state, so this code
 * imposes no order between the two calls.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.CurrentApi;
import com.ixremex.app.user.contract.CurrentRollOutContract;
import com.ixremex.app.user.model.bean.MyCurrentRollOutBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class MyCurrentRollOutModel extends NetworkModel implements CurrentRollOutContract.Model {

    /**
     * 转出界面
     */
    @Override
    public void requestRollOut(ActivityLifecycleProvider lifecycle, String cmscnt, final ResponseCallback<MyCurrentRollOutBean> callback) {
        // Only cmscnt is sent, and the reply is read as MyCurrentRollOutBean.
        request(createApi(CurrentApi.class).getCurrentRollOut(cmscnt),
                lifecycle, new ResponseCallback<MyCurrentRollOutBean>() {
                    @Override
                    public void onSuccess(MyCurrentRollOutBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * 转回活钱管
     */
    @Override
    public void requestDemandSubscribe(ActivityLifecycleProvider lifecycle, String mpcde, Map<String, Object> params, final ResponseCallback<DemandSubscribeBean> callback) {
        // mpcde and params are passed to turnOutHgj as separate arguments; the reply type is
        // shared with the wealth package, so a change to DemandSubscribeBean reaches both.
        request(createApi(CurrentApi.class).turnOutHgj(mpcde, params),
                lifecycle, new ResponseCallback<DemandSubscribeBean>() {
                    @Override
                    public void onSuccess(DemandSubscribeBean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }
}
