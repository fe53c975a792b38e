/*
 * Runs a withdraw flow through one WithdrawModel. fetchWithdrawInit loads an init bean for a type,
 * submitWithdraw sends a parameter map, and checkWithdrawAmount checks an amount from a parameter
 * map. Each success bean goes to its own View2 method. Failure reporting differs per call: the
 * init path returns the message with the requested type, the submit path keeps the error code, and
 * the amount check passes only the message. start() sets the view to null, silencing later
 * callbacks.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.WithdrawContract;
import com.ixremex.app.user.model.WithdrawModel;
import com.ixremex.app.user.model.bean.CheckWithdrawAmountBean;
import com.ixremex.app.user.model.bean.WithdrawApplyBean;
import com.ixremex.app.user.model.bean.WithdrawInitBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class WithdrawPresenter implements WithdrawContract.Presenter {
    private WithdrawContract.View2 view;
    private final WithdrawModel withdrawModel;

    public WithdrawPresenter(WithdrawContract.View2 view) {
        withdrawModel = new WithdrawModel();
        this.view = view;
    }

    @Override
    public void applyWithdraw(ActivityLifecycleProvider lifecycle, String type) {
        // The anonymous callback captures the type parameter, so a failure is reported together
        // with the same type the caller asked for.
        withdrawModel.fetchWithdrawInit(lifecycle, type, new ResponseCallback<WithdrawInitBean>() {
            @Override
            public void onSuccess(WithdrawInitBean initBean) {
                if (null != view) {
                    view.showInitResult(initBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showStatus(errorMessage, type);
                }
            }
        });

    }

    @Override
    public void initWithdraw(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        // Sends params through submitWithdraw. A WithdrawApplyBean comes back for showApplyResult,
        // and failures keep errorCode so the view can branch on it.
        withdrawModel.submitWithdraw(lifecycle, params, new ResponseCallback<WithdrawApplyBean>() {
            @Override
            public void onSuccess(WithdrawApplyBean withdrawApplyBean) {
                if (null != view) {
                    view.showApplyResult(withdrawApplyBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (null != view) {
                    view.showError(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void checkWithdrawAmount(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        // The check result goes to showCheckResult; failures pass only the message.
        withdrawModel.checkWithdrawAmount(lifecycle, params, new ResponseCallback<CheckWithdrawAmountBean>() {
                @Override
                public void onSuccess(CheckWithdrawAmountBean checkWithdrawAmountBean) {
                    if (null != view) {
                        view.showCheckResult(checkWithdrawAmountBean);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (null != view) {
                        view.showMessage(errorMessage);
                    }
                }
            });

    }

    @Override
    public void start() {
        // No method sets view again, so after this the presenter reports to no view.
        this.view = null;
    }

}
