package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.UserApi;
import com.ixremex.app.user.model.bean.UserInfoBean;
import com.ixremex.app.user.model.bean.UserStatusBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

/**
 * Model for fetching user status and user info
 */
public class UserStatusModel extends NetworkModel {

    /**
     * Fetches user status tied to an ActivityLifecycleProvider provider. The callback may be null, and then both the
     * success result and the error are discarded.
     */
    public void fetchUserStatus(ActivityLifecycleProvider lifecycleProvider,
                                final ResponseCallback callback) {
        request(createApi(UserApi.class).getUserStatus(), lifecycleProvider,
                new ResponseCallback<UserStatusBean>() {
                    @Override
                    public void onSuccess(UserStatusBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Request user status
     */
    public void request(FragmentLifecycleProvider lifecycleProvider,
                        final ResponseCallback callback) {
        // This calls the same endpoint and forwards results the same way as fetchUserStatus. The
        // only difference is the provider type, FragmentLifecycleProvider, so callers holding either kind can use this
        // model.
        request(createApi(UserApi.class).getUserStatus(), lifecycleProvider,
                new ResponseCallback<UserStatusBean>() {
                    @Override
                    public void onSuccess(UserStatusBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * The outer callback is raw-typed, so it receives the UserInfoBean unchecked. A null callback
     * discards the result.
     */
    public void fetchUserInfo(ActivityLifecycleProvider lifecycleProvider,
                              final ResponseCallback callback) {
        request(createApi(UserApi.class).getUserInfo(), lifecycleProvider,
                new ResponseCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }
}
