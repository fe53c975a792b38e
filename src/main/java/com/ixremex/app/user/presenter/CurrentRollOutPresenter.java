/*
 * Drives two actions through a MyCurrentRollOutModel: a roll-out request keyed by rollType, and a
 * demand subscription sent to a caller-supplied url with params. Each action has its own pair of
 * display methods on the View2, showRollOut with showError and showSubscribe with showDemandError,
 * so the view can tell the two failures apart. start() detaches the view, and both callbacks then
 * drop their replies.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.CurrentRollOutContract;
import com.ixremex.app.user.model.MyCurrentRollOutModel;
import com.ixremex.app.user.model.bean.MyCurrentRollOutBean;
import com.ixremex.app.wealth.model.bean.DemandSubscribeBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class CurrentRollOutPresenter implements CurrentRollOutContract.Presenter {

    private CurrentRollOutContract.View2 view;
    private CurrentRollOutContract.Model model;

    public CurrentRollOutPresenter(CurrentRollOutContract.View2 view) {
        this.view = view;
        this.model = new MyCurrentRollOutModel();
    }

    /**
     * rollType goes to the model as given. Nothing happens when model is null.
     */
    @Override
    public void rollOut(ActivityLifecycleProvider lifecycle, String rollType) {
        if (model != null) {
            model.requestRollOut(lifecycle, rollType, new ResponseCallback<MyCurrentRollOutBean>() {
                @Override
                public void onSuccess(MyCurrentRollOutBean result) {
                    if (view != null) {
                        view.showRollOut(result);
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
     * The reply type comes from the wealth package's DemandSubscribeBean. url and params go to the
     * model unchanged, and failures are routed to showDemandError rather than showError.
     */
    @Override
    public void subscribeDemand(ActivityLifecycleProvider lifecycle, String url, Map<String, Object> params) {
        if (model != null) {
            model.requestDemandSubscribe(lifecycle, url, params, new ResponseCallback<DemandSubscribeBean>() {
                @Override
                public void onSuccess(DemandSubscribeBean result) {
                    if (view != null) {
                        view.showSubscribe(result);
                    }
                }

                @Override
                public void onError(int status, String msg) {
                    if (view != null) {
                        view.showDemandError(status, msg);
                    }
                }
            });
        }
    }

    /**
     * Clears the view only; the model is left as it is.
     */
    @Override
    public void start() {
        this.view = null;
    }
}
