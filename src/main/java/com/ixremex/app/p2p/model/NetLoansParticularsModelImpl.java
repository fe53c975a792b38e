/*
 * Loads the detail of one holding by transaction number through
 * NetLoansApi.getNetLoansParticulars.
 */
package com.ixremex.app.p2p.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.contract.NetLoansParticularsContract;
import com.ixremex.app.p2p.api.NetLoansApi;
import com.ixremex.app.p2p.model.bean.NetLoansParticularsBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 网贷资产的详情
 */

public class NetLoansParticularsModelImpl extends NetworkModel implements NetLoansParticularsContract.NetLoansParticularsModel {

    @Override
    public void loadDetail(ActivityLifecycleProvider lifecycleProvider, String transq, final ResponseCallback<NetLoansParticularsBean> callback) {
        // The caller's callback goes to request directly, without the null-checking wrapper that
        // the other models in this package add.
        request(createApi(NetLoansApi.class).getNetLoansParticulars(transq), lifecycleProvider, callback);
    }
}
