/*
 * Declares the model and view of the P2P list screen, both tied to a fragment lifecycle. The view
 * has separate callbacks for a first load, a further page and a refresh, plus one error callback
 * that carries a code.
 */
package com.ixremex.app.p2p.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.model.bean.P2pListBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

/**
 * P2P网贷列表合同
 */
public interface P2pListContract {

    interface ListModel {void loadList(FragmentLifecycleProvider lifecycle, int subjectStatus, int pageNum, int pageSize, ResponseCallback<P2pListBean> callback);void loadMoreList(FragmentLifecycleProvider lifecycle, int subjectStatus, int pageNum, int pageSize, ResponseCallback<P2pListBean> callback);}

    interface ListView2 {void onListLoaded(P2pListBean bean);void onMoreLoaded(P2pListBean bean);void onRefreshed(P2pListBean bean);void onError(int errcode, String msg);}
}
