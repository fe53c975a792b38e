/*
 * Loads the investment list from WalletApi.getFixedAssets and puts a summary row at the front of
 * its items. fetchRegularList builds the observable through buildRegularRequest with needSum true
 * and hands it to the inherited request with the activity lifecycle provider. It then relays the
 * MineRegularBean or the error to the caller's callback if that is not null. The summary row takes
 * accuEarningSum, profitSum and invAmountSum from the response data, and emptyRegularBean and
 * emptyInvestmentBean give zeroed objects when the response or its data is null.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.WalletApi;
import com.ixremex.app.user.model.bean.InvestmentListBean;
import com.ixremex.app.user.model.bean.MineRegularBean;
import com.ixremex.lib.network.BaseResponse;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * 我的投资页 －数据模型
 */
public class RegularListModel extends NetworkModel {

    public void fetchRegularList(ActivityLifecycleProvider lifecycleProvider, Map<String, Object> params,
                                 final ResponseCallback<MineRegularBean> responseCallback) {

        // needSum is true on this, the only path into buildRegularRequest, so on success the items
        // the caller sees always start with a summary row.
        request(buildRegularRequest(true, params), lifecycleProvider, new ResponseCallback<MineRegularBean>() {
            @Override
            public void onSuccess(MineRegularBean data) {
                if (responseCallback != null) {
                    responseCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (responseCallback != null) {
                    responseCallback.onError(code, msg);
                }
            }
        });
    }

    /**
     * 创建我的投资请求
     *
     * @param needSum 是否需要统计
     */
    private Observable<BaseResponse<MineRegularBean>> buildRegularRequest(final boolean needSum,
                                                                  Map<String, Object> params) {
        Observable<BaseResponse<MineRegularBean>> orgObservable = createApi(WalletApi.class).getFixedAssets(params);
        // The raw Func1 sees Object, so each emitted value is cast to BaseResponse before
        // appendSummary rewrites it.
        return orgObservable.map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return appendSummary((BaseResponse) o);
            }

            // 需要统计时，在列表首位插入汇总项
            public BaseResponse<MineRegularBean> appendSummary(BaseResponse<MineRegularBean> rslt) {
                if (needSum) {
                    // A null response or null data is replaced by a page with pageNum 0,
                    // totalPageNum 0 and one item whose three fields are "0".
                    if (rslt == null) {
                        rslt = new BaseResponse<>();
                        rslt.data = emptyRegularBean();
                        rslt.data.items = new ArrayList<>();
                        rslt.data.items.add(emptyInvestmentBean());
                    } else if (rslt.data == null) {
                        rslt.data = emptyRegularBean();
                        rslt.data.items = new ArrayList<>();
                        rslt.data.items.add(emptyInvestmentBean());
                    } else {
                        // The field mapping is accuEarningSum to addzpy, profitSum to adexpy and
                        // invAmountSum to adysam; for example, sums "30", "2", "1000" over items
                        // [x] give items [row("30", "2", "1000"), x].
                        InvestmentListBean walletListBean = new InvestmentListBean();
                        walletListBean.addzpy = rslt.data.accuEarningSum;
                        walletListBean.adexpy = rslt.data.profitSum;
                        walletListBean.adysam = rslt.data.invAmountSum;
                        // A null items list becomes a new list, so the summary row is then its
                        // only item.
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

    private MineRegularBean emptyRegularBean() {
        MineRegularBean ret = new MineRegularBean();
        ret.pageNum = 0;
        ret.totalPageNum = 0;
        return ret;
    }

    private InvestmentListBean emptyInvestmentBean() {
        InvestmentListBean ret = new InvestmentListBean();
        ret.addzpy = "0";
        ret.adexpy = "0";
        ret.adysam = "0";
        return ret;
    }
}
