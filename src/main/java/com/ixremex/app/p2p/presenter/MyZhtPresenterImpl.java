/*
 * Loads the zht transaction detail for a transq through its own MyZhtDetailModel and forwards the
 * result to the MyZhtView. The error code is dropped and only the message reaches the view. detach
 * clears the view without stopping the request, and both callbacks skip the view once it is null.
 */
package com.ixremex.app.p2p.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.contract.MyZhtContract.MyZhtPresenter;
import com.ixremex.app.p2p.contract.MyZhtContract.MyZhtView;
import com.ixremex.app.p2p.model.MyZhtDetailModel;
import com.ixremex.app.p2p.model.bean.MyZhtDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 我的zht交易详情界面的P层接口实现类
 */

public class MyZhtPresenterImpl implements MyZhtPresenter {
    /**数据层*/
    private final MyZhtDetailModel model = new MyZhtDetailModel();
    /**V层，断开连接后为null*/
    private MyZhtView view;

    public MyZhtPresenterImpl(MyZhtView view) {this.view = view;}

    @Override
    public void loadDetail(ActivityLifecycleProvider lifecycle, String transq) {model.loadMyZhtDetail(lifecycle, transq, new ResponseCallback<MyZhtDetailBean>() {
            @Override
            public void onSuccess(MyZhtDetailBean bean) {if (view != null) {view.onDetailLoaded(bean);}}

            /**请求失败，对View层进行错误信息显示*/
            @Override
            public void onError(int errorCode, String message) {if (view != null) {view.onError(message);}}
        });}

    @Override
    public void detach() {view = null;}
}
