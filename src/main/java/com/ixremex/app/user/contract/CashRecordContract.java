package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.MineCashRecordBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.Map;

/**
 * 现金记录
 */

public interface CashRecordContract {
    interface View2 {
        void showRecords(MineCashRecordBean bean);

        void showMoreRecords(MineCashRecordBean bean);

        void showMessage(String msg);
    }

    /**
     * Uses FragmentLifecycleProvider rather than a_2; first load and load-more each take their own parameter map.
     */
    interface Presenter {
        void loadRecords(FragmentLifecycleProvider observable, Map<String, Object> params);

        void loadMoreRecords(FragmentLifecycleProvider observable, Map<String, Object> params);

        void start();
    }
}
