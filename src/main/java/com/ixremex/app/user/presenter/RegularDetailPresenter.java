/*
 * Loads regular-product detail through a RegularDetailModel, using a url, deviceIdentity and
 * sequence supplied by the caller. The first load and the paged load call different model methods
 * but report to the same showDetail. Every error shows only the message. start() detaches the view
 * so that later replies are dropped.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.RegularContract;
import com.ixremex.app.user.model.RegularDetailModel;
import com.ixremex.app.user.model.bean.RegularDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class RegularDetailPresenter implements RegularContract.Presenter {

    private final RegularDetailModel model;
    private RegularContract.View3 view;

    public RegularDetailPresenter(RegularContract.View3 view) {
        this.model = new RegularDetailModel();
        this.view = view;
    }

    @Override
    public void start() {
        this.view = null;
    }

    /**
     * All three strings go to fetchRegularDetail unchanged.
     */
    @Override
    public void loadRegular(ActivityLifecycleProvider lifecycle, String url, String deviceIdentity, String sequence) {
        model.fetchRegularDetail(lifecycle, url, deviceIdentity, sequence, new ResponseCallback<RegularDetailBean>() {
            @Override
            public void onSuccess(RegularDetailBean result) {
                if (null != view) {
                    view.showDetail(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * Uses the paged fetch but reports through the same showDetail as loadRegular. The view cannot
     * tell a first page from a later one by the method called, so the caller has to track which
     * one it asked for.
     */
    @Override
    public void loadMoreRegular(ActivityLifecycleProvider lifecycle, String url, String deviceIdentity, String sequence) {
        model.fetchRegularDetailPage(lifecycle, url, deviceIdentity, sequence, new ResponseCallback<RegularDetailBean>() {
            @Override
            public void onSuccess(RegularDetailBean result) {
                if (null != view) {
                    view.showDetail(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
