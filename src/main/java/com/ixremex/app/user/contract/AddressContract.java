/*
 * Groups several Model, Presenter and View interfaces for address and related data. Each request
 * takes an RxLifecycle ActivityLifecycleProvider so the work can be tied to an activity's
 * lifecycle. Model.requestAddress has no callback parameter, unlike every Model2 method, and Model
 * adds stop(). The four View interfaces receive message strings rather than numeric error codes.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.AddressBean;
import com.ixremex.app.user.model.bean.OtherBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

/**
 * 地址信息
 */

public interface AddressContract {
    interface Model {
        /**
         * Takes no callback, so a result cannot come back through this signature; it is paired
         * with stop() below.
         */
        void requestAddress(ActivityLifecycleProvider observable, Map<String, Object> params);

        void stop();
    }

    interface Presenter {
        void loadAddress(ActivityLifecycleProvider observable, Map<String, Object> params);

        void start();
    }

    interface Model2 {
        /**
         * The five methods before requestOther take an untyped ResponseCallback with a map, a
         * string, both, or nothing, in plain and async forms; only requestOther fixes the result
         * type, to OtherBean.
         */
        void requestOtherByMap(ActivityLifecycleProvider observable, Map<String, Object> params, ResponseCallback call);

        void requestOtherAsyncByString(ActivityLifecycleProvider observable, String str, ResponseCallback call);

        void requestOtherAsync(ActivityLifecycleProvider observable, ResponseCallback call);

        void requestOtherAsyncByMap(ActivityLifecycleProvider observable, Map<String, Object> params, ResponseCallback call);

        void requestOtherByString(ActivityLifecycleProvider observable, String path, ResponseCallback call);

        void requestOther(ActivityLifecycleProvider observable, ResponseCallback<OtherBean> call);

    }

    interface Presenter2 {
        void loadOther(ActivityLifecycleProvider observable);

        void start();
    }

    interface Presenter3 {
        void loadAddresses(ActivityLifecycleProvider observable);

        void saveAddress(ActivityLifecycleProvider observable, String type);

        void deleteAddress(ActivityLifecycleProvider observable, String addressId);

        void start();
    }

    interface View2 {
        void clear();

        void showMessage(String message);
    }

    interface View3 {
        void clear();

        void showMessage(String message);
    }

    interface View4 {
        void showOther(OtherBean bean);

        void showMessage(String message);
    }

    interface View5 {
        void showAddress(AddressBean bean);

        void showMessage(String message);
    }
}
