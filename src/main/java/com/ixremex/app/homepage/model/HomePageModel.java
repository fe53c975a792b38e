/*
 * Fetches the home page payload and removes product entries that lack the fields needed to show
 * them, before the response reaches the caller. request passes the mapped observable, the fragment
 * lifecycle and the callback to the inherited NetworkModel.request. requestHomePage builds that
 * observable. Its map step runs filterInvalidProducts over newHand and over each homeList section.
 * Products are removed from their lists in place, so the callback receives the same BaseResponse
 * object with shorter lists.
 */
package com.ixremex.app.homepage.model;

import android.text.TextUtils;

import com.ixremex.app.homepage.api.HomePageApi;
import com.ixremex.app.homepage.model.bean.HomePageBean;
import com.ixremex.app.homepage.model.bean.RecommandWealthBean;
import com.ixremex.app.homepage.model.bean.WealthBean;
import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class HomePageModel extends NetworkModel {

    /**
     * 请求首页内容
     */
    public void request(FragmentLifecycleProvider lifecycle, ResponseCallback<HomePageBean> callback) {
        // The lifecycle and callback go unchanged to NetworkModel.request, together with the
        // observable that already contains the filtering step.
        request(requestHomePage(), lifecycle, callback);
    }

    /**
     * 获取首页信息
     */
    private rx.Observable<BaseResponse<HomePageBean>> requestHomePage() {
        // The map step runs once for each emitted response and returns the object it received, so
        // the filtering changes response.data rather than building a new response.
        return createApi(HomePageApi.class).getHomePage().map(new Func1<BaseResponse<HomePageBean>, BaseResponse<HomePageBean>>() {
            @Override
            public BaseResponse<HomePageBean> call(BaseResponse<HomePageBean> response) {
                HomePageBean data = response.data;
                // A response without data passes through untouched. A null newHand, or null
                // entries in homeList, are handled by the null guard in filterInvalidProducts.
                if (data != null) {
                    filterInvalidProducts(data.newHand);

                    if (data.homeList != null && data.homeList.size() > 0) {
                        for (RecommandWealthBean recommandWealthBean : data.homeList) {
                            filterInvalidProducts(recommandWealthBean);
                        }
                    }
                }
                return response;
            }
        });
    }


    /**
     * 过滤非法数据
     */
    private void filterInvalidProducts(RecommandWealthBean recommandWealthBean) {
        // Null sections and null or empty product lists are skipped, so this method never replaces
        // or creates a list, only shortens an existing one.
        if (recommandWealthBean != null &&
                recommandWealthBean.productList != null &&
                recommandWealthBean.productList.size() > 0) {

            // Removals are collected here and applied after the loop, because removing from
            // productList during the for-each would throw ConcurrentModificationException.
            List<WealthBean> removeProducts = new ArrayList<>();

            for (WealthBean wealthBean : recommandWealthBean.productList) {

                // A product counts as incomplete when prdId, prdName, deadline, startAmt or type
                // is empty, or when startAmt fails Utils.isNumeric.
                boolean error = TextUtils.isEmpty(wealthBean.prdId) || TextUtils.isEmpty(wealthBean.prdName) ||
                        TextUtils.isEmpty(wealthBean.deadline) || TextUtils.isEmpty(wealthBean.startAmt) ||
                        !Utils.isNumeric(wealthBean.startAmt) || TextUtils.isEmpty(wealthBean.type);
                if (error) {
                    //必填字段缺失且所属页面不是基金时，移除该产品
                    if (!TextUtils.equals(recommandWealthBean.titleType, RecommandWealthBean.TITLE_TYPE_FUND)) {
                        removeProducts.add(wealthBean);
                        LogUtil.e("已过滤homePage列表数据" + wealthBean);
                    }
                    // continue skips the per-type checks, so an incomplete product in a fund
                    // section stays in the list. For example, an item with no prdName is kept
                    // under titleType "fund" but removed under any other titleType.
                    continue;
                }

                // type is non-empty at this point, so the switch never receives null. Types other
                // than TYPE_FIXED and TYPE_P2P need nothing beyond the common fields.
                switch (wealthBean.type) {
                    case WealthBean.TYPE_FIXED: { //固定收益
                        // Example: a product of type "2" whose common fields are all present but
                        // whose annurate is "" is still removed.
                        if (TextUtils.isEmpty(wealthBean.annurate) ||
                                TextUtils.isEmpty(wealthBean.prdType)) {
                            removeProducts.add(wealthBean);
                            LogUtil.e("已过滤homePage列表数据" + wealthBean);
                        }
                        break;
                    }
                    case WealthBean.TYPE_P2P: { //P2P
                        if (TextUtils.isEmpty(wealthBean.annurate)) {
                            removeProducts.add(wealthBean);
                            LogUtil.e("已过滤homePage列表数据" + wealthBean);
                        }
                        break;
                    }
                }
            }

            if (removeProducts.size() > 0) {
                // removeAll compares with equals, and WealthBean does not override it here, so
                // exactly the collected instances are removed.
                recommandWealthBean.productList.removeAll(removeProducts);
                removeProducts.clear();
            }
        }
    }
}
