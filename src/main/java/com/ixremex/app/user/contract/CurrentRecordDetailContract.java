/*
 * Looks up a single record's detail by a string id: Presenter.loadRecordDetail and
 * Model.requestRecordDetail both take the id, and the callback is typed to
 * MyCurrentRecordDetailBean. Unlike most contracts here, this Presenter has no start().
 */
package com.ixremex.app.user.contract;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.model.bean.MyCurrentRecordDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

/**
 * 我的活期记录详情
 */
public interface CurrentRecordDetailContract {
    interface Model {
        void requestRecordDetail(ActivityLifecycleProvider observable, String id, ResponseCallback<MyCurrentRecordDetailBean> call);
    }

    interface Presenter {
        void loadRecordDetail(ActivityLifecycleProvider observable, String id);
    }

    interface View2 {
        void showRecordDetail(MyCurrentRecordDetailBean bean);

        void showError(int code, String msg);
    }
}
