package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.AddressBean;
import com.ixremex.app.user.model.bean.OtherBean;
import com.trello.rxlifecycle.a_2;

import java.util.Map;

/**
 * 地址信息
 */

public interface AddressContract {
    interface Model {
        void requestAddress(a_2 observable, Map<String, Object> params);

        void stop();
    }

    interface Presenter {
        void loadAddress(a_2 observable, Map<String, Object> params);

        void start();
    }

    /**
     * Six request variants, taking a map, a string or nothing; only requestOther's callback is
     * typed, to OtherBean.
     */
    interface Model2 {
        void requestOtherByMap(a_2 observable, Map<String, Object> params, ResponseCallback call);

        /**
         * String-taking variants call their argument str here and path below; both are plain
         * strings.
         */
        void requestOtherAsyncByString(a_2 observable, String str, ResponseCallback call);

        void requestOtherAsync(a_2 observable, ResponseCallback call);

        void requestOtherAsyncByMap(a_2 observable, Map<String, Object> params, ResponseCallback call);

        void requestOtherByString(a_2 observable, String path, ResponseCallback call);

        void requestOther(a_2 observable, ResponseCallback<OtherBean> call);

    }

    interface Presenter2 {
        void loadOther(a_2 observable);

        void start();
    }

    /**
     * Delete takes an address id, while save takes a type string, not an address.
     */
    interface Presenter3 {
        void loadAddresses(a_2 observable);

        void saveAddress(a_2 observable, String type);

        void deleteAddress(a_2 observable, String addressId);

        void start();
    }

    /**
     * View2 and View3 declare identical methods but are distinct types and not interchangeable.
     */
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
