/*
 * MVP contract for the notice check: the model loads the notice, the presenter decides when to
 * check and show it, and the view reports whether it is active and displays a ticket number.
 */
package com.ixremex.app.common.contract;

import com.ixremex.app.common.model.bean.BBSAndAgreementBean;
import com.ixremex.app.http.ResponseCallback;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public interface BBSContract {

    interface BBSModel {

        void loadBBS(ActivityLifecycleProvider lifecycle, ResponseCallback<BBSAndAgreementBean> callback);
    }

    interface BBSPresenter {

        void checkBBS(ActivityLifecycleProvider lifecycle);

        void detach();
    }

    interface BBSView {

        boolean isActive();

        void showTicket(String ticketNum);
    }
}
