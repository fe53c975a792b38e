/*
 * Declares the model, view and presenter of the P2P product detail screen. Here the model can
 * cancel a pending request, and the view's error callback receives the error code as well as the
 * message.
 */
package com.ixremex.app.p2p.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.model.bean.P2pDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * P2P标的详情合同
 */
public interface P2pDetailContract {

    interface DetailModel {void loadDetail(ActivityLifecycleProvider lifecycle, String transno, ResponseCallback<P2pDetailBean> callback);void cancel();}

    interface DetailView {void onDetailLoaded(P2pDetailBean bean);void onError(int errcode, String msg);}

    interface DetailPresenter {void loadDetail(ActivityLifecycleProvider lifecycle, String transno);void detach();}
}
