package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.AccountApi;
import com.ixremex.app.user.contract.AccountManagementContract;
import com.ixremex.app.user.model.bean.AccountManagermentBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 账户管理页－数据模型
 */
public class AccountManagementModel extends NetworkModel implements AccountManagementContract.Model {

    @Override
    public void requestAccount(ActivityLifecycleProvider lifecycleProvider,
                              final ResponseCallback<AccountManagermentBean> responseCallback) {
        // The request is bound to the lifecycle provider so it ends with the screen. The
        // typed callback is passed straight through.
        request(createApi(AccountApi.class).getAccountList(), lifecycleProvider, responseCallback);
    }
}
