/*
 * Loads the regular-product list through a RegularListModel and shows it on a View2. The class
 * implements the contract's Model interface, so callers use requestRegular and stop. stop()
 * detaches the view so that later replies are dropped.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.RegularContract;
import com.ixremex.app.user.model.RegularListModel;
import com.ixremex.app.user.model.bean.MineRegularBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class RegularPresenter implements RegularContract.Model {

    private final RegularListModel model;
    private RegularContract.View2 view;

    public RegularPresenter(RegularContract.View2 view) {
        this.model = new RegularListModel();
        this.view = view;
    }

    /**
     * After this call, requestRegular still runs, but its results reach no view.
     */
    @Override
    public void stop() {
        this.view = null;
    }

    /**
     * params goes to fetchRegularList unchanged. On error, the status code is discarded and only
     * the message is shown.
     */
    @Override
    public void requestRegular(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        model.fetchRegularList(lifecycle, params, new ResponseCallback<MineRegularBean>() {
            @Override
            public void onSuccess(MineRegularBean result) {
                if (null != view) {
                    view.showRegular(result);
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
