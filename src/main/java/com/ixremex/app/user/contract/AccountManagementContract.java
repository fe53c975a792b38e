/*
 * Defines the account management roles: Presenter.loadAccount needs only the lifecycle provider,
 * Model.requestAccount reports through a callback typed to AccountManagermentBean, and View2 shows
 * that bean or an int code and message.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.AccountManagermentBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 账户管理
 */

public interface AccountManagementContract {
    interface Model {
        void requestAccount(ActivityLifecycleProvider observable, ResponseCallback<AccountManagermentBean> call);
    }

    interface Presenter {
        void loadAccount(ActivityLifecycleProvider observable);

        void start();
    }

    interface View2 {
        void showAccount(AccountManagermentBean accountManagermentBean);

        void showError(int code, String msg);
    }
}
