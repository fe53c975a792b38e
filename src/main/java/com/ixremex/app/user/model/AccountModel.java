package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.AccountApi;
import com.ixremex.app.user.contract.AccountBindContract;
import com.ixremex.app.user.model.bean.AccountBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 账户详情－数据模型
 */
public class AccountModel extends NetworkModel implements AccountBindContract.Model {

    /**
     * accountType is the account's type ("p2p", "fix" or "non"); the typed callback is passed
     * straight through.
     */
    @Override
    public void requestAccount(ActivityLifecycleProvider lifecycleProvider, String accountType,
                               ResponseCallback<AccountBean> responseCallback) {
        request(createApi(AccountApi.class).getAccount(accountType), lifecycleProvider, responseCallback);
    }
}
