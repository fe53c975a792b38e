/*
 * Feeds a paged floating-profit term product list on a fragment from a FloatingProfitListModel.
 * Both load methods send the same request for page, size and type. They differ only in whether a
 * successful reply replaces the view's list or is appended to it, and both report failure through
 * one error method. start() detaches the view, so the null checks drop any replies still in
 * flight.
 */
package com.ixremex.app.wealth.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.contract.FloatingProfitListContract.FloatingProfitListPresenter;
import com.ixremex.app.wealth.contract.FloatingProfitListContract;
import com.ixremex.app.wealth.contract.FloatingProfitListContract.FloatingProfitListView;
import com.ixremex.app.wealth.model.FloatingProfitListModel;
import com.ixremex.app.wealth.model.bean.FloatingProfitListBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

/**
 * 浮动收益定期Presenter实现
 */

public class FloatingProfitListPresenterImpl implements FloatingProfitListPresenter {

    private FloatingProfitListView view;
    private FloatingProfitListContract.FloatingProfitListModel model;

    public FloatingProfitListPresenterImpl(FloatingProfitListView view) {
        this.view = view;
        model = new FloatingProfitListModel();
    }

    @Override
    public void loadFloatingProfitList(FragmentLifecycleProvider lifecycle, int page, int size, int type) {
        // Handles a first or reloaded page; on success, onFloatingProfitListLoaded replaces the
        // list.
        model.requestFloatingProfitList(lifecycle, page, size, type, new ResponseCallback<FloatingProfitListBean>() {
            @Override
            public void onSuccess(FloatingProfitListBean response) {
                if (view != null) {
                    view.onFloatingProfitListLoaded(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onFloatingProfitListError(code, message);
                }
            }
        });
    }

    @Override
    public void loadMoreFloatingProfitList(FragmentLifecycleProvider lifecycle, int page, int size, int type) {
        // The caller passes the next page number itself because the presenter keeps no page count;
        // for example, after loading page 1 it calls with page 2, and on success
        // onFloatingProfitListAppended is called.
        model.requestFloatingProfitList(lifecycle, page, size, type, new ResponseCallback<FloatingProfitListBean>() {
            @Override
            public void onSuccess(FloatingProfitListBean response) {
                if (view != null) {
                    view.onFloatingProfitListAppended(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onFloatingProfitListError(code, message);
                }
            }
        });
    }

    @Override
    public void start() {
        // Only the view is cleared; the model is kept and not released.
        view = null;
    }

}
