/*
 * Loads one page of the P2P product list and reshapes it before the caller sees it. Both public
 * loaders build the same Observable through requestP2pList and differ only in the isRefresh flag,
 * which decides whether header rows are prepended. The map step replaces each missing container
 * with an empty one, drops entries that lack required fields, and appends a bottom marker on the
 * last page. The callback therefore receives a response whose data, items, zhtInfo and zhtList are
 * all non-null.
 */
package com.ixremex.app.p2p.model;

import android.text.TextUtils;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.p2p.contract.P2pListContract;
import com.ixremex.app.p2p.api.P2pListApi;
import com.ixremex.app.p2p.model.bean.P2pItemScrollData;
import com.ixremex.app.p2p.model.bean.P2pListBean;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * P2p项目列表数据模型层
 */
public class P2pListModel extends NetworkModel implements P2pListContract.ListModel {

    /**
     * For a first or refreshed page: isRefresh is true, so the three header rows lead the item
     * list.
     */
    @Override
    public void loadList(FragmentLifecycleProvider lifecycleProvider, int sortType, int pageNo, int pageSize, final ResponseCallback<P2pListBean> callback) {
        request(requestP2pList(true, sortType, pageNo, pageSize), lifecycleProvider, new ResponseCallback<P2pListBean>() {
            @Override
            public void onSuccess(P2pListBean data) {
                // A null callback is allowed; the result is then dropped.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    callback.onError(errorCode, message);
                }
            }
        });
    }

    /**
     * For later pages: isRefresh is false, so items hold only products and possibly the bottom
     * marker.
     */
    @Override
    public void loadMoreList(FragmentLifecycleProvider lifecycleProvider, int sortType, int pageNo, int pageSize, final ResponseCallback<P2pListBean> callback) {
        request(requestP2pList(false, sortType, pageNo, pageSize), lifecycleProvider, new ResponseCallback<P2pListBean>() {
            @Override
            public void onSuccess(P2pListBean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    callback.onError(errorCode, message);
                }
            }
        });
    }

    /**
     * Builds the request and attaches the reshaping step, which runs on each emitted response
     * before it reaches the callback.
     */
    private rx.Observable<BaseResponse<P2pListBean>> requestP2pList(final boolean isRefresh, int sortType, int pageNo, int pageSize) {
        return createApi(P2pListApi.class)
                .getP2pList(sortType, pageNo, pageSize)
                //补全空数据、过滤不完整项并添加头部和底部项
                .map(new Func1<BaseResponse<P2pListBean>, BaseResponse<P2pListBean>>() {
                    @Override
                    public BaseResponse<P2pListBean> call(BaseResponse<P2pListBean> response) {
                        // Normalizes from the outside in, so each later step can dereference data,
                        // items, zhtInfo and zhtList without null checks.
                        if (response == null) {
                            response = new BaseResponse<>();
                        }
                        if (response.data == null) {
                            response.data = new P2pListBean();
                        }
                        if (response.data.items == null) {
                            response.data.items = new ArrayList<P2pListBean.PageBean>();
                        }
                        // A newly created zhtInfo gets an empty title as well as an empty list.
                        if (response.data.zhtInfo == null) {
                            P2pItemScrollData zhtInfo = new P2pItemScrollData();
                            zhtInfo.zhtList = new ArrayList<>();
                            zhtInfo.title = "";
                            response.data.zhtInfo = zhtInfo;
                        }
                        if (response.data.zhtInfo.zhtList == null) {
                            response.data.zhtInfo.zhtList = new ArrayList<>();
                        }
                        // Rejected entries are collected first and removed afterwards, because
                        // removing inside the for-each loop would throw
                        // ConcurrentModificationException.
                        if (!response.data.items.isEmpty()) {
                            List<P2pListBean.PageBean> itemlist = response.data.items;
                            List<P2pListBean.PageBean> itemList2 = new ArrayList<>();
                            for (P2pListBean.PageBean pageBean : itemlist) {
                                // A product entry needs name, id, rate, deadline and distWay set,
                                // and startAmt and residAmt must be non-empty and pass
                                // Utils.isNumeric.
                                if (TextUtils.isEmpty(pageBean.prdName)
                                        || TextUtils.isEmpty(pageBean.prdId)
                                        || TextUtils.isEmpty(pageBean.annurate)
                                        || TextUtils.isEmpty(pageBean.deadline)
                                        || TextUtils.isEmpty(pageBean.startAmt)
                                        || !Utils.isNumeric(pageBean.startAmt)
                                        || TextUtils.isEmpty(pageBean.residAmt)
                                        || !Utils.isNumeric(pageBean.residAmt)
                                        || TextUtils.isEmpty(pageBean.distWay)) {
                                    //过滤不完整字段
                                    LogUtil.e("已过滤P2p列表数据 pageBean = " + pageBean.toString());
                                    itemList2.add(pageBean);
                                }
                            }
                            if (itemList2.size() > 0) {
                                // removeAll matches through PageBean.equals, which compares only
                                // prdId, so a complete entry that shares a prdId with a rejected
                                // one is removed too.
                                itemlist.removeAll(itemList2);
                                itemList2.clear();
                            }
                        }
                        if (!response.data.zhtInfo.zhtList.isEmpty()) {
                            List<P2pListBean.PageBean> itemlist = response.data.zhtInfo.zhtList;
                            List<P2pListBean.PageBean> filterList = new ArrayList<>();
                            for (P2pListBean.PageBean pageBean : itemlist) {
                                // Same check as for items, except that startAmt is not required
                                // here.
                                if (TextUtils.isEmpty(pageBean.prdName)
                                        || TextUtils.isEmpty(pageBean.prdId)
                                        || TextUtils.isEmpty(pageBean.annurate)
                                        || TextUtils.isEmpty(pageBean.deadline)
                                        || TextUtils.isEmpty(pageBean.residAmt)
                                        || !Utils.isNumeric(pageBean.residAmt)
                                        || TextUtils.isEmpty(pageBean.distWay)) {
                                    //过滤不完整字段
                                    LogUtil.e("已过滤ZHT列表数据 pageBean = " + pageBean.toString());
                                    filterList.add(pageBean);
                                }
                            }
                            if (filterList.size() > 0) {
                                itemlist.removeAll(filterList);
                                filterList.clear();
                            }
                        }
                        // Each header is inserted at index 0, so the last one inserted comes
                        // first: the final order is HEADER_1, HEADER_2, HEADER_3, then the
                        // products.
                        if (isRefresh) {
                            P2pListBean.PageBean pageBean = new P2pListBean.PageBean();
                            pageBean.itemType = P2pListBean.PageBean.TYPE_HEADER_3;
                            // A fixed prdId gives each header its own identity under
                            // PageBean.equals and hashCode, which use prdId alone.
                            pageBean.prdId = "LCW17310019972LCW_HEADER_3";
                            response.data.items.add(0, pageBean);
                            P2pListBean.PageBean pageBean2 = new P2pListBean.PageBean();
                            pageBean2.itemType = P2pListBean.PageBean.TYPE_HEADER_2;
                            pageBean2.prdId = "LCW17310019972LCW_HEADER_2";
                            // The ZHT header row carries the zhtInfo that was already filtered
                            // above.
                            pageBean2.p2pItemScrollData = response.data.zhtInfo;
                            response.data.items.add(0, pageBean2);
                            P2pListBean.PageBean pageBean3 = new P2pListBean.PageBean();
                            pageBean3.itemType = P2pListBean.PageBean.TYPE_HEADER_1;
                            // The banner row copies the page-level image and its target URL.
                            pageBean3.imgUrl = response.data.imgUrl;
                            pageBean3.prdId = "LCW17310019972LCW_HEADER_1";
                            pageBean3.imgTargetUrl = response.data.imgTargetUrl;
                            response.data.items.add(0, pageBean3);
                        }
                        // Runs on every page, refresh or not. For pageNo 3 of totalPage 3 the
                        // marker is appended after the products. A response that arrived with no
                        // data has both fields at the int default 0, so it also ends with the
                        // marker.
                        if (response.data.pageNo == response.data.totalPage) {
                            //特殊处理已到底部
                            P2pListBean.PageBean pageBean2 = new P2pListBean.PageBean();
                            pageBean2.itemType = P2pListBean.PageBean.TYPE_BOTTOM_1;
                            pageBean2.prdId = "LCW17310019972LCW_BOTTOM_1";
                            response.data.items.add(pageBean2);
                        }

                        // Returns the normalized response; its lists were changed in place rather
                        // than copied.
                        return response;
                    }
                });
    }

}
