/*
 * Map-driven FOF holdings loading: Presenter.loadFof and Model.requestFof take the same params,
 * the callback is typed to MyFofBean, and View2 shows the bean or a code and message.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.MyFofBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public interface FofContract {
    interface Model {
        void requestFof(ActivityLifecycleProvider observable, Map<String, Object> params, ResponseCallback<MyFofBean> call);

        void stop();
    }

    interface Presenter {
        void loadFof(ActivityLifecycleProvider observable, Map<String, Object> params);

        void start();
    }

    interface View2 {
        void showFof(MyFofBean bean);

        void showError(int code, String msg);
    }
}
