/*
 * Sends a bind code through AccountModel and reports the resulting AccountBean, or the error code
 * and message, to a View2. start() drops the view reference, so any response that arrives
 * afterwards is discarded by the null checks in the callbacks.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.AccountBindContract;
import com.ixremex.app.user.model.AccountModel;
import com.ixremex.app.user.model.bean.AccountBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class AccountPresenter implements AccountBindContract.Presenter {

    AccountBindContract.View2 view;
    AccountBindContract.Model accountModel;


    public AccountPresenter(AccountBindContract.View2 view) {
        this.view = view;
        accountModel = new AccountModel();
    }

    @Override
    public void bindAccount(ActivityLifecycleProvider rxLifecycle, String code) {
        // The code string is forwarded unchanged and is not checked here, so an empty or null code
        // reaches the model as it is.
        accountModel.requestAccount(rxLifecycle, code, new ResponseCallback<AccountBean>() {
            @Override
            public void onSuccess(AccountBean accountBean) {
                if (null != view) {
                    view.showAccount(accountBean);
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

    @Override
    public void start() {
        // No method assigns view again after this, so a new presenter is needed to deliver results
        // to a view.
        this.view = null;
    }
}
