/*
 * Fixed-term holdings: Presenter takes pageIndex, viewSize and type as strings, while
 * Model.requestRegular takes a map, has no callback parameter, and is paired with stop().
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.MineRegularBean;
import com.ixremex.app.user.model.bean.RegularDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public interface RegularContract {
    interface Model {
        void requestRegular(ActivityLifecycleProvider observable, Map<String, Object> params);

        void stop();
    }

    interface Presenter {
        void loadRegular(ActivityLifecycleProvider observable, String pageIndex, String viewSize, String type);

        void loadMoreRegular(ActivityLifecycleProvider observable, String pageIndex, String viewSize, String type);

        void start();
    }

    interface View2 {
        void showRegular(MineRegularBean bean);

        void showMessage(String msg);
    }

    /**
     * View3 shows a RegularDetailBean, a different type from the list bean that View2 shows.
     */
    interface View3 {
        void showDetail(RegularDetailBean regularDetailBean);

        void showMessage(String msg);
    }
}
