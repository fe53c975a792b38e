/*
 * Fetches invitation data from WalletApi.getCashbackList, which takes no arguments. The
 * InvitationBackBean or the error reaches the caller's callback through the inherited request with
 * the activity lifecycle provider.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.model.bean.InvitationBackBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 好友邀请－数据模型
 */
public class InvitationModel extends NetworkModel {

    /**
     * 获取好友邀请数据
     */
    public void fetchInvitation(ActivityLifecycleProvider lifecycleProvider,
                                final ResponseCallback callback) {

        request(createApi(WalletApi.class).getCashbackList(), lifecycleProvider,
                new ResponseCallback<InvitationBackBean>(){
                    @Override
                    public void onSuccess(InvitationBackBean invitationBackBean) {
                        // A null callback is allowed; the result and any error are then dropped.
                        if (callback != null) callback.onSuccess(invitationBackBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }
}
