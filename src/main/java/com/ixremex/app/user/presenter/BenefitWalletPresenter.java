/*
 * Loads benefit wallet data through a BenefitWalletModel and hands it to a View2. Two model calls
 * are used, and they differ in which display method receives the result. On both paths an error
 * shows only the message and drops the status code. detachView nulls the view, so replies that
 * arrive afterwards are dropped by each callback's null check.
 */
package com.ixremex.app.user.presenter;

import com.ixremex.app.http.ResponseCallback;
import com.ixremex.app.user.contract.BenefitWalletContract;
import com.ixremex.app.user.model.BenefitWalletModel;
import com.ixremex.app.user.model.bean.MineBenefitWalletBean;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.Map;

public class BenefitWalletPresenter {

    private final BenefitWalletModel model;
    private BenefitWalletContract.View2 view;

    public BenefitWalletPresenter(BenefitWalletContract.View2 view) {
        this.model = new BenefitWalletModel();
        this.view = view;
    }

    /**
     * Uses the model's summary variant and reports through showWallet. refreshBenefitWallet uses
     * the plain fetch and reports through showWalletDetail.
     */
    public void loadBenefitWallet(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        model.fetchBenefitWalletWithSummary(lifecycle, params, new ResponseCallback<MineBenefitWalletBean>() {
            @Override
            public void onSuccess(MineBenefitWalletBean result) {
                if (null != view) {
                    view.showWallet(result);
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
     * Sends params to fetchBenefitWallet unchanged. Success goes to showWalletDetail, not
     * showWallet.
     */
    public void refreshBenefitWallet(ActivityLifecycleProvider lifecycle, Map<String, Object> params) {
        model.fetchBenefitWallet(lifecycle, params, new ResponseCallback<MineBenefitWalletBean>() {
            @Override
            public void onSuccess(MineBenefitWalletBean mineBenefitRateBean) {
                if (null != view) {
                    view.showWalletDetail(mineBenefitRateBean);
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
     * Call this when the screen goes away. Callbacks still pending then see null and do nothing.
     */
    public void detachView() {
        this.view = null;
    }
}
