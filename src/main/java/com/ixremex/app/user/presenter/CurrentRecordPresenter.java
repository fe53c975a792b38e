/*
 * Fetches current-holding records for a fragment-hosted View2 through a MyCurrentRecordModel.
 * loadRecords and loadMoreRecords send the caller's params unchanged to the same requestRecords
 * call. A success goes to showRecords or showMoreRecords depending on the method, and both pass
 * the status and message to showError. Paging state therefore lives only in the params the caller
 * builds. start() nulls the view, after which replies are dropped.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.CurrentRecordContract;
import com.ixremex.app.user.model.MyCurrentRecordModel;
import com.ixremex.app.user.model.bean.MyCurrentRecordBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.Map;

public class CurrentRecordPresenter implements CurrentRecordContract.Presenter {

    private CurrentRecordContract.View2 view;
    private CurrentRecordContract.Model model;

    public CurrentRecordPresenter(CurrentRecordContract.View2 view) {
        this.view = view;
        this.model = new MyCurrentRecordModel();
    }

    /**
     * Skips the request entirely when model is null. The view receives showRecords on success and
     * showError with the status code on failure.
     */
    @Override
    public void loadRecords(FragmentLifecycleProvider lifecycle, Map<String, Object> params) {
        if (model != null) {
            model.requestRecords(lifecycle, params, new ResponseCallback<MyCurrentRecordBean>() {
                @Override
                public void onSuccess(MyCurrentRecordBean result) {
                    if (view != null) {
                        view.showRecords(result);
                    }
                }

                @Override
                public void onError(int status, String msg) {
                    if (view != null) {
                        view.showError(status, msg);
                    }
                }
            });
        }
    }

    /**
     * The request is identical to loadRecords; only the success target differs. params must select
     * the following page, because nothing here advances it.
     */
    @Override
    public void loadMoreRecords(FragmentLifecycleProvider lifecycle, Map<String, Object> params) {
        if (model != null) {
            model.requestRecords(lifecycle, params, new ResponseCallback<MyCurrentRecordBean>() {
                @Override
                public void onSuccess(MyCurrentRecordBean result) {
                    if (view != null) {
                        view.showMoreRecords(result);
                    }
                }

                @Override
                public void onError(int status, String msg) {
                    if (view != null) {
                        view.showError(status, msg);
                    }
                }
            });
        }
    }

    /**
     * Detaches the view. Any reply still pending then does nothing.
     */
    @Override
    public void start() {
        this.view = null;
    }
}
