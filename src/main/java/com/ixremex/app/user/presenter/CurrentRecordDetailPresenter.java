/*
 * Loads one current-record detail by id through a MyCurrentRecordDetailModel and shows it on a
 * View2. A successful result goes to showRecordDetail, and a failure sends the status and message
 * to showError.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.CurrentRecordDetailContract;
import com.ixremex.app.user.model.MyCurrentRecordDetailModel;
import com.ixremex.app.user.model.bean.MyCurrentRecordDetailBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

public class CurrentRecordDetailPresenter implements CurrentRecordDetailContract.Presenter {

    private CurrentRecordDetailContract.View2 view;
    private CurrentRecordDetailContract.Model model;

    public CurrentRecordDetailPresenter(CurrentRecordDetailContract.View2 view) {
        this.view = view;
        this.model = new MyCurrentRecordDetailModel();
    }

    /**
     * id is passed through unchanged. Nothing is requested when model is null, so neither display
     * method is called.
     */
    @Override
    public void loadRecordDetail(ActivityLifecycleProvider lifecycle, String id) {
        if (model != null) {
            model.requestRecordDetail(lifecycle, id, new ResponseCallback<MyCurrentRecordDetailBean>() {
                @Override
                public void onSuccess(MyCurrentRecordDetailBean result) {
                    if (view != null) {
                        view.showRecordDetail(result);
                    }
                }

                @Override
                public void onError(int status, String msg) {
                    view.showError(status, msg);
                }
            });
        }
    }
}
