/*
 * Fetches invitation data through an InvitationModel and shows it on a View2. Success goes to
 * showInvitation, and failure passes the status and message to showError. start() nulls the view
 * so that later replies are dropped.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.InvitationContract;
import com.ixremex.app.user.model.InvitationModel;
import com.ixremex.app.user.model.bean.InvitationBackBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class InvitationPresenter implements InvitationContract.Presenter {

    private InvitationContract.View2 view;
    private final InvitationModel model;

    public InvitationPresenter(InvitationContract.View2 view) {
        this.model = new InvitationModel();
        this.view = view;
    }

    /**
     * After this call the presenter still issues requests, but their results reach no view.
     */
    @Override
    public void start() {
        this.view = null;
    }

    /**
     * Takes only the lifecycle, so what gets fetched is fixed by the model.
     */
    @Override
    public void loadInvitation(ActivityLifecycleProvider lifecycle) {
        model.fetchInvitation(lifecycle, new ResponseCallback<InvitationBackBean>() {
            @Override
            public void onSuccess(InvitationBackBean result) {
                if (null != view) {
                    view.showInvitation(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.showError(status, msg);
                }
            }
        });
    }
}
