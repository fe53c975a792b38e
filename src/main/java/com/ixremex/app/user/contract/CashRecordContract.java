package com.ixremex.app.user.contract;

import com.ixremex.app.user.model.bean.MineCashRecordBean;
import com.trello.rxlifecycle.b_2;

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
     * Uses b_2 rather than a_2; first load and load-more each take their own parameter map.
     */
    interface Presenter {
        void loadRecords(b_2 observable, Map<String, Object> params);

        void loadMoreRecords(b_2 observable, Map<String, Object> params);

        void start();
    }
}
