/*
 * Requests paged current-holding data from a MyCurrentModel built with the caller's Context and
 * forwards the result to a View2. loadCurrent and loadMoreCurrent make the identical model call
 * with page and pageSize. They differ only in whether showCurrent or showMoreCurrent receives a
 * success, and both pass the error status and message to showError. start() detaches the view so
 * that late replies are ignored.
 */
package com.ixremex.app.user.presenter;

import android.content.Context;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.CurrentContract;
import com.ixremex.app.user.model.MyCurrentModel;
import com.ixremex.app.user.model.bean.MyCurrentBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class CurrentPresenter implements CurrentContract.Presenter {

    private CurrentContract.View2 view;
    private CurrentContract.Model model;

    /**
     * The Context is handed to the model at construction, and the presenter keeps no reference to
     * it.
     */
    public CurrentPresenter(Context context,CurrentContract.View2 view) {
        this.view = view;
        this.model = new MyCurrentModel(context);
    }

    @Override
    public void loadCurrent(ActivityLifecycleProvider lifecycle, int page, int pageSize) {
        // Guards the request. If model is null, no callback ever fires and the view is never told.
        if (model != null) {
            model.requestCurrent(lifecycle, page, pageSize, new ResponseCallback<MyCurrentBean>() {
                @Override
                public void onSuccess(MyCurrentBean result) {
                    if (view != null) {
                        view.showCurrent(result);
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
     * page and pageSize go to the model exactly as given; the presenter keeps no page counter. For
     * example, a call with page 2 and pageSize 10 requests that page, and the result is shown
     * through showMoreCurrent.
     */
    @Override
    public void loadMoreCurrent(ActivityLifecycleProvider lifecycle, int page, int pageSize) {
        if (model != null) {
            model.requestCurrent(lifecycle, page, pageSize, new ResponseCallback<MyCurrentBean>() {
                @Override
                public void onSuccess(MyCurrentBean result) {
                    if (view != null) {
                        view.showMoreCurrent(result);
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
     * Clears the view. Replies from either load that arrive afterwards fall through the null
     * checks.
     */
    @Override
    public void start() {
        this.view = null;
    }
}
