/*
 * Drives a paged demand list for a fragment. Both load methods send the same page request to a
 * DemandListModel and differ only in how a successful page reaches the view: it either replaces
 * the list or is appended to it. Both report failure through the same error method. start()
 * detaches the view so that late replies are dropped.
 */
package com.ixremex.app.wealth.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.contract.DemandListContract.DemandListPresenter;
import com.ixremex.app.wealth.contract.DemandListContract;
import com.ixremex.app.wealth.contract.DemandListContract.DemandListView;
import com.ixremex.app.wealth.model.DemandListModel;
import com.ixremex.app.wealth.model.bean.DemandListBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

/**
 * The deprecation marks this class for no further use; it still works as written.
 */
@Deprecated
public class DemandListPresenterImpl implements DemandListPresenter {

    private DemandListView view;
    private DemandListContract.DemandListModel model;

    public DemandListPresenterImpl(DemandListView view) {
        this.view = view;
        model = new DemandListModel();
    }

    @Override
    public void loadDemandList(FragmentLifecycleProvider lifecycle, int page, int size) {
        // A first or reloaded page replaces the view's list through onDemandListLoaded.
        model.requestDemandList(lifecycle, page, size, new ResponseCallback<DemandListBean>() {
            @Override
            public void onSuccess(DemandListBean response) {
                if (view != null) {
                    view.onDemandListLoaded(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onDemandListError(code, message);
                }
            }
        });
    }

    @Override
    public void loadMoreDemandList(FragmentLifecycleProvider lifecycle, int page, int size) {
        // Sends the same request as loadDemandList, but the caller supplies the next page number
        // and the result is appended instead of replacing the list; the presenter keeps no page
        // counter.
        model.requestDemandList(lifecycle, page, size, new ResponseCallback<DemandListBean>() {
            @Override
            public void onSuccess(DemandListBean response) {
                if (view != null) {
                    view.onDemandListAppended(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.onDemandListError(code, message);
                }
            }
        });
    }

    @Override
    public void start() {
        // Nulling the view is the only cleanup; after it, both success and error replies are
        // discarded.
        this.view = null;
    }
}
