/*
 * Fund loading from a parameter map. Model's callback is untyped, and View2 offers only clear()
 * and a tip string, with no method that receives fund data.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public interface FundContract {
    interface Model {
        void requestFund(ActivityLifecycleProvider observable, Map<String, Object> params, ResponseCallback call);
    }

    interface Presenter {
        void loadFund(ActivityLifecycleProvider observable, Map<String, Object> params);

        void start();
    }

    interface View2 {
        void clear();

        void showMessage(String tip);
    }
}
