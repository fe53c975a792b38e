/*
 * Fetches a sorted page of FloatingProfitListBean items and removes unusable entries before they
 * are handed on. requestFloatingProfitList takes the observable from fetchFloatingList and passes
 * it with the fragment lifecycle provider to the inherited request. It forwards the outcome to the
 * caller's callback when one is given. The map step edits the response's page list in place and
 * returns the same response object.
 */
package com.ixremex.app.wealth.model;

import android.text.TextUtils;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.WealthFormatter;
import com.ixremex.app.wealth.api.FloatingProfitListApi;
import com.ixremex.app.wealth.contract.FloatingProfitListContract;
import com.ixremex.app.wealth.model.bean.FloatingProfitListBean;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 浮动收益产品列表
 */
public class FloatingProfitListModel extends NetworkModel implements FloatingProfitListContract.FloatingProfitListModel {

    @Override
    public void requestFloatingProfitList(FragmentLifecycleProvider lifecycle, int sortType, int pageNo, int pageSize, final ResponseCallback<FloatingProfitListBean> callback) {

        request(fetchFloatingList(sortType, pageNo, pageSize), lifecycle, new ResponseCallback<FloatingProfitListBean>() {
            @Override
            public void onSuccess(FloatingProfitListBean data) {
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
     * The filter is attached as a map on the API observable, so it runs on each emitted response
     * only once something subscribes.
     */
    private rx.Observable<BaseResponse<FloatingProfitListBean>> fetchFloatingList(int sortType, int pageNo, int pageSize) {

        return createApi(FloatingProfitListApi.class).fetchFloatingList(sortType, pageNo, pageSize)
                .map(new Func1<BaseResponse<FloatingProfitListBean>, BaseResponse<FloatingProfitListBean>>() {
                    @Override
                    public BaseResponse<FloatingProfitListBean> call(BaseResponse<FloatingProfitListBean> base) {
                        return filterInvalid(base);
                    }

                    // 移除字段缺失或不合法的条目
                    private BaseResponse<FloatingProfitListBean> filterInvalid(BaseResponse<FloatingProfitListBean> bean) {

                        // A null response, data or page, or an empty page, skips filtering, so the
                        // caller may still receive null or a null page list.
                        if (bean != null && bean.data != null && bean.data.page != null
                                && bean.data.page.size() > 0) {

                            List<FloatingProfitListBean.PageBean> pageBeans = bean.data.page;

                            // Removals are deferred until after the loop, because changing
                            // pageBeans during the for-each would throw
                            // ConcurrentModificationException.
                            List<FloatingProfitListBean.PageBean> invalidPageBean = new ArrayList<FloatingProfitListBean.PageBean>();

                            for (FloatingProfitListBean.PageBean pageBean : pageBeans) {

                                // An item is removed if productId, productName, annualRate,
                                // mixrat, deadline, begAmount, leftInvestAmount, distWay or
                                // productType is empty. It is also removed if begAmount or
                                // leftInvestAmount fails Utils.isNumeric, or if
                                // WealthFormatter.isKnownLabel rejects distWay, so a distWay that
                                // is set but not recognised still drops the item.
                                if (TextUtils.isEmpty(pageBean.productId) || TextUtils.isEmpty(pageBean.productName)
                                        || TextUtils.isEmpty(pageBean.annualRate) || TextUtils.isEmpty(pageBean.mixrat)
                                        || TextUtils.isEmpty(pageBean.deadline) || TextUtils.isEmpty(pageBean.begAmount) || !Utils.isNumeric(pageBean.begAmount)
                                        || TextUtils.isEmpty(pageBean.leftInvestAmount) || !Utils.isNumeric(pageBean.leftInvestAmount)
                                        || TextUtils.isEmpty(pageBean.distWay) || !WealthFormatter.isKnownLabel(pageBean.distWay)
                                        || TextUtils.isEmpty(pageBean.productType)) {
                                    LogUtil.e("已过滤Floating列表数据 pageBean = " + pageBean.toString());
                                    invalidPageBean.add(pageBean);
                                }
                            }

                            if (invalidPageBean.size() > 0) {
                                // removeAll changes bean.data.page itself, so the shortened list
                                // travels on inside the same response.
                                pageBeans.removeAll(invalidPageBean);
                                invalidPageBean.clear();
                            }
                        }

                        return bean;
                    }
                });
    }

}
