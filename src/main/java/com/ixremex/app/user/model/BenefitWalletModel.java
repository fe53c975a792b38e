/*
 * Loads a wallet list from WalletApi.getHqbList and can put a summary row at the top of its items
 * before the caller sees it. Both public methods build the observable with buildWalletRequest,
 * differing only in the needSum flag, and hand it to the inherited request with the lifecycle
 * provider. An inner callback then relays the MineBenefitWalletBean or the error to the caller's
 * callback if that is not null. The summary row copies addzpy, adexpy and adysam from the response
 * data, and emptyWalletBean and emptyWalletListBean supply zeroed objects when the response or its
 * data is null.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.model.bean.BenefitWalletListBean;
import com.ixremex.app.user.model.bean.MineBenefitWalletBean;
import com.ixremex.lib.network.BaseResponse;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * 我的投资下的信利宝页
 */
public class BenefitWalletModel extends NetworkModel {

    /**
     * Passes needSum as true, so on success data.items starts with the summary row.
     */
    public void fetchBenefitWalletWithSummary(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params,
                                              final ResponseCallback<MineBenefitWalletBean> callback) {

        request(buildWalletRequest(true, params), lifecycleProvider, new ResponseCallback<MineBenefitWalletBean>() {
            @Override
            public void onSuccess(MineBenefitWalletBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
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
     * Passes needSum as false, so the map step leaves the response untouched.
     */
    public void fetchBenefitWallet(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params,
                                   final ResponseCallback<MineBenefitWalletBean> callback) {
        request(buildWalletRequest(false, params), lifecycleProvider, new ResponseCallback<MineBenefitWalletBean>() {
            @Override
            public void onSuccess(MineBenefitWalletBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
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
     * 创建我的信利宝请求
     *
     * @param needSum 是否需要统计
     */
    private Observable<BaseResponse<MineBenefitWalletBean>> buildWalletRequest(final boolean needSum,
                                                                       Map<String, Object> params) {
        Observable<BaseResponse<MineBenefitWalletBean>> orgObservable = createApi(WalletApi.class).getHqbList(params);
        // The raw Func1 takes and returns Object, so each emitted value is cast to BaseResponse;
        // this map runs on the response before request and the callbacks see it.
        return orgObservable.map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return appendSummary((BaseResponse) o);
            }

            // 需要统计时，在列表首位插入汇总项
            public BaseResponse<MineBenefitWalletBean> appendSummary(BaseResponse<MineBenefitWalletBean> rslt) {
                // With needSum false the response, even a null one, is returned as is.
                if (needSum) {
                    // A null response becomes a new BaseResponse whose data has pageNo 0,
                    // totalPage 0 and a single item with all three fields set to "0".
                    if (rslt == null) {
                        rslt = new BaseResponse<>();
                        rslt.data = emptyWalletBean();
                        rslt.data.items = new ArrayList<>();
                        rslt.data.items.add(emptyWalletListBean());
                    } else if (rslt.data == null) {
                        rslt.data = emptyWalletBean();
                        rslt.data.items = new ArrayList<>();
                        rslt.data.items.add(emptyWalletListBean());
                    } else {
                        // Example: data with addzpy "5", adexpy "1", adysam "100" and items [a, b]
                        // yields items [row("5", "1", "100"), a, b]; the existing list is changed
                        // in place.
                        BenefitWalletListBean walletListBean = new BenefitWalletListBean();
                        walletListBean.addzpy = rslt.data.addzpy;
                        walletListBean.adexpy = rslt.data.adexpy;
                        walletListBean.adysam = rslt.data.adysam;
                        // A null items list is replaced so the summary row still goes in, leaving
                        // a one-item list.
                        if (rslt.data.items == null) {
                            rslt.data.items = new ArrayList<>();
                        }
                        rslt.data.items.add(0, walletListBean);
                    }
                }
                return rslt;
            }
        });
    }

    private MineBenefitWalletBean emptyWalletBean() {
        MineBenefitWalletBean ret = new MineBenefitWalletBean();
        ret.pageNo = 0;
        ret.totalPage = 0;
        return ret;
    }

    private BenefitWalletListBean emptyWalletListBean() {
        BenefitWalletListBean ret = new BenefitWalletListBean();
        ret.addzpy = "0";
        ret.adexpy = "0";
        ret.adysam = "0";
        return ret;
    }
}
