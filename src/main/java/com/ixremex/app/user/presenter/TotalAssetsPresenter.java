/*
 * Loads total-asset figures through a TotalAssetsModel and reports them directly to a
 * MyTotalAssetsActivity rather than to a contract interface, which ties the presenter to that one
 * class. Success goes to showAssets, and a failure passes both the status and the message to
 * onResult.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.TotalAssetsModel;
import com.ixremex.app.user.model.bean.MyTotalAssetsBean;
import com.ixremex.app.user.view.MyTotalAssetsActivity;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class TotalAssetsPresenter {

    private final TotalAssetsModel model;
    private MyTotalAssetsActivity view;

    public TotalAssetsPresenter(MyTotalAssetsActivity view) {
        this.view = view;
        this.model = new TotalAssetsModel();
    }

    /**
     * Takes only the lifecycle, so the request content is fixed by the model.
     */
    public void loadTotalAssets(ActivityLifecycleProvider lifecycle) {
        model.loadTotalAssets(lifecycle, new ResponseCallback<MyTotalAssetsBean>() {
            @Override
            public void onSuccess(MyTotalAssetsBean result) {
                if (null != view) {
                    view.showAssets(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.onResult(status, msg);
                }
            }
        });
    }

    /**
     * Drops the activity reference so that a reply arriving later does not reach it.
     */
    public void detachView() {
        this.view = null;
    }
}
