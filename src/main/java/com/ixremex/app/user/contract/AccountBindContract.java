/*
 * Defines the account binding roles: Presenter.bindAccount takes the raw account string,
 * Model.requestAccount carries it with a callback typed to AccountBean, and View2 receives that
 * bean or an int code and message.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.AccountBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 账户绑定
 */

public interface AccountBindContract {
    interface Model {
        void requestAccount(ActivityLifecycleProvider observable, String accountStr, ResponseCallback<AccountBean> call);
    }

    interface Presenter {
        void bindAccount(ActivityLifecycleProvider observable, String accountStr);

        void start();
    }

    interface View2 {
        void showAccount(AccountBean accountBean);

        void showError(int code, String msg);
    }
}
