/*
 * Passes P2P detail requests from a DetailView to a P2pDetailModel that it creates itself, and
 * forwards the model's success or error result to the view unchanged. detach cancels the model's
 * request and drops the view. Each callback checks the view for null, so a result that still
 * arrives after detach is ignored.
 */
package com.ixremex.app.p2p.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.contract.P2pDetailContract;
import com.ixremex.app.p2p.contract.P2pDetailContract.DetailModel;
import com.ixremex.app.p2p.contract.P2pDetailContract.DetailView;
import com.ixremex.app.p2p.model.P2pDetailModel;
import com.ixremex.app.p2p.model.bean.P2pDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * P2P标的详情的业务逻辑层（P）接口实现类
 */
public class DetailPresenterImpl implements P2pDetailContract.DetailPresenter {
    private DetailView view;
    /**model数据层*/
    private DetailModel model;

    public DetailPresenterImpl(DetailView view) {this.view = view;this.model = new P2pDetailModel();}

    @Override
    public void loadDetail(ActivityLifecycleProvider lifecycle, String transno) {model.loadDetail(lifecycle, transno, new ResponseCallback<P2pDetailBean>() {
            /**请求成功*/
            @Override
            public void onSuccess(P2pDetailBean bean) {if (view != null) {view.onDetailLoaded(bean);}}

            /**请求失败*/
            @Override
            public void onError(int errorCode, String message) {if (view != null) {view.onError(errorCode, message);}}
        });}

    /**V层和P层断开连接*/
    @Override
    public void detach() {model.cancel();view = null;}
}
