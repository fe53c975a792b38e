/*
 * Declares the roles of the loan detail screen. The presenter loads by transq and can detach, the
 * view gets the bean or an error text, and the model answers through a ResponseCallback.
 */
package com.ixremex.app.p2p.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.model.bean.NetLoansParticularsBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 网贷标的详情界面
 */

public interface NetLoansParticularsContract {
    interface NetLoansParticularsPresenter {void loadDetail(ActivityLifecycleProvider lifecycle, String transq);
        /** P/V层断链*/void detach();}
    interface NetLoansParticularsView {void onDetailLoaded(NetLoansParticularsBean bean);
        void onError(String msg);}
    interface NetLoansParticularsModel {void loadDetail(ActivityLifecycleProvider lifecycle, String transq, ResponseCallback<NetLoansParticularsBean> callback);}
}
