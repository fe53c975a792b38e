/*
 * Fetches one page of DemandListBean items and strips unusable entries before they are handed on.
 * requestDemandList takes the observable from fetchDemandList, whose map step edits the response's
 * page list in place. It passes that observable with the fragment lifecycle provider to the
 * inherited request, and forwards success or error to the caller's callback when one is given.
 */
package com.ixremex.app.wealth.model;

import android.text.TextUtils;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.api.DemandListApi;
import com.ixremex.app.wealth.contract.DemandListContract;
import com.ixremex.app.wealth.model.bean.DemandListBean;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

@Deprecated
public class DemandListModel extends NetworkModel implements DemandListContract.DemandListModel {

    @Override
    public void requestDemandList(FragmentLifecycleProvider lifecycle, int pageNo, int pageSize, final ResponseCallback<DemandListBean> callback) {

        request(fetchDemandList(pageNo, pageSize), lifecycle, new ResponseCallback<DemandListBean>() {
            @Override
            public void onSuccess(DemandListBean data) {
                if (callback != null){
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null){
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Returns the API observable with a map step attached. The map runs on each emitted response,
     * so nothing is filtered until something subscribes.
     */
    private rx.Observable<BaseResponse<DemandListBean>> fetchDemandList(int pageNo, int pageSize) {

        return createApi(DemandListApi.class).fetchDemandList(pageNo, pageSize)
                .map(new Func1<BaseResponse<DemandListBean>, BaseResponse<DemandListBean>>() {
                    @Override
                    public BaseResponse<DemandListBean> call(BaseResponse<DemandListBean> baseResponse) {
                        return filterInvalid(baseResponse);
                    }

                    // 移除字段缺失或不合法的条目
                    private BaseResponse<DemandListBean> filterInvalid(BaseResponse<DemandListBean> baseResponse) {

                        // A null response, null data, null page or empty page is returned
                        // untouched, so the result can still be null or hold a null page list.
                        if (baseResponse != null && baseResponse.data != null && baseResponse.data.page != null && baseResponse.data.page.size() > 0) {

                            List<DemandListBean.PageBean> pageBeanList = baseResponse.data.page;

                            // Bad items are gathered in a separate list and removed after the
                            // loop, because removing from pageBeanList inside the for-each would
                            // throw ConcurrentModificationException.
                            List<DemandListBean.PageBean> invalidPageBean = new ArrayList<DemandListBean.PageBean>();

                            for (DemandListBean.PageBean pageBean : pageBeanList) {

                                // An item is dropped if productId, productName, sevnrt, fundlc,
                                // begAmount or bourse is empty, if begAmount fails
                                // Utils.isNumeric, or if bourse is anything but "700101". For
                                // example, begAmount "abc" removes the item even when every other
                                // field is set.
                                if (TextUtils.isEmpty(pageBean.productId) || TextUtils.isEmpty(pageBean.productName)
                                        || TextUtils.isEmpty(pageBean.sevnrt) || TextUtils.isEmpty(pageBean.fundlc)
                                        || TextUtils.isEmpty(pageBean.begAmount) || !Utils.isNumeric(pageBean.begAmount)
                                        || TextUtils.isEmpty(pageBean.bourse) || !"700101".equals(pageBean.bourse)) {
                                    LogUtil.e("已过滤Demand列表数据 pageBean = " + pageBean.toString());
                                    invalidPageBean.add(pageBean);
                                }
                            }

                            if (invalidPageBean.size() > 0){
                                // removeAll edits the list held by the response itself, so the
                                // same response object comes back with fewer items.
                                pageBeanList.removeAll(invalidPageBean);
                                invalidPageBean.clear();
                            }
                        }

                        return baseResponse;
                    }
                });
    }
}
