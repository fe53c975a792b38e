/*
 * Fetches cash records from WalletApi.getCashRecords and relays the MineCashRecordBean, or the
 * error code and message, to the caller's raw callback.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.model.bean.MineCashRecordBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.Map;

/**
 * 现金记录－数据模型
 */
public class CashRecordModel extends NetworkModel {

    public void fetchCashRecord(FragmentLifecycleProvider lifecycleProvider, Map<String, Object> params,
                                final ResponseCallback callback) {
        // Takes a FragmentLifecycleProvider provider, unlike most models here. params goes unchanged to getCashRecords,
        // and the MineCashRecordBean is forwarded.
        request(createApi(WalletApi.class).getCashRecords(params), lifecycleProvider,
                new ResponseCallback<MineCashRecordBean>(){
                    @Override
                    public void onSuccess(MineCashRecordBean bean) {
                        // With a null callback the record or error is dropped without notice.
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(code, msg);
                    }
                });
    }
}
