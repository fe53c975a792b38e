/*
 * Drives the P2P list screen: each public method asks a P2pListModel for a page and routes the
 * result to a different ListView2 callback. loadList and refreshList both call model.loadList and
 * differ only in whether the view gets onListLoaded or onRefreshed. loadMoreList uses
 * model.loadMoreList and onMoreLoaded, and all errors go to the same onError. detach only clears
 * the view and leaves requests running, so the null checks in the callbacks drop late results.
 */
package com.ixremex.app.p2p.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.contract.P2pListContract;
import com.ixremex.app.p2p.model.P2pListModel;
import com.ixremex.app.p2p.model.bean.P2pListBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

/**
 * P2P网贷列表实现类
 */
public class ListPresenterImpl {
    private P2pListContract.ListView2 view2;
    private P2pListContract.ListModel model;
    /**只把请求结果通过接口回调交给V层处理*/
    public ListPresenterImpl(P2pListContract.ListView2 view) {
        this.view2 = view;
        this.model = new P2pListModel();
    }

    /**
     * type is passed on to the model as its subjectStatus argument.
     */
    public void loadList(FragmentLifecycleProvider lifecycle, int type, int pageNum, int pageSize) {model.loadList(lifecycle, type, pageNum, pageSize, new ResponseCallback<P2pListBean>() {
            /**成功*/
            @Override
            public void onSuccess(P2pListBean bean) {if (view2 != null) {view2.onListLoaded(bean);}}

            /**失败*/
            @Override
            public void onError(int errorCode, String message) {if (view2 != null) {view2.onError(errorCode, message);}}
        });}

    public void loadMoreList(FragmentLifecycleProvider lifecycle, int type, int pageNum, int pageSize) {
        model.loadMoreList(lifecycle, type, pageNum, pageSize, new ResponseCallback<P2pListBean>() {
            /**成功*/
            @Override
            public void onSuccess(P2pListBean bean) {if (view2 != null) {view2.onMoreLoaded(bean);}}

            /**失败*/
            @Override
            public void onError(int errorCode, String message) {if (view2 != null) {view2.onError(errorCode, message);}}
        });
    }

    public void refreshList(FragmentLifecycleProvider lifecycle, int type, int pageNum, int pageSize) {model.loadList(lifecycle, type, pageNum, pageSize, new ResponseCallback<P2pListBean>() {
            /**成功*/
            @Override
            public void onSuccess(P2pListBean bean) {if (view2 != null) {view2.onRefreshed(bean);}}

            /**失败*/
            @Override
            public void onError(int errorCode, String message) {if (view2 != null) {view2.onError(errorCode, message);}}
        });}

    public void detach() {view2 = null;}//P层和V层断开连接
}
