/*
 * Passes a splash request to ClientIdReporter and shows the returned bean, or the error text, on
 * the view. After detach, results are dropped because the view is null.
 */
package com.ixremex.app.common.presenter;

import com.ixremex.app.common.contract.SplashContract;
import com.ixremex.app.common.model.ClientIdReporter;
import com.ixremex.app.common.model.bean.SplashBean;
import com.ixremex.app.http.ResponseCallback;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 启动闪屏
 */
public class SplashPresenter implements SplashContract.SplashPresenter {

    private SplashContract.SplashView view;
    private final SplashContract.SplashModel model;

    public SplashPresenter(SplashContract.SplashView view) {
        model = new ClientIdReporter();
        this.view = view;
    }

    @Override
    public void loadSplash(ActivityLifecycleProvider lifecycle, String id) {
        model.requestSplash(lifecycle, id, new ResponseCallback<SplashBean>() {

            @Override
            public void onSuccess(SplashBean r) {
                // May run twice for one load when the list's first two entries both have type "2".
                if (view != null) view.showSplash(r);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (view != null) view.showError(errorMessage);
            }
        });
    }

    @Override
    public void detach() {
        view = null;
    }
}
