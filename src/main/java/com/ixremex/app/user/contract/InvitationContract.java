/*
 * Invitation screen contract: Presenter.loadInvitation needs only the lifecycle provider, and
 * View2 receives an InvitationBackBean or an int code and message.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.InvitationBackBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 我的邀请
 */
public interface InvitationContract {
    interface View2 {
        void showInvitation(InvitationBackBean bean);

        void showError(int code, String msg);
    }

    interface Presenter {
        void loadInvitation(ActivityLifecycleProvider observable);

        void start();
    }

}
