/*
 * Loads one page of current-product holdings and reshapes the reply before it reaches the caller.
 * createCurrentRequest builds the getCurrentList call and maps each response. The mapped list
 * starts with a summary row copied from the top-level totals, or becomes a single zero-valued row
 * when no data came back. Values that are not plain digit strings cause a log line and a toast,
 * shown through one Toast kept in a field. requestCurrent sends the mapped request and forwards
 * the outcome.
 */
package com.ixremex.app.user.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.CurrentProductApi;
import com.ixremex.app.user.contract.CurrentContract;
import com.ixremex.app.user.model.bean.MyCurrentBean;
import com.ixremex.app.user.model.bean.MyCurrentListRowsBean;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.utils.LogUtil;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.ArrayList;

import rx.Observable;

/**
 * @description 我的活期 产品的 Model层
 */
public class MyCurrentModel extends NetworkModel implements CurrentContract.Model {

    /**
     * Held for the object's lifetime and used only to create the toast.
     */
    private Context context;

    public MyCurrentModel(Context context) {
        this.context = context;
    }


    @Override
    public void requestCurrent(ActivityLifecycleProvider lifecycle, int page, int pageSize, final ResponseCallback<MyCurrentBean> callback) {
        // The map step in createCurrentRequest reshapes the response before this wrapper sees it,
        // so the bean passed on already carries the inserted summary row.
        request(createCurrentRequest(page, pageSize), lifecycle, new ResponseCallback<MyCurrentBean>() {
            @Override
            public void onSuccess(MyCurrentBean result) {
                if (callback != null) {
                    callback.onSuccess(result);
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

    //toast
    private void showToast(String text) {
        // Null or empty text shows nothing; otherwise one Toast object is created on first use and
        // reused with new text, so several bad rows in one response do not each create a toast.
        if (!TextUtils.isEmpty(text)) {
            if (toast == null) {
                toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            }
            toast.setText(text);
            VdsAgent.showToast(toast);
        }
    }

    private Toast toast;

    private Observable<BaseResponse<MyCurrentBean>> createCurrentRequest(int currentPage, int pageSize) {
        return this.createApi(CurrentProductApi.class)
                .getCurrentList(currentPage, pageSize)
                .map(new rx.functions.Func1<BaseResponse<MyCurrentBean>, BaseResponse<MyCurrentBean>>() {

                    @Override
                    public BaseResponse<MyCurrentBean> call(BaseResponse<MyCurrentBean> response) {
                        // A null response passes through untouched; every other response leaves
                        // with a non-null rows list whose first element is the summary row.
                        if (response != null && response.data != null) {
                            //标识首行数据是从外层转移过来的，判断是否是空
                            if (response.data.rows != null && response.data.rows.size() > 0) {
                                ArrayList<MyCurrentListRowsBean> rows = response.data.rows;
                                MyCurrentListRowsBean emptyBean;
                                //如果三项中只要有1项有不符合格式，就弹提示，这三项包括数据项
                                for (int i = 0; i < rows.size(); i++) {
                                    emptyBean = rows.get(i);
                                    // A row is flagged when prodna is empty or when any of lsprft,
                                    // accbal and tolprf is empty or not digits only. For example,
                                    // accbal "1250" passes, but "12.50" or "-3" fails, because
                                    // isDigitsOnly rejects the dot and the sign. Flagged rows stay
                                    // in the list; only the log line and the toast mark them.
                                    if (TextUtils.isEmpty(emptyBean.prodna)||TextUtils.isEmpty(emptyBean.lsprft) || !TextUtils.isDigitsOnly(emptyBean.lsprft)
                                            || (TextUtils.isEmpty(emptyBean.accbal) || !TextUtils.isDigitsOnly(emptyBean.accbal))
                                            ||(TextUtils.isEmpty(emptyBean.tolprf) || !TextUtils.isDigitsOnly(emptyBean.tolprf))) {
                                        LogUtil.e("MyCurrentModel 过滤的数据 "+emptyBean);
                                        showToast("数据格式异常，详情请联系客服 400-000-0000");
                                    }
                                }
                                //原有数据集合中添加1项
                                MyCurrentListRowsBean bean = new MyCurrentListRowsBean();
                                bean.sumamt = response.data.sumamt;
                                bean.ysprft = response.data.ysprft;
                                bean.sunint = response.data.sunint;
                                bean.isShow = response.data.isShow;
                                // Inserting at index 0 shifts the real rows down by one, so three
                                // rows from the server become four, with the summary first;
                                // isEmpty is not assigned on this path.
                                response.data.rows.add(0, bean);
                            } else {
                                //添加一项
                                response.data.rows = new ArrayList<>();
                                //对该项数据过滤，带有异常时提示
                                if (TextUtils.isEmpty(response.data.sumamt) || !TextUtils.isDigitsOnly(response.data.sumamt)
                                        || TextUtils.isEmpty(response.data.ysprft) || !TextUtils.isDigitsOnly(response.data.ysprft)
                                        || TextUtils.isEmpty(response.data.sunint) || !TextUtils.isDigitsOnly(response.data.sunint)
                                        ) {
                                    // With no rows, only the three top-level totals are checked,
                                    // and the summary row is still added even when they fail the
                                    // check.
                                    showToast("数据格式异常，详情请联系客服 400-000-0000");
                                }
                                MyCurrentListRowsBean bean = new MyCurrentListRowsBean();
                                bean.sumamt = response.data.sumamt;
                                bean.ysprft = response.data.ysprft;
                                bean.sunint = response.data.sunint;
                                bean.isShow = response.data.isShow;
                                // isEmpty marks the summary as the sole row, which tells it apart
                                // from a summary placed above real rows.
                                bean.isEmpty = true;
                                response.data.rows.add(0, bean);
                            }
                        } else if (response != null) {
                            // With data missing, a fresh bean gets one summary row with "0" totals
                            // and an empty isShow, so the caller still receives a list of exactly
                            // one element.
                            response.data = new MyCurrentBean();

                            response.data.rows = new ArrayList<>();
                            MyCurrentListRowsBean bean = new MyCurrentListRowsBean();

                            bean.sumamt = "0";
                            bean.ysprft = "0";
                            bean.sunint = "0";
                            bean.isShow = "";
                            bean.isEmpty = true;
                            response.data.rows.add(0, bean);
                        }
                        return response;
                    }
                });
    }
}
