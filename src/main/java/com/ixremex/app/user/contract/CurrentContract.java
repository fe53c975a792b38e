/*
 * Paged loading of current holdings: Presenter takes page and pageSize, as does
 * Model.requestCurrent, and View2 keeps first-page and later-page results apart through
 * showCurrent and showMoreCurrent.
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.MyCurrentBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 我的活期
 */
public interface CurrentContract {
    interface Model {
        void requestCurrent(ActivityLifecycleProvider observable, int page, int pageSize, ResponseCallback<MyCurrentBean> call);
    }

    interface Presenter {
        void loadCurrent(ActivityLifecycleProvider observable, int page, int pageSize);

        /**
         * Takes the same arguments as loadCurrent, so only the method chosen distinguishes a
         * load-more from a first load.
         */
        void loadMoreCurrent(ActivityLifecycleProvider observable, int page, int pageSize);

        void start();
    }

    interface View2 {
        void showCurrent(MyCurrentBean bean);

        void showMoreCurrent(MyCurrentBean bean);

        void showError(int code, String msg);
    }
}
