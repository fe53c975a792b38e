/*
 * Loads Fof data through a MyFofModel and shows it on a View2. start() detaches the view and also
 * calls model.stop(), so teardown reaches the model as well as the view.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.FofContract;
import com.ixremex.app.user.model.MyFofModel;
import com.ixremex.app.user.model.bean.MyFofBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class FofPresenter implements FofContract.Presenter {

    private FofContract.View2 view;
    private FofContract.Model model;

    public FofPresenter(FofContract.View2 view) {
        this.view = view;
        this.model = new MyFofModel();
    }

    /**
     * The view is cleared before the model is stopped, so any callback that runs during or after
     * model.stop() hits the null check instead of the view.
     */
    @Override
    public void start() {
        this.view = null;
        model.stop();
    }

    /**
     * params goes to requestFof unchanged. Success calls showFof, and failure passes both the
     * status and the message to showError.
     */
    @Override
    public void loadFof(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        model.requestFof(lifecycle, params, new ResponseCallback<MyFofBean>() {
            @Override
            public void onSuccess(MyFofBean result) {
                if (view != null) {
                    view.showFof(result);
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
