/*
 * Wraps six calls on UserApi, each built with createApi(UserApi.class) and passed to the inherited
 * request together with the caller's lifecycle provider. Every method follows the same path. The
 * API call produces the request, an anonymous ResponseCallback receives the outcome, and that
 * wrapper forwards the success or the error to the caller's callback. The class keeps no fields,
 * so the methods share no state and can be called in any order.
 */
package com.ixremex.app.user.model;

import com.ixremex.app.http.NetworkModel;
import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.api.UserApi;
import com.ixremex.app.user.contract.AddressContract;
import com.ixremex.app.user.model.bean.AddressBean;
import com.ixremex.app.user.model.bean.OtherBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class AddressModel extends NetworkModel implements AddressContract.Model2 {
    @Override
    public void requestOther(ActivityLifecycleProvider lifecycle,final ResponseCallback<OtherBean> callback) {
        // Fetches through getVipAdditional and stays typed as OtherBean from wrapper to caller,
        // unlike the other methods here, which take a raw ResponseCallback.
        request(createApi(UserApi.class).getVipAdditional(), lifecycle, new ResponseCallback<OtherBean>() {
            @Override
            public void onSuccess(OtherBean result) {
                // The caller may pass a null callback to send the request without listening; the
                // wrapper then drops the result instead of throwing a NullPointerException.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error code and message go through unchanged, so the caller sees exactly the
                // values the wrapper received.
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    @Override
    public void requestOtherByMap(ActivityLifecycleProvider lifecycle, Map<String, Object> map,final ResponseCallback callback) {
        // Sends the map to addVipAdditional and reads the result as a plain Object, so the caller
        // gets whatever the response carries without a typed bean.
        request(createApi(UserApi.class).addVipAdditional(map), lifecycle, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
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

    @Override
    public void requestOtherAsync(ActivityLifecycleProvider lifecycle,final ResponseCallback callback) {
        // Takes no argument and asks getProvinces for its list, read as an AddressBean.
        request(createApi(UserApi.class).getProvinces(), lifecycle, new ResponseCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean result) {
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

    @Override
    public void requestOtherByString(ActivityLifecycleProvider lifecycle, String nodeid, final  ResponseCallback callback) {
        // Same endpoint as requestOtherAsyncByString but with the fixed level "province"; nodeid
        // is passed as given, with no null or empty check here.
        request(createApi(UserApi.class).getVipAddress("province", nodeid), lifecycle, new ResponseCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean result) {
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

    @Override
    public void requestOtherAsyncByString(ActivityLifecycleProvider lifecycle, String nodeid, final ResponseCallback callback) {

        // Uses the level "city" with the given nodeid; apart from that literal, this method
        // matches requestOtherByString.
        request(createApi(UserApi.class).getVipAddress("city", nodeid), lifecycle, new ResponseCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean result) {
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

    @Override
    public void requestOtherAsyncByMap(ActivityLifecycleProvider lifecycle, Map<String, Object> map,final ResponseCallback callback) {
        // Sends the map to updateVipAdditional and, like requestOtherByMap, reads the result as a
        // plain Object.
        request(createApi(UserApi.class).updateVipAdditional(map), lifecycle, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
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


}
