/*
 * Fetches account data through AccountManagementModel and hands the outcome to a View2: a
 * successful bean goes to showAccount, and a failure's code and message go to showError. The view
 * is the only mutable state. start() sets it to null, and each callback checks it before use, so a
 * response that arrives after start() is dropped.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.AccountManagementContract;
import com.ixremex.app.user.model.AccountManagementModel;
import com.ixremex.app.user.model.bean.AccountManagermentBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 账户管理
 */
public class AccountManagementPresenter implements AccountManagementContract.Presenter {

    /**
     * Nullable, and read when a callback runs rather than when the request is made, so clearing it
     * also stops delivery of responses still in flight.
     */
    AccountManagementContract.View2 view;
    AccountManagementContract.Model accountManagementModel;


    public AccountManagementPresenter(AccountManagementContract.View2 view) {
        this.view = view;
        accountManagementModel = new AccountManagementModel();
    }




    @Override
    public void start() {
        this.view = null;
    }

    @Override
    public void loadAccount(ActivityLifecycleProvider lifecycle) {
        // The lifecycle provider goes to the model unchanged. The callback can run after start()
        // has cleared view, which is why both branches check it first.
        accountManagementModel.requestAccount(lifecycle, new ResponseCallback<AccountManagermentBean>() {
            @Override
            public void onSuccess(AccountManagermentBean accountManagermentBean) {
                if (null != view) {
                    view.showAccount(accountManagermentBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showError(errorCode, errorMessage);
                }
            }
        });
    }
}
