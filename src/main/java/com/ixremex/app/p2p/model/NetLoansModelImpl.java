/*
 * Loads one page of holdings from my/p2p through NetLoansApi.getNetLoans and relays the outcome to
 * the caller's callback, as NetLoansContract.NetLoansModel requires.
 */
package com.ixremex.app.p2p.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.contract.NetLoansContract;
import com.ixremex.app.p2p.api.NetLoansApi;
import com.ixremex.app.p2p.model.bean.NetLoansBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class NetLoansModelImpl extends NetworkModel implements NetLoansContract.NetLoansModel {

    @Override
    public void loadNetLoans(ActivityLifecycleProvider lifecycleProvider, int transt, int pageNo, int pageSize, final ResponseCallback callback) {
        // pageNo and pageSize are sent as the pageNum and pageSize query parameters, alongside
        // transt.
        request(createApi(NetLoansApi.class).getNetLoans(transt, pageNo, pageSize), lifecycleProvider, new ResponseCallback<NetLoansBean>() {
            @Override
            public void onSuccess(NetLoansBean data) {
                // Both branches skip forwarding when callback is null, so passing null is allowed.
                if (callback != null){
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    callback.onError( errorCode, message);
                }
            }
        });
    }


}
