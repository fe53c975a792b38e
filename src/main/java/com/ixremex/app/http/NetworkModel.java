/*
 * Base for the app's models. Each request overload first checks connectivity, then subscribes
 * through ApiClient bound to a fragment, an activity, or nothing, and turns the library's callback
 * into the app's ResponseCallback. Success delivers only the response's data field. Failures go
 * through handleError, which can consume the error or open a screen before the caller sees it.
 * createApi supplies the Retrofit service that the observable comes from.
 */
package com.ixremex.app.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.HfaxApplication;
import com.ixremex.app.h5.MaintenanceActivity;
import com.ixremex.app.user.view.LoginActivity;
import com.ixremex.lib.network.ApiClient;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.network.ResponseCallback;
import com.ixremex.lib.utils.Utils;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Observable;

/**
 * 网络管理层
 */
public class NetworkModel {

    /** 网络请求, 绑定到生命周期 */
    protected <T> void request(Observable<BaseResponse<T>> observable, com.trello.rxlifecycle.FragmentLifecycleProvider lifecycle,
            final com.ixremex.app.http.ResponseCallback<T> callback) {
        // When offline, no request is made: the caller gets code -1 and a timeout message after
        // 300 ms on the main thread, so the error always arrives after request returns.
        if (!Utils.isConnectNetWork(HfaxApplication.getContext())) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(-1, "网络超时，请检查您的网络");
                    }
                }
            }, 300);
        } else {
            // The anonymous class is the library's ResponseCallback imported here, while the
            // callback parameter is the app's interface of the same name.
            ApiClient.bindFragment(observable, lifecycle).subscribe(new ResponseCallback<BaseResponse<T>>() {
                @Override
                public void onSuccess(BaseResponse<T> r) {
                    if (callback != null) {
                        // Only r.data is passed on; the rest of BaseResponse stays here.
                        callback.onSuccess(r.data);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // handleError runs first, and if it returns true the caller's callback is
                    // never called.
                    if (!NetworkModel.this.handleError(errorCode, errorMessage) && callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /** 网络请求, 绑定到生命周期 */
    protected <T> void request(Observable<BaseResponse<T>> observable, ActivityLifecycleProvider lifecycle,
            final com.ixremex.app.http.ResponseCallback<T> callback) {
        if (!Utils.isConnectNetWork(HfaxApplication.getContext())) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(-1, "网络超时，请检查您的网络");
                    }
                }
            }, 300);
        } else {
            // Same flow as the fragment overload, bound to an activity lifecycle instead.
            ApiClient.bindActivity(observable, lifecycle).subscribe(new ResponseCallback<BaseResponse<T>>() {
                @Override
                public void onSuccess(BaseResponse<T> r) {
                    if (callback != null) {
                        callback.onSuccess(r.data);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (!NetworkModel.this.handleError(errorCode, errorMessage) && callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /** 网络请求, 不绑定生命周期 */
    protected <T> void request(Observable<BaseResponse<T>> observable,
            final com.ixremex.app.http.ResponseCallback<T> callback) {
        if (!Utils.isConnectNetWork(HfaxApplication.getContext())) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(-1, "网络超时，请检查您的网络");
                    }
                }
            }, 300);
        } else {
            // The cast picks the bindActivity overload that takes an ActivityLifecycleProvider for
            // the null argument.
            ApiClient.bindActivity(observable, (ActivityLifecycleProvider) null).subscribe(new ResponseCallback<BaseResponse<T>>() {
                @Override
                public void onSuccess(BaseResponse<T> r) {
                    if (callback != null) {
                        callback.onSuccess(r.data);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (!NetworkModel.this.handleError(errorCode, errorMessage) && callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * 统一处理错误
     * @return 返回true表示已经处理这个错误, 返回false则传递到callback处理
     */
    private boolean handleError(int errorCode, String errorMessage) {
        //系统维护
        if (10101 == errorCode) {
            Context context = HfaxApplication.getContext();
            if (context != null) {
                // Code 10101 opens the maintenance screen with the server message and is consumed
                // even when no context is available.
                MaintenanceActivity.startMaintenance(context, errorMessage);
            }
            return true;
        }
        //需要重新登录
        if (510007 == errorCode) {
            // Code 510007 opens the login screen with a "from" extra of true but is not consumed,
            // so the caller's onError still runs.
            Context context = HfaxApplication.getContext();
            if (context != null) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("from", true);
                //非Activity的Context启动界面需要FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VdsAgent.startActivity(context, intent);
            }
        }
        return false;
    }

    protected <T> T createApi(Class<T> clazz) {
        // Each call asks ApiClient for a service of the given interface, such as SplashApi.
        return ApiClient.createService(clazz);
    }
}
