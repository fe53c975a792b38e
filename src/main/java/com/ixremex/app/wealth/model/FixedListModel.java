/*
 * Fetches a sorted page of FixedBean items and cleans the response before it is handed on.
 * requestFixed passes the observable from fetchFixedList and the fragment lifecycle provider to
 * the inherited request, and forwards the outcome to the caller's callback when one is given. The
 * map step first makes sure the response, its data and its items list are not null, then removes
 * items with missing or malformed fields.
 */
package com.ixremex.app.wealth.model;

import android.text.TextUtils;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.wealth.api.FixedListApi;
import com.ixremex.app.wealth.contract.FixedContract;
import com.ixremex.app.wealth.model.bean.FixedBean;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.utils.LogUtil;
import com.ixremex.lib.utils.Utils;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 获取定期列表数据 Model
 */
public class FixedListModel extends NetworkModel implements FixedContract.FixedModel {

    @Override
    public void requestFixed(FragmentLifecycleProvider lifecycle, int sortType, int pageNo, int pageSize, final ResponseCallback<FixedBean> callback) {

        request(fetchFixedList(sortType, pageNo, pageSize), lifecycle, new ResponseCallback<FixedBean>() {
            @Override
            public void onSuccess(FixedBean data) {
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

    private rx.Observable<BaseResponse<FixedBean>> fetchFixedList(int sortType, int pageNo, int pageSize) {

        return createApi(FixedListApi.class).fetchFixedList(sortType, pageNo, pageSize)
                .map(new Func1<BaseResponse<FixedBean>, BaseResponse<FixedBean>>() {
                    @Override
                    public BaseResponse<FixedBean> call(BaseResponse<FixedBean> fixedBeanBaseResponse) {
                        return filterInvalid(fixedBeanBaseResponse);
                    }

                    private BaseResponse<FixedBean> filterInvalid(BaseResponse<FixedBean> fixedBeanBaseResponse) {

                        // 保证 data 与 items 不为空
                        if (fixedBeanBaseResponse == null){
                            // A null response is replaced by a new BaseResponse, so this map never
                            // emits null. Any other BaseResponse fields keep their defaults.
                            fixedBeanBaseResponse = new BaseResponse<FixedBean>();
                            fixedBeanBaseResponse.data = new FixedBean();
                            fixedBeanBaseResponse.data.items = new ArrayList<FixedBean.PageBean>();
                        } else if (fixedBeanBaseResponse.data == null){
                            fixedBeanBaseResponse.data = new FixedBean();
                            fixedBeanBaseResponse.data.items = new ArrayList<FixedBean.PageBean>();
                        } else if (fixedBeanBaseResponse.data.items == null){
                            // Only items was missing in this case, so the existing FixedBean and
                            // its other fields are kept and just gain an empty list.
                            fixedBeanBaseResponse.data.items = new ArrayList<FixedBean.PageBean>();
                        }

                        // 移除字段缺失或不合法的条目
                        if (fixedBeanBaseResponse.data.items.size() > 0) {

                            List<FixedBean.PageBean> pageBeanList = fixedBeanBaseResponse.data.items;

                            // Bad items are collected separately and removed after the loop, which
                            // avoids ConcurrentModificationException from editing the list while
                            // iterating over it.
                            List<FixedBean.PageBean> invalidPageBean = new ArrayList<FixedBean.PageBean>();

                            for (FixedBean.PageBean pageBean : pageBeanList) {

                                // An item is dropped when prdName, prdType, annurate, deadline,
                                // startAmt, residAmt, distway or prdId is empty, or when startAmt
                                // or residAmt fails Utils.isNumeric. For example, startAmt "1000"
                                // with residAmt "" is removed.
                                if (TextUtils.isEmpty(pageBean.prdName) || TextUtils.isEmpty(pageBean.prdType)
                                        || TextUtils.isEmpty(pageBean.annurate) || TextUtils.isEmpty(pageBean.deadline)
                                        || TextUtils.isEmpty(pageBean.startAmt) || !Utils.isNumeric(pageBean.startAmt)
                                        || TextUtils.isEmpty(pageBean.residAmt) || !Utils.isNumeric(pageBean.residAmt)
                                        || TextUtils.isEmpty(pageBean.distway) || TextUtils.isEmpty(pageBean.prdId)) {
                                    LogUtil.e("已过滤Fixed列表数据 pageBean = " + pageBean.toString());
                                    invalidPageBean.add(pageBean);
                                }
                            }

                            if (invalidPageBean.size() > 0) {
                                // This edits data.items in place, so the returned response carries
                                // the shortened list.
                                pageBeanList.removeAll(invalidPageBean);
                                invalidPageBean.clear();
                            }
                        }

                        return fixedBeanBaseResponse;
                    }
                });
    }
}
