/*
 * Submits a real-name check through a RealNameApproveModel and reports the outcome to a View2.
 * Success goes to showResult, and failure shows only the message, dropping the status. start()
 * nulls the view so that a reply arriving later is ignored.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.RealNameContract;
import com.ixremex.app.user.model.RealNameApproveModel;
import com.ixremex.app.user.model.bean.RealNameApproveBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class RealNameApprovePresenter implements RealNameContract.Presenter {

    private final RealNameApproveModel model;
    private RealNameContract.View2 view;

    public RealNameApprovePresenter(RealNameContract.View2 view) {
        this.model = new RealNameApproveModel();
        this.view = view;
    }

    @Override
    public void start() {
        this.view = null;
    }

    /**
     * realName and idNo go to the model exactly as received; this method makes no checks on either
     * value.
     */
    @Override
    public void submitRealName(ActivityLifecycleProvider lifecycle, String realName, String idNo) {
        model.loadRealNameApprove(lifecycle, realName, idNo, new ResponseCallback<RealNameApproveBean>() {
            @Override
            public void onSuccess(RealNameApproveBean result) {
                if (view != null) {
                    view.showResult(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
