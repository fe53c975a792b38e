/*
 * Talks to the splash endpoints. uploadClientId sends the push client id without any lifecycle
 * binding and remembers it on success. requestSplash fetches the splash list, stores type "1"
 * entries and hands type "2" entries to the callback. Both paths only log failures.
 */
package com.ixremex.app.common.model;

import android.text.TextUtils;

import com.ixremex.app.HfaxApplication;
import com.ixremex.app.common.api.SplashApi;
import com.ixremex.app.common.contract.SplashContract;
import com.ixremex.app.common.model.bean.SplashBean;
import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.LoginBean;
import com.ixremex.app.utils.AppPrefs;
import com.ixremex.lib.network.BaseResponse;
import com.ixremex.lib.utils.LogUtil;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;

import rx.Observable;

/**
 * 个推-客户端id上传
 */
public class ClientIdReporter extends NetworkModel implements SplashContract.SplashModel {

    /**
     * 上传个推客户端id
     */
    public void uploadClientId(final String clientId) {
        Observable<BaseResponse<Object>> request = createApi(SplashApi.class).pushUpdate(clientId);
        request(request, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object r) {
                // The saved value is the client id joined to the current member id, for example
                // "abc" and "42" become "abc42", so it differs for each logged-in user.
                AppPrefs.setGetuiCid(HfaxApplication.getContext(), clientId + LoginBean.getMembcd());
                LogUtil.w("getui-clientid:上传到服务器成功");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtil.w("getui-clientid:上传到服务器失败-" + errorMessage);
            }
        });
    }

    @Override
    public void requestSplash(ActivityLifecycleProvider lifecycle, String id, final ResponseCallback callback) {
        Observable<BaseResponse<List<SplashBean>>> request = createApi(SplashApi.class).getSplash(id);
        request(request, lifecycle, new ResponseCallback<List<SplashBean>>() {
            @Override
            public void onSuccess(List<SplashBean> r) {
                // An empty or null list ends here without calling the callback.
                if (null != r && r.size() > 0) {
                    for (int i = 0; i < r.size(); i++) {
                        SplashBean splashBean = r.get(i);
                        if (splashBean != null && !TextUtils.isEmpty(splashBean.type)) {
                            // Entries with a null bean or an empty type are skipped, and any type
                            // other than "1" or "2" is ignored.
                            if ("1".equals(splashBean.type)) {
                                SplashBean.save(splashBean);
                            } else if ("2".equals(splashBean.type)) {
                                if (callback != null) {
                                    callback.onSuccess(splashBean);
                                }
                            }
                        }
                        // Only indexes 0 and 1 are examined. For types ["1","2","2"] the first is
                        // saved, the second delivered and the third never read; two "2" entries
                        // call the callback twice.
                        if (i == 1) {
                            //这里循环两次
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtil.w("-=-闪屏信息加载失败....." + errorMessage);
            }
        });
    }
}
