/*
 * Fetches paged detail data for the regular page from two WalletApi endpoints, getAssetDetail and
 * getHqbOverview. Both take pageNo, pageSize and regularType as strings, and both are parsed into
 * RegularDetailBean. Each goes through the inherited request with the activity lifecycle provider,
 * and results or errors reach the caller's raw callback only if it is not null.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.model.bean.RegularDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 稳赚宝－稳赚宝页面－数据模型
 */
public class RegularDetailModel extends NetworkModel {

    public void fetchRegularDetail(ActivityLifecycleProvider lifecycleProvider, String pageNo, String pageSize, String regularType,
                                   final ResponseCallback callback) {
        // The three strings go to getAssetDetail by position, with pageNo before pageSize.
        request(createApi(WalletApi.class).getAssetDetail(pageNo, pageSize, regularType), lifecycleProvider,
                new ResponseCallback<RegularDetailBean>(){
                    @Override
                    public void onSuccess(RegularDetailBean bean) {
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }

    public void fetchRegularDetailPage(ActivityLifecycleProvider lifecycleProvider, String pageNo, String pageSize, String regularType,
                                   final ResponseCallback callback) {
        // This reads getHqbOverview instead of getAssetDetail, but the result type and argument
        // order are the same, so the bean alone does not show which endpoint supplied it.
        request(createApi(WalletApi.class).getHqbOverview( pageNo,  pageSize,  regularType), lifecycleProvider,
                new ResponseCallback<RegularDetailBean>(){
                    @Override
                    public void onSuccess(RegularDetailBean bean) {
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }
}
