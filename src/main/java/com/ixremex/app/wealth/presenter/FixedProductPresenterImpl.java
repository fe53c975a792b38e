/*
 * Feeds the fixed-income term product list on a fragment from a FixedListModel. Three entry points
 * send an identical request for page, size and type. They differ only in which view method
 * receives a successful reply: the first load, an appended next page, or a refreshed list. Every
 * failure goes to onFixedError whichever call caused it, so the view cannot tell them apart by
 * callback. start() clears the view so that late replies are dropped.
 */
package com.ixremex.app.wealth.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.contract.FixedContract.FixedModel;
import com.ixremex.app.wealth.contract.FixedContract.FixedPresenter;
import com.ixremex.app.wealth.contract.FixedContract.FixedView;
import com.ixremex.app.wealth.model.FixedListModel;
import com.ixremex.app.wealth.model.bean.FixedBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

/**
 * 固定收益定期Presenter实现
 */

public class FixedProductPresenterImpl implements FixedPresenter {

    private FixedView view;
    private FixedModel model;

    public FixedProductPresenterImpl(FixedView view) {
        this.view = view;
        model = new FixedListModel();
    }

    @Override
    public void loadFixed(FragmentLifecycleProvider lifecycle, int page, int size, int type) {
        // Used for the first load; on success, onFixedLoaded replaces the view's list.
        model.requestFixed(lifecycle, page, size, type, new ResponseCallback<FixedBean>() {
            @Override
            public void onSuccess(FixedBean response) {
                if (view != null) {
                    view.onFixedLoaded(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onFixedError(code, message);
                }
            }
        });
    }

    @Override
    public void loadMoreFixed(FragmentLifecycleProvider lifecycle, int page, int size, int type) {
        // The caller tracks and passes the next page number because this presenter keeps no paging
        // state; on success, onFixedAppended is called.
        model.requestFixed(lifecycle, page, size, type, new ResponseCallback<FixedBean>() {
            @Override
            public void onSuccess(FixedBean response) {
                if (view != null) {
                    view.onFixedAppended(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onFixedError(code, message);
                }
            }
        });
    }

    @Override
    public void refreshFixed(FragmentLifecycleProvider lifecycle, int page, int size, int type) {
        // Sends the same request again, but success goes to onFixedRefreshed, so the view can
        // handle a refresh apart from a first load.
        model.requestFixed(lifecycle, page, size, type, new ResponseCallback<FixedBean>() {
            @Override
            public void onSuccess(FixedBean response) {
                if (view != null) {
                    view.onFixedRefreshed(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onFixedError(code, message);
                }
            }
        });
    }

    @Override
    public void start() {
        // Only the view is cleared; the model is not released here.
        view = null;
    }

}
