/*
 * Current-account record lists, loaded through a FragmentLifecycleProvider so requests can follow
 * a fragment's lifecycle. Both presenter loads take a parameter map, and the view separates a
 * fresh list (showRecords) from an appended page (showMoreRecords).
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.MyCurrentRecordBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.Map;

/**
 * 我的活期记录
 */
public interface CurrentRecordContract {

    /**
     * Methods here take FragmentLifecycleProvider, not a_2, so an a_2 used by other contracts cannot be passed here.
     */
    interface Model {
        void requestRecords(FragmentLifecycleProvider observable, Map<String, Object> params, ResponseCallback<MyCurrentRecordBean> call);
    }

    interface View2 {
        void showRecords(MyCurrentRecordBean bean);

        void showMoreRecords(MyCurrentRecordBean bean);

        void showError(int code, String msg);
    }

    interface Presenter {
        /**
         * Paging values travel inside params, and the contract does not fix which keys are
         * expected.
         */
        void loadRecords(FragmentLifecycleProvider observable, Map<String, Object> params);

        void loadMoreRecords(FragmentLifecycleProvider observable, Map<String, Object> params);

        void start();
    }
}
