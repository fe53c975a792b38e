package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.MyCurrentRecordDetailBean;
import com.trello.rxlifecycle.a_2;

/**
 * 我的活期记录详情
 */
public interface CurrentRecordDetailContract {
    interface Model {
        void requestRecordDetail(a_2 observable, String id, ResponseCallback<MyCurrentRecordDetailBean> call);
    }

    /**
     * This presenter has no start method, unlike the other presenters in this package.
     */
    interface Presenter {
        void loadRecordDetail(a_2 observable, String id);
    }

    interface View2 {
        void showRecordDetail(MyCurrentRecordDetailBean bean);

        void showError(int code, String msg);
    }
}
