/*
 * Presenter of the net-loan list. It asks NetLoansModelImpl for one page of loans filtered by
 * subjectStatus and passes the bean to the view together with the caller's load flag. The status
 * is written into the bean's type field before delivery, so the view receives the filter along
 * with the page.
 */
package com.ixremex.app.p2p.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.contract.NetLoansContract.NetLoansModel;
import com.ixremex.app.p2p.contract.NetLoansContract.NetLoansPresenter;
import com.ixremex.app.p2p.contract.NetLoansContract.NetLoansView;
import com.ixremex.app.p2p.model.NetLoansModelImpl;
import com.ixremex.app.p2p.model.bean.NetLoansBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * P2P网贷列表，P层
 */
public class NetLoansPresenterImpl implements NetLoansPresenter {
    /**NetLoans的数据层*/
    NetLoansModel model;
    /**主要看NetLoansView接口中的方法*/
    NetLoansView view;

    public NetLoansPresenterImpl(NetLoansView view) {
        this.view = view;
        model = new NetLoansModelImpl();
    }

    @Override
    public void loadNetLoans(ActivityLifecycleProvider lifecycle, final int subjectStatus, int pageNum, int pageSize, final boolean load) {
        model.loadNetLoans(lifecycle, subjectStatus, pageNum, pageSize, new ResponseCallback<NetLoansBean>() {
            /**请求成功*/
            @Override
            public void onSuccess(NetLoansBean bean) {
                // A null bean is dropped, so the view gets neither data nor an error for that
                // request.
                if (bean != null && view != null) {
                    bean.type = subjectStatus;//给bean设置subjectStatus，再给view层显示
                    view.onNetLoansLoaded(bean, load);
                }
            }

            /**请求不成功*/
            @Override
            public void onError(int errorCode, String message) {if (view != null) {view.onError(message, load);}}
        });
    }

    @Override
    public void detach() {view = null;}//P/V层断开
}
