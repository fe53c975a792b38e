/*
 * Fetches cash records through a CashRecordModel for a fragment-hosted View2, with one method for
 * the first load and one for further loads. Both send params unchanged to the same model call.
 * They differ only in whether the result goes to showRecords or showMoreRecords, so any paging
 * values must already be in the params the caller builds. start() clears the view, after which
 * every reply is dropped by the callbacks' null checks.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.CashRecordContract;
import com.ixremex.app.user.model.CashRecordModel;
import com.ixremex.app.user.model.bean.MineCashRecordBean;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.Map;

public class CashRecordPresenter implements CashRecordContract.Presenter {

    private CashRecordContract.View2 view;
    private final CashRecordModel model;

    public CashRecordPresenter(CashRecordContract.View2 view) {
        this.model = new CashRecordModel();
        this.view = view;
    }

    /**
     * Only detaches the view. Once it has been called, results of loads still in flight or started
     * later are discarded.
     */
    @Override
    public void start() {
        this.view = null;
    }

    /**
     * Error replies show only the message; the status code is not used.
     */
    @Override
    public void loadRecords(FragmentLifecycleProvider lifecycle, Map<String, Object> params) {
        model.fetchCashRecord(lifecycle, params, new ResponseCallback<MineCashRecordBean>() {
            @Override
            public void onSuccess(MineCashRecordBean result) {
                if (null != view) {
                    view.showRecords(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * Makes the same request as loadRecords. The caller's params must select the next page, and
     * success is routed to showMoreRecords.
     */
    @Override
    public void loadMoreRecords(FragmentLifecycleProvider lifecycle, Map<String, Object> params) {
        model.fetchCashRecord(lifecycle, params, new ResponseCallback<MineCashRecordBean>() {
            @Override
            public void onSuccess(MineCashRecordBean result) {
                if (null != view) {
                    view.showMoreRecords(result);
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
