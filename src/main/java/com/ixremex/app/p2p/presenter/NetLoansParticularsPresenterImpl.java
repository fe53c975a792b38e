/*
 * Presenter of the loan detail screen. It creates a NetLoansParticularsModelImpl, hands each
 * transq request to it, and forwards the bean or the error message to the view. detach only nulls
 * the view, so a response that arrives later is discarded by the null checks in the callback.
 */
package com.ixremex.app.p2p.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.contract.NetLoansParticularsContract.NetLoansParticularsModel;
import com.ixremex.app.p2p.contract.NetLoansParticularsContract.NetLoansParticularsPresenter;
import com.ixremex.app.p2p.contract.NetLoansParticularsContract.NetLoansParticularsView;
import com.ixremex.app.p2p.model.NetLoansParticularsModelImpl;
import com.ixremex.app.p2p.model.bean.NetLoansParticularsBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 网贷标的详情界面的P层，跟NetLoansParticularsContract结合起来分析
 */
public class NetLoansParticularsPresenterImpl implements NetLoansParticularsPresenter {
    /**
     * Package-private and non-final. detach sets it to null, and the callbacks rely on that.
     */
    NetLoansParticularsView view;
    NetLoansParticularsModel model;

    public NetLoansParticularsPresenterImpl(NetLoansParticularsView view) {
        this.view = view;
        this.model = new NetLoansParticularsModelImpl();
    }

    @Override
    public void loadDetail(ActivityLifecycleProvider lifecycle, String transq) {model.loadDetail(lifecycle, transq, new ResponseCallback<NetLoansParticularsBean>() {
            @Override
            public void onSuccess(NetLoansParticularsBean bean) {if (view != null) {view.onDetailLoaded(bean);}}

            @Override
            public void onError(int errorCode, String message) {if (view != null) {view.onError(message);}}
        });}

    @Override
    public void detach() {view = null;}
}
